/*
 * Calls ErrorHandler.INSTANCE.showError directly on the top activity of a freshly opened app,
 * passing an ApiError whose cause is a socket timeout. The screen text must then hold the resource
 * message for 6xxx codes and the exact code 6010 given for this timeout.
 */
package org.dalrovio.myla311.utils;

import static org.junit.Assert.assertTrue;

import com.LA.MyLA311.R;
import com.ralvitia.networklib.network.ApiError;
import java.net.SocketTimeoutException;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.request.RequestBase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The address check's error dialog for a call that got no answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ErrorHandlerTest {
  private AppDriver run;

  @Test
  public void aTimedOutAddressCheckShowsTheDialogWithItsCode() throws Exception {
    run = new AppDriver().openRequestTypes();
    ApiError error = new ApiError();
    error.setT(new SocketTimeoutException("timeout"));
    ErrorHandler.INSTANCE.showError(run.top(), error, null, new RequestBase(), true);
    // The dialog is shown only once the main looper runs, so the screen is read after idle.
    AppDriver.idle();
    String screen = Screen.text();
    assertTrue(screen, screen.contains(RuntimeEnvironment.getApplication().getString(R.string.error_messages_error_code_6xxx))
        && screen.contains("Error code: 6010"));
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
