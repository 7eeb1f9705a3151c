/*
 * Shows a list of photo URIs as swipeable pages with a circle page indicator. startPhotoPreview
 * packs the URIs and a starting index into a bundle and launches this fragment inside
 * AppFragmentHostSupportActivity. onViewCreated unpacks them and returns before binding the
 * toolbar or the pager when the arguments, the list or the index are absent. This leaves an empty
 * screen in that case.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.ToolbarFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.adapter.PhotoPagerAdapter2;

public class PhotoPreviewFragment extends ToolbarFragment {

    /**
     * photoPosition should be a valid index into photoUris; for three URIs, passing 2 opens the
     * third photo.
     */
    public static void startPhotoPreview(final Context context,
                                         final ArrayList<String> photoUris,
                                         final int photoPosition) {
        final Bundle bundle = new Bundle();
        bundle.putStringArrayList("org.myla311.extras.PhotoUris", photoUris);
        bundle.putInt("org.myla311.extras.PhotoPosition", photoPosition);
        final Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(context).withFragmentClass(PhotoPreviewFragment.class)
                .withArguments(bundle).build();
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_preview, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        final ArrayList<String> photoUris =
                arguments.getStringArrayList("org.myla311.extras.PhotoUris");
        if (photoUris == null) {
            return;
        }
        // -1 serves as the "not given" value. A caller that passes -1 explicitly also gets an
        // empty screen, and other out-of-range values are not checked here.
        int initialPage = arguments.getInt("org.myla311.extras.PhotoPosition", -1);
        if (initialPage == -1) {
            return;
        }
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setToolbarTitleRes(R.string.sr_main_photos_preview_title);
        setNavigationIcon(com.welmelio.android.support.app.NavigationIcon.NAVIGATION_BACK);
        ViewPager pager2 = view.findViewById(R.id.pagerPhotos);
        CirclePageIndicator pageIndicator = view.findViewById(R.id.circleIndicator);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the host activity.
        PhotoPagerAdapter2 adapter = new PhotoPagerAdapter2(getChildFragmentManager());
        adapter.setPhotoUris(photoUris);
        pager2.setAdapter(adapter);
        // The indicator gets the pager and the starting index, which selects the first page shown.
        pageIndicator.setViewPager(pager2, initialPage);
    }
}
