package org.dalrovio.myla311.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.LA.MyLA311.R;
import java.util.ArrayList;
import java.util.List;
import org.dalrovio.myla311.host.AppDriver;
import org.dalrovio.myla311.model.ServiceInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A search for "trash" from the home search box (the keyboard's search key) opens the directory
 * with that keyword, which lists only the two entries of the stand-in feed that match it; tapping
 * one opens its description screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DirectorySearchTest {
  @Test
  public void searchListsOnlyMatchingEntriesAndOpensOne() throws Exception {
    try (AppDriver app = new AppDriver()) {
      app.waitUntilShown("English").run("click:English;wait:1500;type:@id/editSearch=trash;enter:@id/editSearch;"
          + "see:Bulky Item Pickup;see:Illegal Dumping Pickup;wait:500");  // both searches (title and keyword) have answered
      ListView list = app.top().findViewById(R.id.listServices);
      List<String> shown = new ArrayList<>();
      // Header and footer rows are not ServiceInfo and are skipped.
      for (int i = 0; i < list.getAdapter().getCount(); i++) {
        Object item = list.getAdapter().getItem(i);
        if (item instanceof ServiceInfo) shown.add(((ServiceInfo) item).getServiceName());
      }
      // Counts data rows only: exactly two, so a third match fails even when both names are
      // present.
      assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
      assertTrue(shown.toString(), shown.contains("Bulky Item Pickup") && shown.contains("Illegal Dumping Pickup"));
      Fragment searched = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
      assertTrue(String.valueOf(searched), searched instanceof DirectoryFragment);
      // The keyword must reach the directory as an argument under this key.
      assertEquals("trash", searched.getArguments().getString("org.myla311.extras.KEYWORD"));

      app.run("click:Illegal Dumping Pickup;wait:500");
      Fragment open = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
      assertTrue(String.valueOf(open), open instanceof CityServiceDirectoryDescriptionFragment);
    }
  }
}
