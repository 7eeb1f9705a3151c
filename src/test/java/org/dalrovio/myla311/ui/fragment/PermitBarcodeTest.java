package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's barcode scanner reads a permit's Code 128 barcode from what the camera sees and fills
 * the permit screen with it; the inspection is then scheduled for that permit. A picture with no
 * barcode leaves the scanner looking until its own timeout backs out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PermitBarcodeTest {
  @Rule public TemporaryFolder dir = new TemporaryFolder();
  private AppDriver run;

  @Test
  public void scannedPermitBarcodeSchedulesTheInspection() throws Exception {
    // Camera permission is granted up front so both scans below run without a permission prompt.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    File blank = picture("blank.png", null);
    File permit = picture("permit.png", "240101000000001");  // 24010-10000-00001 in permits.json
    run = new AppDriver().openRequestTypes();
    run.click("Private Property Inspection").click("@id/btnAddLocation");

    // a picture with no barcode: the scanner keeps looking until its own timeout backs out
    run.click("@id/ivScanBarcode").run("camera:" + blank + ";wait:1500;idle:2000");
    assertTrue(Screen.text(), Screen.text().contains("@id/cancelButton"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));  // its timeout, on the fake clock
    // After the looper jumps ahead, a short real wait lets the screen settle before it is read
    // again.
    run.waitFor(200);
    String screen = Screen.text();
    // Once the timeout fires, the scan screen is gone and no barcode field has a value.
    assertFalse(screen, screen.contains("@id/cancelButton") || screen.contains("@id/etBarcode1 \""));

    // The 15 encoded digits fill three five-digit fields. The step runs until the last field shows
    // "00001", and the first two must then hold 24010 and 10000.
    run.click("@id/ivScanBarcode").run("camera:" + permit + ";see:@id/etBarcode3 \"00001\"");
    screen = Screen.text();
    assertTrue(screen, screen.contains("@id/etBarcode1 \"24010\"") && screen.contains("@id/etBarcode2 \"10000\""));
    // Verify looks the permit up. The screen then shows the number hyphenated in its three parts
    // and the permit's address.
    run.click("@id/btnVerify").waitFor(1500);
    screen = Screen.text();
    assertTrue(screen, screen.contains("@id/textExtra \"24010-10000-00001\"") && screen.contains("200 N SPRING ST"));
    run.click("@id/btnAddDetails");
    run.click("Final").click("@id/buttonDone").waitFor(300);
    run.click("@id/btnAddContactInfo").type("@id/editFirstName", "Ann").type("@id/editLastName", "Lee");
    run.type("@id/editEmail", "ann@example.org").type("@id/editPhone", "2135550100");
    run.click("@id/btnDone").waitFor(300).click("@id/btnSubmit").waitFor(3000);
    screen = Screen.text();
    assertTrue(screen, screen.contains("Final") && screen.contains("Scheduled, confirmation"));
  }

  /** Writes a white picture, with the Code 128 barcode of text in its middle (null: none). */
  private File picture(String name, String text) throws Exception {
    // The picture is 800x400 and the 480x160 barcode sits at (160, 120), so it is centred:
    // (800-480)/2 = 160 and (400-160)/2 = 120.
    Bitmap bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.WHITE);
    if (text != null) {
      // Only set modules are painted black, at the matrix's own width and height, so the margins
      // around the bars stay white.
      BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 480, 160);
      for (int x = 0; x < bars.getWidth(); x++) {
        for (int y = 0; y < bars.getHeight(); y++) {
          if (bars.get(x, y)) bitmap.setPixel(160 + x, 120 + y, Color.BLACK);
        }
      }
    }
    File file = dir.newFile(name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless and ignores the quality value, so the bars keep hard edges for the
      // scanner.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  @After
  public void stop() {
    if (run != null) run.stop();
  }
}
