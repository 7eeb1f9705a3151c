/*
 * Drives a media handler from MediaHelperFactory through its picking flow under Robolectric.
 * createIntent starts the flow, then handleActivityResult receives the result the picker would
 * return. write stores bytes in a file in the activity's cache directory. pick returns that file's
 * URI with RESULT_OK and keeps the returned code in a one-element array for the test to read.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A document picked for a request is kept only when it is a PDF (a PDF picked from the app's start
 * runs in RequestDocumentTest), and a picker closed without a choice is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentPickerHandlerTest {

    private static final int FILE_REQUEST_CODE = 1094;

    private File write(Activity activity, String name, byte[] bytes) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * createIntent is called first, in the order of a real pick, and the file's URI is then passed
     * back as the result data.
     */
    private MediaHandler pick(Activity activity, File file, int[] result) {
        MediaHandler handler = MediaHelperFactory.createVideoHelper();
        handler.createIntent(activity, "test");
        Intent data = new Intent().setData(Uri.fromFile(file));
        result[0] = handler.handleActivityResult(activity, FILE_REQUEST_CODE, Activity.RESULT_OK, data);
        return handler;
    }

    @Test
    public void aFileOfAnotherTypeIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Neither the name nor the content is that of a PDF.
        File text = write(activity, "notes.txt", "not a pdf".getBytes("US-ASCII"));

        int[] result = new int[1];
        MediaHandler handler = pick(activity, text, result);

        // A refused file gives -1, unlike the 0 returned for a cancelled pick below.
        assertEquals(-1, result[0]);
        assertEquals(MediaErrorCode.INVALID_DOC_FORMAT, handler.getErrorCode());
    }

    @Test
    public void aPickerClosedWithoutChoiceIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaHandler handler = MediaHelperFactory.createVideoHelper();
        handler.createIntent(activity, "test");

        // A cancelled result carries null data, so no file is needed here.
        assertEquals(0, handler.handleActivityResult(activity, FILE_REQUEST_CODE, Activity.RESULT_CANCELED, null));
        assertEquals(MediaErrorCode.IMAGE_NOT_SELECTED, handler.getErrorCode());
    }
}
