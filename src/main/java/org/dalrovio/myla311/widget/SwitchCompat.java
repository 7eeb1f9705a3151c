/*
 * A SwitchCompat that remembers its change listener, so it can change state from code without
 * firing it. setCheckedMaybeNotify detaches the listener, calls setChecked and then attaches it
 * again.
 */
package org.dalrovio.myla311.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchCompat extends androidx.appcompat.widget.SwitchCompat {

    /**
     * Kept by the setOnCheckedChangeListener override, so it can be put back after a silent
     * change.
     */
    private OnCheckedChangeListener listener;

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckedMaybeNotify(boolean checked, boolean notificationEnabled) {
        if(!notificationEnabled) {
            // Detaching before setChecked is what stops the callback. The listener is then
            // restored, so later user toggles still notify.
            super.setOnCheckedChangeListener(null);
        }

        setChecked(checked);

        if(!notificationEnabled) {
          super.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        this.listener = listener;
    }
}
