package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.webkit.WebView;
import org.dalrovio.myla311.core.social.SocialSyncService;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.host.Screen;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Other Services -> City Hall News opens the news tabs; the sync service they start fetches tweets
 * and videos from the stand-in server, and the Twitter and YouTube tabs list them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CityNewsTabsTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  /** Runs the main looper in real time until a view shows the text (at most 10 s). */
  private static void waitForText(String text) throws InterruptedException {
    waitUntil(() -> {
      try {
        return Screen.find(text) != null;
      } catch (AssertionError notYet) {
        return false;
      }
    });
    Screen.find(text);
  }

  @Test
  public void newsTabsListTweetsAndVideos() throws Exception {
    server = AppDriver.startServer();
    Application app = RuntimeEnvironment.getApplication();
    // An installed app has a signing certificate (the YouTube calls send its hash).
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("00")};
    Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup();
    waitForText("Other Services");
    Screen.click("Other Services");
    Screen.click("City Hall News");
    shadowOf(Looper.getMainLooper()).idle();
    Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    Robolectric.buildService(SocialSyncService.class, sync).create().startCommand(0, 1);

    waitForText("Street sweeping resumes Monday on the regular schedule.");
    // the YouTube tab's page is kept alive beside the Twitter one
    waitForText("Reporting graffiti in your neighborhood");
  }

  /** A link tapped in the Facebook page is loaded by the fragment, so the WebView is told not to load it again. */
  @Test
  public void facebookPageLinkLoadsOnce() throws Exception {
    try (AppDriver app = new AppDriver()) {
      app.waitUntilShown("English").run("click:English;wait:1500;click:Other Services;click:City Hall News;"
          + "click:Facebook;wait:500");
      WebView web = (WebView) Screen.find("@id/webView");
      String link = "https://www.example.org/news/1";
      boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
      assertEquals(link, shadowOf(web).getLastLoadedUrl());
      assertTrue("the WebView would load the link a second time", handled);
    }
  }

  @Test
  public void tweetDatesShowWhenAnotherLanguageIsChosen() throws Exception {
    try (AppDriver app = new AppDriver()) {
      app.waitUntilShown("Español").run("click:Español;wait:1500;click:Other Services;click:City Hall News;"
          + "see:Street sweeping resumes Monday on the regular schedule.");
      // the feed's "Fri Mar 01 15:30:00 +0000 2024"
      assertTrue(Screen.text(), Screen.text().contains("03-01-2024"));
    }
  }
}
