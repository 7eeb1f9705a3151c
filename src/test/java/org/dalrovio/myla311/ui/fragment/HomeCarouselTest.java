/*
 * Checks that building the home activity, after the stub server's base URL is stored, starts a
 * configuration sync whose result reaches both the database and the home carousel. The test waits
 * in real time until the flipper's adapter holds an ImageRecord at position 0. It then reads the
 * stored configuration version and the carousel's records. Finally it asks the adapter for the
 * first view, after which that record's status must be COMPLETED.
 */
package org.dalrovio.myla311.ui.fragment;

import static org.dalrovio.myla311.host.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Adapter;
import android.widget.AdapterViewFlipper;
import androidx.preference.PreferenceManager;
import com.LA.MyLA311.R;
import org.dalrovio.myla311.dao.ConfigurationDao;
import org.dalrovio.myla311.model2.ImageRecord;
import org.dalrovio.myla311.stubserver.StubServer;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * At start the configuration sync (through NetworkManager) reaches the stand-in server; its
 * configuration lands in the database and its home images in the home screen's carousel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCarouselTest {
  private StubServer server;

  @After
  public void stop() {
    if (server != null) server.stop();
  }

  @Test
  public void configurationSyncFillsTheCarousel() throws Exception {
    server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("org.myla311.extras.BaseURL", server.baseUrl()).commit();
    MainNavigationDrawerActivity home =
        Robolectric.buildActivity(MainNavigationDrawerActivity.class).setup().get();
    AdapterViewFlipper flipper = home.findViewById(R.id.viewFlipper);
    Adapter carousel = flipper.getAdapter();
    // The adapter is fetched once and polled; the wait ends only when item 0 is an ImageRecord, so
    // it covers the sync's round trip.
    waitUntil(() -> carousel.getItem(0) instanceof ImageRecord);

    // Version 2 and two images are what the stub server's configuration holds.
    assertEquals(2, ConfigurationDao.getConfiguration().getConfigVersion());
    assertEquals(2, carousel.getCount());
    ImageRecord first = (ImageRecord) carousel.getItem(0);
    assertEquals(Integer.valueOf(1), first.getServerId());
    // The view is requested with nothing to recycle and the flipper as parent, as the flipper
    // itself would ask for it.
    carousel.getView(0, null, flipper);
    assertEquals(ImageRecord.ImageStatus.COMPLETED, first.getStatus()); // its file decoded
  }
}
