/*
 * Adds one child view per adapter row, without recycling, and rebuilds them all whenever the
 * adapter reports a change. setAdapter moves the shared data-set observer from the old adapter to
 * the new one and populates at once. populate clears the children, asks the adapter for each row
 * with no convert view, and wires clicks only on enabled rows.
 */
package org.dalrovio.myla311.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical LinearLayout that shows every row of a ListAdapter, for lists placed inside a scroll
 * view; rows are rebuilt when the adapter's data changes.
 */
public class LinearListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * A single observer instance, so it can be unregistered from the same adapter it was
     * registered with.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps a replaced adapter from rebuilding this view on its later
        // changes.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void populate() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // With a null convert view, each rebuild gets fresh rows from the adapter.
            final View row = adapter.getView(i, null, this);
            if (adapter.isEnabled(i)) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after populate still
                        // receives the clicks.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(LinearListView.this, row, position,
                                    adapter.getItemId(position));
                        }
                    }
                });
            }
            addView(row);
        }
    }
}
