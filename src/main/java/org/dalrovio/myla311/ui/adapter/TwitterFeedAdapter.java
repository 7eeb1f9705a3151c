/*
 * Lists tweet feed items, each row showing poster name and screen name, post text and a
 * reformatted creation date. Row clicks are reported to a TweetItemClickListener with the tweet
 * id. The list is supplied later through setTwitterFeedModelList, and until then getCount reports
 * zero. The views of each row are found once, in the TweetViewHolder constructor.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.FeedItem;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TwitterFeedAdapter extends ViewHolderBaseAdapter<TwitterFeedAdapter.TweetViewHolder> {
    private List<FeedItem> twitterFeedModelList;
    private TweetItemClickListener twitterTweetItemClickListener;
    private LayoutInflater layoutInflater;

    public interface TweetItemClickListener {
        void onTweetClicked(String tweetId);
    }

    public TwitterFeedAdapter(Context applicationContext, TweetItemClickListener partTweetItemClickListener) {
        layoutInflater = LayoutInflater.from(applicationContext);
        this.twitterTweetItemClickListener = partTweetItemClickListener;

    }

    /**
     * Parses a creation date string in the given pattern and reformats it as month-day-year with a
     * 12-hour clock, so a time of 13:08 becomes 01:08 PM. Any exception, such as text not matching
     * the pattern, is printed and yields an empty string, so the row shows no date.
     */
    private String formatTweetDate(String tweetDate) {

        String dateStr = "";
        try {
            // The parse uses an English locale, matching the day and month names of the input.
            Date date = new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(tweetDate);
            // The output uses the default locale, so the AM/PM marker follows the device language.
            dateStr = new SimpleDateFormat("MM-dd-yyyy hh:mm a",Locale.getDefault()).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    @Override
    public void bindViewHolder(TweetViewHolder holder, int position) {

        // Captured as final so the click listener below reports the tweet bound now; a later bind
        // of the same holder replaces the listener with one for the new tweet.
        final String tweetId = twitterFeedModelList.get(position).getTweetId();
        // The title format receives two arguments: the name first, then the screen name.
        String posterName = ResourceUtils.getFormattedString(R.string.news_twitter_tweet_title, twitterFeedModelList.get(position).getName(), twitterFeedModelList.get(position).getScreenName());
        holder.textFeedPoster.setText(posterName);
        holder.textTweetContent.setText(twitterFeedModelList.get(position).getPostText());
        ViewUtils.setSpokenText(holder.textTweetContent, true);
        String createdDate = twitterFeedModelList.get(position).getCreatedAt();
        String tweetCreatedDate = formatTweetDate(createdDate);
        holder.textTweetCreatedDate.setText(tweetCreatedDate);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener passed to the constructor is shared by all rows and receives the id
                // captured at bind time.
                twitterTweetItemClickListener.onTweetClicked(tweetId);
            }
        });

    }

    @Override
    public TweetViewHolder createViewHolder(final ViewGroup parent, final int viewType) {

        View view = layoutInflater.inflate(R.layout.list_item_twitter_feeds, parent, false);
        TweetViewHolder tweetViewHolder = new TweetViewHolder(view);
        return tweetViewHolder;
    }

    @Override
    public int getCount() {
        // A null list, before setTwitterFeedModelList is called, counts as zero rows.
        return twitterFeedModelList == null ? 0 : twitterFeedModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return twitterFeedModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setTwitterFeedModelList(List<FeedItem> twitterFeedModelList) {
        // Replaces the list reference used by every count, item and bind lookup; passing null
        // makes getCount report zero.
        this.twitterFeedModelList = twitterFeedModelList;
    }

    public class TweetViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textTweetContent;
        private TextView textTweetCreatedDate;
        private TextView textFeedPoster;


        public TweetViewHolder(View itemView) {
            super(itemView);

            textFeedPoster = (TextView) itemView.findViewById(R.id.textFeedPoster);
            textTweetContent = (TextView) itemView.findViewById(R.id.textTweetContent);
            textTweetCreatedDate = (TextView) itemView.findViewById(R.id.textTweetCreatedDate);

        }
    }
}
