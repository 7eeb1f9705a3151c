/*
 * Pages through a list of photo URIs, one fragment per photo. The pager asks getItem for a page,
 * and getItem packs the URI and its index into the fragment's arguments. The fragment reads them
 * back once its view exists and loads the image with Glide, showing a progress bar until the load
 * succeeds or fails. setPhotoUris only swaps the list reference, so the caller has to notify the
 * adapter before the pager sees the change.
 */
package org.dalrovio.myla311.ui.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.utils.ViewUtils;

import java.util.List;

public class PhotoPagerAdapter2 extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Null until setPhotoUris is called; getCount treats null as zero pages.
     */
    private List<String> photoUris;

    public PhotoPagerAdapter2(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return photoUris == null? 0 : photoUris.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only requests positions below getCount, so a null list is never indexed here.
        return PhotoFragment.newInstance(photoUris.get(position), position);
    }

    public void setPhotoUris(List<String> photoUris) {
        this.photoUris = photoUris;
    }

    public static class PhotoFragment extends Fragment {
        /**
         * The values go into the arguments Bundle rather than fields so that they survive the
         * system recreating the fragment.
         */
        public static PhotoFragment newInstance(String photoUri, int position) {
            Bundle args = new Bundle();
            args.putString("org.myla311.extras.PhotoUri", photoUri);
            args.putInt("org.myla311.extras.PhotoUriIndex", position);
            PhotoFragment fragment = new PhotoFragment();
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
            Bundle extras = getArguments();
            if (extras == null) {
                return;
            }
            // A missing index reads as 0, so the spoken description would say image 1.
            final int position = extras.getInt("org.myla311.extras.PhotoUriIndex");
            String photoUri = extras.getString("org.myla311.extras.PhotoUri");
            // With no URI, or with no context further down, the page stays without an image. In
            // the no-context case the progress bar stays visible.
            if (photoUri == null) {
                return;
            }
            ImageView imgPhoto = view.findViewById(R.id.imgPhoto);
            final ProgressBar progressBar = view.findViewById(R.id.progressLoadingImage);
            progressBar.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                // The index is spoken one-based; for example, position 2 is described as image 3.
                ViewUtils.setSpokenDescription(imgPhoto, getContext().getString(R.string.sr_image_description, position+1));
                com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(getContext())
                        .load(Uri.parse(photoUri))
                        .placeholder(R.drawable.img_myla311_logo);
                // Both callbacks hide the bar and return false, so Glide still delivers the image,
                // or its failure handling, to the target itself.
                request.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                        .into(imgPhoto);
            }
        }
    }
}
