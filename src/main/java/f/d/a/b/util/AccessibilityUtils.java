package f.d.a.b.util;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AccessibilityUtils {

    /**
     * Each call creates a new single-thread executor that shuts down once the event has fired, and the event fires
     * from that background thread, not the UI thread.
     */
    public static void sendDelayedAccessibilityEvent(View view, int delayInSeconds) {
        final View finalView = view;
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                finalView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        };
        ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
        worker.schedule(runnable, delayInSeconds, TimeUnit.SECONDS);
        worker.shutdown();
    }

    /**
     * Any failure, such as a missing service, is logged and reported as disabled.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        boolean isEnabled = false;
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            isEnabled = accessibilityManager.isEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

}
