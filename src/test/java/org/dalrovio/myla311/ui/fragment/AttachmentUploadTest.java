/*
 * Checks that the submitted-request screen hands a PDF and a video to AttachmentUploadService,
 * which uploads and then deletes them. First the test creates a request through UpsertSR on the
 * driver's server and takes its number. It then writes two small temp files and builds a Graffiti
 * Removal RequestWrapper holding the files and that number. It opens AuxNavigationDrawerActivity
 * on the submitted route and runs the service that the screen starts. Finally it polls the
 * request's details until both files are gone and an mp4 entry appears, giving up after fifteen
 * seconds.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.google.gson.Gson;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.model.ServiceRequestNumber;
import org.dalrovio.myla311.model.photo.PlainUri;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StoredFileUri;
import org.dalrovio.myla311.model2.ServiceRequest2;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.GraffitiRequest;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The submitted screen of a request with a PDF and a video starts AttachmentUploadService, which
 * sends both (PDFUpload, PushVideo) to the stand-in server under the request's number and deletes
 * the local copies. (A photo's upload runs from the app's start in SubmittedPhotoUploadTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentUploadTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void submittedScreenUploadsAttachmentsUnderTheRequestNumber() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = AppDriver.startServer();
    String answer = post(server, "myla311router/mylasrbe/1/UpsertSR", "{\"SRData\":{\"SRType\":\"Graffiti Removal\","
        + "\"SRAddress\":\"200 N SPRING ST, 90012\",\"Latitude\":\"34.0537\",\"Longitude\":\"-118.2428\"}}");
    // Takes the first quoted SRNumber value in the raw answer, allowing whitespace around the
    // colon; the uploads must land under this number.
    Matcher m = Pattern.compile("\"SRNumber\"\\s*:\\s*\"([^\"]+)\"").matcher(answer);
    assertTrue(answer, m.find());
    String number = m.group(1);

    // Both files are created in the app's external cache directory and hold short fixed contents,
    // and their existence later shows whether the service deleted them.
    File pdf = File.createTempFile("DOC_", ".pdf", app.getExternalCacheDir());
    Files.write(pdf.toPath(), "%PDF-1.4 permit".getBytes(StandardCharsets.US_ASCII));
    File video = File.createTempFile("VID_", "_compressed_medium.mp4", app.getExternalCacheDir());
    Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});

    RequestWrapper<GraffitiRequest> wrapper = graffitiWrapper();
    ArrayList<PlainUri> documents = new ArrayList<>();
    documents.add(new PlainUri(pdf.getAbsolutePath()));
    // Documents go in as PlainUri and videos as StoredFileUri, each list under its own argument
    // key.
    wrapper.putArgument("org.myla311.extras.Document", documents);
    ArrayList<StoredFileUri> videos = new ArrayList<>();
    videos.add(new StoredFileUri(video.getAbsolutePath()));
    wrapper.putArgument("org.myla311.extras.Video", videos);
    // The SubmittedSR value is read from JSON holding only SRNumber, so the number is its only set
    // field.
    wrapper.putArgument("org.myla311.extras.SubmittedSR",
        new Gson().fromJson("{\"SRNumber\":\"" + number + "\"}", ServiceRequestNumber.class));

    Intent submitted = new AuxNavigationDrawerActivity.IntentBuilder().withContext(app)
        .withNavigationItem(MenuRoutes.SERVICE_REQUEST_SUBMITTED)
        .withArguments(ServiceRequests.putWrapper(new Bundle(), wrapper)).build();
    Robolectric.buildActivity(AuxNavigationDrawerActivity.class, submitted).setup();
    shadowOf(Looper.getMainLooper()).idle();

    // The screen's service start is only recorded, so the test creates the service from that
    // intent itself and delivers one start command with start id 1.
    Intent upload = shadowOf(app).getNextStartedService();
    assertNotNull("no service started", upload);
    assertEquals(AttachmentUploadService.class.getName(), upload.getComponent().getClassName());
    Robolectric.buildService(AttachmentUploadService.class, upload).create().startCommand(0, 1);

    String details = "";
    long end = System.currentTimeMillis() + 15_000;
    // The loop runs while either file still exists or the details lack "mp4", spending both looper
    // time and real time each round; if the deadline passes, the asserts below fail with the last
    // details body.
    while ((pdf.exists() || video.exists() || !details.contains("mp4"))
        && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
      details = post(server, "myla311router/mylasrbe/1/sr/queryDeatils", "{\"SRNumber\":\"" + number + "\"}");
    }
    assertTrue(details, details.contains("application/pdf"));
    assertTrue(details, details.contains("\"PhotoType\":\"mp4\""));
    assertFalse("document not deleted", pdf.exists());
    assertFalse("video not deleted", video.exists());
  }

  /** A Graffiti Removal request bound to its type, as the request flow makes it. */
  @SuppressWarnings("unchecked")
  private static RequestWrapper<GraffitiRequest> graffitiWrapper() throws Exception {
    // The type row is filled from ContentValues as from a database row, with the id, group,
    // department and type name of Graffiti Removal.
    ContentValues values = new ContentValues();
    values.put("id", 1L);
    values.put("groupId", 1L);
    values.put("department", "BSS");
    values.put("serviceRequestId", "GRAFFITI_REMOVAL");
    values.put("serviceRequestName", "Graffiti Removal");
    ServiceRequest2 type = new ServiceRequest2();
    type.fromContentValues(values, 0);
    // Two classes share the simple name ServiceRequest2, so the servicerequest2 request class is
    // written fully qualified and the model2 type row class is imported.
    Method create = RequestWrapper.class.getDeclaredMethod("create",
        org.dalrovio.myla311.servicerequest2.ServiceRequest2.class, ServiceRequest2.class);
    create.setAccessible(true);
    // create is static, so invoke gets null as its target, and the cast is unchecked because
    // reflection returns Object.
    return (RequestWrapper<GraffitiRequest>) create.invoke(null, new GraffitiRequest(), type);
  }
}
