package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A scanned barcode's permit number fills the permit screen, and once the permit server knows
 * it, it reaches the inspection request's form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PermitBarcodeTest {
  private AppDriver app;

  @Test
  public void scannedPermitNumberReachesThePermitScreen() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    app = new AppDriver();
    app.waitFor(3000);
    Screen.click("English");
    app.waitFor(3000);
    Screen.click("Create a Service Request");
    app.waitFor(500);
    Screen.type("@id/editSearch", "Private Property");
    Screen.click("@id/btnGo");
    Screen.click("Private Property Inspection");
    app.waitFor(500);
    Screen.click("Permit number");
    app.waitFor(500);
    Screen.click("@id/ivScanBarcode");
    // the camera scanner is a device: its answer comes back as the activity result
    app.answerNextActivity(Activity.RESULT_OK, new Intent().putExtra("barcode_result", "240101000000001"));
    String screen = Screen.text();
    assertTrue(screen, screen.contains("@id/etBarcode1 \"24010\""));
    assertTrue(screen, screen.contains("@id/etBarcode2 \"10000\""));
    assertTrue(screen, screen.contains("@id/etBarcode3 \"00001\""));
    Screen.click("@id/btnVerify");
    app.waitFor(2000);
    screen = Screen.text();
    assertTrue(screen, screen.contains("24010-10000-00001"));
  }

  @After
  public void stop() {
    if (app != null) app.stop();
  }
}
