package org.dalrovio.myla311.widget;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Calls onLoadMore when the list scrolls within visibleThreshold items of the last content row,
 * and waits for the content count to grow before it asks again.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    // The minimum number of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    public EndlessScrollListener() {
        this(5);
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
        currentPage = 0;
        previousTotal = 0;
        loading = true;
    }

    public void resetState() {
        this.currentPage = 0;
        this.previousTotal = 0;
        this.loading = true;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    protected abstract boolean hasMoreItems();

    protected abstract boolean onLoadMore(int currentPage);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Throws ClassCastException if attached to any AbsListView that is not a ListView.
        ListView listView = (ListView) view;
        int listHeaderCount = listView.getHeaderViewsCount();
        int listFooterCount = listView.getFooterViewsCount();
        // Header and footer rows are left out so a page is recognised as loaded only when real
        // content grows.
        int contentItemCount = totalItemCount - listHeaderCount - listFooterCount;

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // current page
        // number and total item count.
        if (loading && (contentItemCount > previousTotal)) {
            loading = false;
            previousTotal = contentItemCount;
            currentPage++;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch
        // the data.
        if (!loading && hasMoreItems()
                && (firstVisibleItem + visibleItemCount + visibleThreshold) >= (totalItemCount - listFooterCount)) {

            // onLoadMore returns false to decline, which leaves loading false so the next scroll
            // tries again.
            if (onLoadMore(currentPage)) {
                loading = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
