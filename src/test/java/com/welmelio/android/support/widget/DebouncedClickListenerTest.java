/*
 * Checks that the debounced listener lets one tap through per wait period. Two taps in a row must
 * count once, and a tap after the main looper's clock has moved on must count again. Delayed work
 * posted on the main looper only runs once idleFor advances that clock.
 */
package com.welmelio.android.support.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The retry and load-more texts take their taps through this listener. */
@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

  @Test
  public void aSecondTapWhileTheFirstWaitsIsDropped() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    View view = new View(activity);
    activity.setContentView(view);
    // A one-element array lets the lambda increment a counter that a captured local could not
    // change.
    int[] clicks = {0};
    DebouncedClickListener.setDebouncedClickListener(view, v -> clicks[0]++);

    // Both taps come before the looper is advanced, so the second one arrives while the first is
    // still pending.
    view.performClick();
    view.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(1, clicks[0]);

    // This tap comes after a full second has passed, so it is expected to count again.
    view.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("a tap after the delay goes through", 2, clicks[0]);
  }
}
