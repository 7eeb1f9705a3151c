/*
 * Supplies the home screen slides: an active banner image alone when there is one, otherwise the
 * completed home images from the database, otherwise six built-in drawables. registerReceiver
 * loads the records and listens for a local image broadcast that reloads them and posts a data
 * change; unregisterReceiver stops listening. The two record fields are read and replaced under a
 * lock on the adapter. getView decodes a record's file into a bitmap. When decoding fails, it
 * shows a built-in slide instead and saves the record as failed.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.dao.HomeImageDao;
import org.dalrovio.myla311.imageloader.ImageDisplayer;
import org.dalrovio.myla311.imageloader.ImageLoaderUtil;
import org.dalrovio.myla311.model2.ImageRecord;
import org.dalrovio.myla311.model2.ImageRecord.ImageStatus;
import org.dalrovio.myla311.model2.ImageRecord.ImageType;

public class HomeImageAdapter extends BaseAdapter {

    /**
     * Used when no records are loaded; getItem returns these drawable ids boxed as Integer, which
     * getView passes to setImageResource.
     */
    private static final int[] DEFAULT_IMAGES = {
            R.drawable.img_home_screen_slide_1,
            R.drawable.img_home_screen_slide_2,
            R.drawable.img_home_screen_slide_3,
            R.drawable.img_home_screen_slide_4,
            R.drawable.img_home_screen_slide_5,
            R.drawable.img_home_screen_slide_6
    };

    private Context context;
    private LayoutInflater inflater;
    private HomeImageDao homeImageDao;
    private ImageDisplayer imageLoader;
    private BroadcastReceiver receiver;
    /**
     * Created with the constructing thread's looper, so the posted notifyDataSetChanged runs on
     * that thread.
     */
    private Handler handler = new Handler();

    private List<ImageRecord> homeImages;
    private ImageRecord bannerImage;

    public HomeImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.homeImageDao = new HomeImageDao();
        this.imageLoader = ImageLoaderUtil.createDisplayer();
        this.imageLoader.setLoadingImage(0);
    }

    private Bitmap loadBitmap(ImageRecord imageRecord) {
        // The stored path is turned into a file URI before it reaches the loader.
        return imageLoader.loadBitmap("file://" + imageRecord.getImagePath());
    }

    private void handleDecodeFailure(ImageRecord imageRecord) {
        Log.e("HomeImageAdapter", "Bitmap decoding failed, id = " + imageRecord.getServerId());
        // The status change is written back through updateAll as a one-element list. The in-memory
        // list is not reloaded here, so the record stays in it until the next reload.
        imageRecord.setStatus(ImageRecord.ImageStatus.FAILED);
        List<ImageRecord> imageRecords = new ArrayList<>();
        imageRecords.add(imageRecord);
        homeImageDao.updateAll(imageRecords);
    }

    private void reloadImages() {
        // Both fields are swapped together under the lock, so getCount and getItem never see a new
        // list paired with an old banner.
        synchronized (this) {
            homeImages = homeImageDao.findByStatusAndType(ImageStatus.COMPLETED, ImageType.HOME);
            bannerImage = homeImageDao.findActiveBanner();
        }
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The reload happens at once, but the change notice is posted to the handler
                // instead of being called directly.
                reloadImages();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("org.myla311.extras.Image"));
        // Loads right away instead of waiting for the first broadcast; until this runs both fields
        // are null and the built-in slides are shown.
        reloadImages();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        synchronized (this) {
            // A banner overrides the home images: with one, the count is 1 and getItem returns the
            // banner for any position.
            if (bannerImage != null) {
                return 1;
            }
            // A null or empty list gives 6, the number of built-in slides.
            return homeImages == null || homeImages.isEmpty() ? DEFAULT_IMAGES.length : homeImages.size();
        }
    }

    @Override
    public Object getItem(int position) {
        synchronized (this) {
            if (bannerImage != null) {
                return bannerImage;
            }
            return homeImages == null || homeImages.isEmpty() ? DEFAULT_IMAGES[position] : homeImages.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.flipper_item_home_image_view, parent, false);
            holder = new ImageViewHolder();
            holder.imgHomeScreen = (ImageView) convertView.findViewById(R.id.imgHomeScreen);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        Object object = getItem(position);
        if (object instanceof ImageRecord) {
            ImageRecord imageRecord = (ImageRecord) object;
            Bitmap bitmap = loadBitmap(imageRecord);
            if (bitmap != null) {
                holder.imgHomeScreen.setImageBitmap(bitmap);
            } else {
                // The modulo keeps the fallback index within the six drawables; for example,
                // position 7 uses index 1, the second slide.
                holder.imgHomeScreen.setImageResource(DEFAULT_IMAGES[position % DEFAULT_IMAGES.length]);
                handleDecodeFailure(imageRecord);
            }
        } else {
            holder.imgHomeScreen.setImageResource((Integer) object);
        }
        return convertView;
    }

    static class ImageViewHolder {
        private ImageView imgHomeScreen;
    }
}
