/*
 * List view that loads more rows while scrolling and shows a loading row or an error row as a
 * footer. Scroll events go first to any outside scroll listener and then to an endless-scroll
 * helper, whose load hook calls the OnLoadMoreListener with an offset. Callers drive the footers:
 * startLoading before a fetch, then stopLoading or stopLoadingWithError. suspendErrorView and
 * restoreErrorView hide and bring back the error row. Each footer has an attached flag, so it is
 * never added or removed twice, and these changes run while holding the view's lock.
 */
package org.dalrovio.myla311.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class LazyListView extends ListView implements AbsListView.OnScrollListener {
    private EndlessScrollListener endlessScrollListener;
    private boolean errorViewAttached;
    private View errorView;
    /**
     * Both flags start true, so loading is allowed until a caller says otherwise.
     */
    private boolean hasMoreData = true;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    private View loadingView;
    private boolean loadingViewAttached;
    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollListener onScrollListener;
    private boolean wasErrorViewVisible;

    public LazyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface OnLoadMoreListener {
        boolean onLoadMore(int offset);
    }

    public LazyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        endlessScrollListener = new EndlessScrollListener() {
            protected boolean onLoadMore(int offset) {
                // Without a listener, or with loading disabled, this reports true without
                // fetching; otherwise it returns the listener's answer for the offset.
                return !loadMoreEnabled || onLoadMoreListener == null || onLoadMoreListener.onLoadMore(offset);
            }

            protected boolean hasMoreItems() {
                return hasMoreData;
            }
        };
        // The view is its own scroll listener, and setOnScrollListener below only stores the
        // outside one, so this forwarding is never replaced.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        View placeHolder = new View(getContext());
        // Adding a footer before the adapter makes ListView wrap the adapter for footers, so
        // loading and error rows can be added later; the placeholder is then removed.
        addFooterView(placeHolder, null, false);
        super.setAdapter(adapter);
        removeFooterView(placeHolder);
    }

    public void setVisibleThreshold(int visibleThreshold) {
        endlessScrollListener.setVisibleThreshold(visibleThreshold);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // The outside listener sees each event before the endless-scroll helper.
        endlessScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
        endlessScrollListener.onScrollStateChanged(view, scrollState);
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    /**
     * Shows the loading row in place of any error row and marks a load as running, which
     * isLoadingMore reports.
     */
    public void startLoading() {
        synchronized (this) {
            loadingMore = true;
            removeErrorView();
            addLoadingView();
        }
    }

    /**
     * Ends a load and swaps the loading row for the error row, if one is set.
     */
    public void stopLoadingWithError() {
        synchronized (this) {
            loadingMore = false;
            removeLoadingView();
            addErrorView();
        }
    }

    public void stopLoading() {
        synchronized (this) {
            loadingMore = false;
            removeLoadingView();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /**
     * Allows loading again, forgets an error row hidden by suspendErrorView, and resets the
     * helper's state. Footers already shown stay.
     */
    public void resetLoadMore() {
        synchronized (this) {
            setHasMoreData(true);
            wasErrorViewVisible = false;
            endlessScrollListener.resetState();
        }
    }

    public boolean isErrorViewAttached() {
        return errorViewAttached;
    }

    /**
     * Hides a shown error row but remembers it, so restoreErrorView can put it back. Does nothing
     * when no error row is shown.
     */
    public void suspendErrorView() {
        synchronized (this) {
            if (isErrorViewAttached()) {
                wasErrorViewVisible = true;
                removeErrorView();
            }
        }
    }

    public void restoreErrorView() {
        synchronized (this) {
            if (wasErrorViewVisible) {
                wasErrorViewVisible = false;
                addErrorView();
            }
        }
    }

    public void removeErrorView() {
        synchronized (this) {
            // The null check and the attached flag turn each add or remove into a no-op when there
            // is nothing to do, so these can be called in any order.
            if (errorView != null && errorViewAttached) {
                removeFooterView(errorView);
                errorViewAttached = false;
            }
        }
    }

    public void removeLoadingView() {
        synchronized (this) {
            if (loadingView != null && loadingViewAttached) {
                removeFooterView(loadingView);
                loadingViewAttached = false;
            }
        }
    }

    public void addErrorView() {
        synchronized (this) {
            if (errorView != null && !errorViewAttached) {
                addFooterView(errorView, null, false);
                errorViewAttached = true;
            }
        }
    }

    public void addLoadingView() {
        synchronized (this) {
            if (loadingView != null && !loadingViewAttached) {
                addFooterView(loadingView, null, false);
                loadingViewAttached = true;
            }
        }
    }

    protected void dispatchDraw(Canvas canvas) {
        // Ignore index errors thrown while drawing the list
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            // The rest of this frame's drawing is skipped and the view keeps running.
            Log.e("LazyListView", "Ignore list view error ->" + e.toString());
        }
    }
}
