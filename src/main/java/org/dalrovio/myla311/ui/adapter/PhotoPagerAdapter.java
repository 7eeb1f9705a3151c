/*
 * Pages through photos with one fragment per thumbnail and opens a full preview when a page is
 * tapped. setUris stores the thumbnail list and the full-size list, getCount follows the thumbnail
 * list, and getItem builds a page fragment whose arguments carry both lists and the page index.
 * After its view exists, each page reads those arguments, shows the thumbnail at its index, and on
 * a tap hands the full-size list and the same index to the photo preview.
 */
package org.dalrovio.myla311.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.imageloader.ImageDisplayer;
import org.dalrovio.myla311.imageloader.ImageLoaderUtil;
import org.dalrovio.myla311.ui.fragment.PhotoPreviewFragment;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> thumbUris;
    /**
     * This list must line up index for index with thumbUris, because a page's index selects from
     * both lists.
     */
    private ArrayList<String> photoUris;

    public PhotoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // When no lists have been set, the pager has no pages.
        if (thumbUris != null) {
            return thumbUris.size();
        }
        else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Every page receives both whole lists and picks out its own entry by position.
        return PhotoPageFragment.newInstance(thumbUris, photoUris, position);
    }

    public void setUris(ArrayList<String> thumbUris, ArrayList<String> photoUris) {
        this.thumbUris = thumbUris;
        this.photoUris = photoUris;
    }


    public static class PhotoPageFragment extends Fragment {

        /**
         * The data goes through the arguments Bundle so that the fragment can rebuild the same
         * page after it is recreated from saved state.
         */
        public static PhotoPageFragment newInstance(ArrayList<String> thumbUris, ArrayList<String> photoUris, int position) {
            Bundle args = new Bundle();
            args.putStringArrayList("org.myla311.extras.ThumbUris", thumbUris);
            args.putStringArrayList("org.myla311.extras.PhotoUris", photoUris);
            args.putInt("org.myla311.extras.Position", position);

            PhotoPageFragment fragment = new PhotoPageFragment();
            fragment.setArguments(args);
            return fragment;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_photo, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            Bundle args = getArguments();
            // Missing arguments, an empty thumbnail or photo list, or an absent position each
            // leave the page blank and without a click handler.
            if (args == null)
                return;

            final ArrayList<String> thumbUris = args.getStringArrayList("org.myla311.extras.ThumbUris");
            if (StringUtils.isEmptyList(thumbUris)) {
                return;
            }

            final ArrayList<String> photoUris = args.getStringArrayList("org.myla311.extras.PhotoUris");
            if (StringUtils.isEmptyList(photoUris)) {
                return;
            }

            // The default of -1 is returned when the key is missing, so -1 marks an absent
            // position.
            final int position = args.getInt("org.myla311.extras.Position", -1);
            if (position == -1) {
                return;
            }

            // A reference to the fragment is kept for the anonymous listener, which asks for the
            // context only when the page is tapped.
            final Fragment _this = this;

            ImageView imgPhoto = view.findViewById(R.id.imgPhoto);
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoPreviewFragment.startPhotoPreview(_this.getContext(), photoUris, position);
                }
            });

            ImageDisplayer imgDisplayer = ImageLoaderUtil.createDisplayer();
            // The logo shows while the thumbnail loads.
            imgDisplayer.setLoadingImage(R.drawable.img_myla311_logo);
            String photoUri = thumbUris.get(position);
            imgDisplayer.displayImage(photoUri, imgPhoto);


            if (this.getContext() != null) {
                // The spoken description counts from one, so position 0 is described as image 1.
                String description = this.getContext().getString(R.string.sr_image_description, position + 1);
                ViewUtils.setSpokenDescription(imgPhoto, description);
            }
        }
    }

}
