package org.dalrovio.myla311.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView measured to the full height of its rows, so it does not scroll inside a scroll view.
 */
public class NonScrollListView extends ListView {

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest value shifted right by two fits in the size bits of a MeasureSpec. AT_MOST
        // then lets the list take the height of all its rows.
        int expandedSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedSpec);
        // Needs layout params already set. The parent then lays out the full list.
        getLayoutParams().height = getMeasuredHeight();
    }
}
