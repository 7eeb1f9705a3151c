/*
 * Shows a list of video entries, each row with a title, description, author line, published-date
 * line and thumbnail. setVideos stores the list without notifying, so the caller has to refresh
 * the list afterwards, and a null list gives zero rows. Each holder looks up its five views once
 * when it is created. bindViewHolder fills them from the entry at that position and hands the
 * thumbnail URL and image view to the shared ImageDisplayer.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.imageloader.ImageDisplayer;
import org.dalrovio.myla311.imageloader.ImageLoaderUtil;
import org.dalrovio.myla311.model2.VideoEntry;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.util.List;

public class YoutubeVideoAdapter extends ViewHolderBaseAdapter<YoutubeVideoAdapter.YoutubeVideoViewHolder> {

    private List<VideoEntry> youtubeVideoModelList;
    private LayoutInflater layoutInflater;

    /**
     * Instance of ImageLoader utility. Used for loading and displaying thumbnails within the individual list items.
     */
    private ImageDisplayer imageLoader;

    /**
     * Creates a new instance of {@link YoutubeVideoAdapter} using the context provided to show the associated views.
     *
     * @param context The context provided to show the associated views.
     */
    public YoutubeVideoAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        // One displayer is created per adapter and used for every row's thumbnail.
        this.imageLoader = ImageLoaderUtil.createDisplayer();
    }

    @Override
    public VideoEntry getItem(int position) {
        return youtubeVideoModelList.get(position);
    }

    @Override
    public int getCount() {
        return youtubeVideoModelList == null ? 0 : youtubeVideoModelList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void bindViewHolder(YoutubeVideoViewHolder holder, int position) {
        VideoEntry youtubeVideoModel = youtubeVideoModelList.get(position);
        holder.titleText.setText(youtubeVideoModel.getVideoTitle());
        // An empty description is replaced by a fixed no-description message, so the description
        // line has text even when the entry has none.
        if (!youtubeVideoModel.getShortDescription().isEmpty()) {
            holder.descriptionText.setText(youtubeVideoModel.getShortDescription());
        } else {
            holder.descriptionText.setText(ResourceUtils.getString(R.string.news_youtube_video_no_description_available));
        }
        // The published date fills its pattern through ResourceUtils, while the author pattern is
        // loaded as a plain string and filled with String.format.
        holder.publishedText.setText(ResourceUtils.getFormattedString(R.string.news_youtube_video_published_on_pattern,
                                                                      youtubeVideoModel.getPublishedDate()));
        holder.authorText.setText(String.format(ResourceUtils.getString(R.string.news_youtube_video_author_name_pattern),
                                                youtubeVideoModel.getAuthorName()));
        imageLoader.displayImage(youtubeVideoModel.getVideoThumbnailUrl(), holder.thumbnail);
    }

    @Override
    public YoutubeVideoViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_youtube_all_video_list,
                                           parent,
                                           false);
        return new YoutubeVideoViewHolder(view);
    }

    /**
     * The list is kept by reference, and getCount and getItem read it directly, so changes to it
     * show on the next refresh.
     */
    public void setVideos(List<VideoEntry> youtubeVideoModelList) {
        this.youtubeVideoModelList = youtubeVideoModelList;
    }

    /**
     * YoutubeVideoViewHolder is a view holder pattern used to implement performant scrolling list of items within a
     * list.
     */
    public class YoutubeVideoViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        TextView titleText;
        TextView descriptionText;
        TextView authorText;
        TextView publishedText;
        ImageView thumbnail;

        /**
         * Views are found once here, so each bind reuses them without further lookups.
         */
        public YoutubeVideoViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.textYoutubeVideoTitle);
            descriptionText = (TextView) itemView.findViewById(R.id.textYoutubeVideoDesc);
            authorText = (TextView) itemView.findViewById(R.id.textYoutubeVideoAuthor);
            publishedText = (TextView) itemView.findViewById(R.id.textYoutubeVideoPublishedDate);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgYoutubeVideoThumb);
        }
    }
}
