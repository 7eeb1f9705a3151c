/*
 * Checks the message text that ErrorDialogs.ErrorDialogBuilder builds for an error code, without
 * showing a dialog. Each test sets the defaults, an error code, and calls buildMessage. Codes 8005
 * and 1009 use their own strings: 8005 without the code and 1009 with it appended. Code 4242 falls
 * back to the default string plus the code, and a builder with no code throws
 * IllegalArgumentException.
 */
package org.dalrovio.myla311.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.LA.MyLA311.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorDialogsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mappedCodeUsesItsOwnMessageAndHidesTheCodeWhenTheTableSaysSo() {
        CharSequence message = new ErrorDialogs.ErrorDialogBuilder(context)
                .setDefaults(-1, R.string.common_ok)
                .setErrorCode(8005)
                .buildMessage();
        // Equality, rather than startsWith, proves nothing is appended to 8005's message.
        assertEquals(context.getString(R.string.error_messages_error_code_8005), message.toString());
    }

    @Test
    public void mappedCodeAppendsTheCodeWhenTheTableSaysSo() {
        CharSequence message = new ErrorDialogs.ErrorDialogBuilder(context)
                .setDefaults(-1, R.string.common_ok)
                .setErrorCode(1009)
                .buildMessage();
        assertTrue(message.toString().startsWith(context.getString(R.string.error_messages_error_code_1009)));
        // The expected suffix is error_code_format filled with 1009, so the check does not depend
        // on that string's wording.
        assertTrue(message.toString().contains(context.getString(R.string.error_code_format, 1009)));
    }

    @Test
    public void unmappedCodeFallsBackToTheDefaultMessageWithTheCode() {
        CharSequence message = new ErrorDialogs.ErrorDialogBuilder(context)
                .setDefaults(-1, R.string.dialog_gps_message)
                .setErrorCode(4242)
                .buildMessage();
        assertTrue(message.toString().startsWith(context.getString(R.string.dialog_gps_message)));
        // For an unmapped code, only the digits are checked, not the format string around them.
        assertTrue(message.toString().contains("4242"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingErrorCodeIsRejected() {
        new ErrorDialogs.ErrorDialogBuilder(context).setDefaults(-1, R.string.common_ok).buildMessage();
    }
}
