/*
 * Frame layout that records whether the last down or up event it dispatched was an up, so callers
 * can tell whether a touch is still in progress.
 */
package org.dalrovio.myla311.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapViewWrapper extends FrameLayout {
    private boolean lastEventUp = false;

    public MapViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLastEventUp()
    {
        return lastEventUp;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Other actions such as move or cancel leave the flag unchanged, and every event still
        // goes on to the normal dispatch.
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastEventUp = false;
                break;

            case MotionEvent.ACTION_UP:
                lastEventUp = true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
