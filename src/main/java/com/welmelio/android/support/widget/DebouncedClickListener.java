/*
 * Wraps a click listener so a click reaches it only after a delay, 300 ms by default, and clicks
 * during that wait are ignored. onClick sets a pending flag and posts a delayed task on the
 * clicked view; the task clears the flag and then calls the wrapped listener.
 */
package com.welmelio.android.support.widget;

import android.view.View;

/**
 * Delivers clicks to the wrapped listener after a delay.
 */
public class DebouncedClickListener implements View.OnClickListener {
    /**
     * Each click is delayed; clicks that come while one is waiting are dropped.
     */
    private final View.OnClickListener onClickListener;
    private final long delay;
    /**
     * True from an accepted click until its delayed task runs; e.g. clicks at 0, 100 and 250 ms
     * give one call at 300 ms, and a click at 350 ms gives another at 650 ms.
     */
    private boolean pending;

    DebouncedClickListener(final View.OnClickListener onClickListener) {
        this(onClickListener, 300L);
    }

    DebouncedClickListener(final View.OnClickListener onClickListener, long timeoutInMillis) {
        this.onClickListener = onClickListener;
        this.delay = timeoutInMillis;
    }

    @Override
    public void onClick(final View view) {
        if (pending) {
            return;
        }
        pending = true;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared before delegating, so a click raised from inside the wrapped listener
                // starts a new delay rather than being dropped.
                pending = false;
                onClickListener.onClick(view);
            }
        }, delay);
    }

    /**
     * Both constructors are package-private, so this is the public way to install one; it uses the
     * 300 ms default.
     */
    public static void setDebouncedClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new DebouncedClickListener(listener));
    }

}
