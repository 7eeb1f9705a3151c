/*
 * Drives the app under Robolectric from the request type list to the Tree Permits form, opens the
 * document picker from the first document frame, and answers it with a content Uri for a small PDF
 * written into the app's cache directory. The result is checked in two places: the frame's image
 * view and content description, and the external cache directory, where exactly one DOC_ file must
 * hold the same bytes. The AppDriver field carries the running app from the test to the @After
 * hook, which stops it.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.LA.MyLA311.R;
import java.io.File;
import java.nio.file.Files;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.widget.SwappableImageFrame;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Tree Permits request gets a PDF from the document picker (its result handed back as the picker
 * would): the form keeps a copy of its own and marks the first document frame as filled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RequestDocumentTest {
  /**
   * Set by the test and read by stop(); it stays null if the test fails before the driver is
   * built, which stop() checks for.
   */
  private AppDriver driver;

  @Test
  public void pickedPdfIsCopiedAndShownInItsFrame() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Granted before the form opens, so the steps below have no permission prompt to answer.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

    driver = new AppDriver().openRequestTypes().run(RequestPhotosTest.TREE_PERMITS_FORM);

    Screen.click("@id/btnAddDocuments");
    Screen.click("@id/documentFrame1");
    // The started intent wraps the real request in EXTRA_INTENT, so the GET_CONTENT action is
    // checked on that inner intent.
    Intent picker = driver.nextActivity();
    Intent pick = picker.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    byte[] pdf = "%PDF-1.4 permit".getBytes("US-ASCII");
    Files.write(new File(app.getCacheDir(), "permit.pdf").toPath(), pdf);
    // The Uri uses the app's own file provider authority and its cache path, so the form reads
    // back the file written just above.
    Uri pdfUri = Uri.parse("content://" + app.getPackageName() + ".file_provider/cache/permit.pdf");
    driver.answerNextActivity(Activity.RESULT_OK, new Intent().setData(pdfUri));
    driver.waitFor(300);

    SwappableImageFrame frame = driver.top().findViewById(R.id.documentFrame1);
    assertEquals(View.VISIBLE, frame.getImageView().getVisibility());
    assertEquals(app.getString(R.string.create_sr_form_documents_add_document_description, 1),
        frame.getContentDescription());
    // Only names starting with DOC_ are counted, so other files in the external cache cannot
    // change the expected count of one.
    File[] copies = app.getExternalCacheDir().listFiles((dir, name) -> name.startsWith("DOC_"));
    assertEquals(1, copies.length);
    assertArrayEquals(pdf, Files.readAllBytes(copies[0].toPath()));
  }

  @After
  public void stop() {
    if (driver != null) driver.stop();
  }
}
