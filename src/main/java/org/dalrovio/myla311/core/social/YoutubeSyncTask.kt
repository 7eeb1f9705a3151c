/*
 * Runs a two-step sync against the YouTube API through VideoRepository. A date-ordered search of
 * the channel gives up to MAX_VIDEOS ids, then a single details request for all of them gives the
 * snippet, duration and view count. A missing response or an empty id list ends the run before the
 * DAO is touched, so the stored list changes only after a details reply. The local broadcast tags
 * the feed type as SocialNetwork.YOUTUBE.
 */
package org.dalrovio.myla311.core.social

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.LA.MyLA311.R
import java.util.Locale
import org.dalrovio.myla311.dao.YoutubeVideoDao
import org.dalrovio.myla311.model2.VideoEntry
import org.dalrovio.myla311.remotedatasource.YouTubeApi
import org.dalrovio.myla311.repository.VideoRepository
import org.dalrovio.myla311.request.YoutubeSearchRequest
import org.dalrovio.myla311.request.YoutubeVideoRequest
import org.dalrovio.myla311.utils.DateFormatter
import org.dalrovio.myla311.utils.NetworkUtils

/**
 * Fetches the newest videos of the city's channel (search, then the details of the found videos),
 * replaces the stored video list, then broadcasts a feed update. Runs on the social sync thread.
 */
class YoutubeSyncTask(context: Context) : SocialTask(context) {

    private val videoRepository = VideoRepository(YouTubeApi())

    override fun run() {
        // An offline run returns quietly, with no stored change and no broadcast.
        if (!NetworkUtils.isConnected(context)) {
            return
        }
        val developerKey = context.getString(R.string.google_maps_key)

        val search = YoutubeSearchRequest()
        search.part = "snippet"
        search.fields = "items(id(videoId),snippet)"
        search.youtubeDeveloperKey = developerKey
        search.channelId = context.getString(R.string.youtube_channel_id)
        search.maxResults = MAX_VIDEOS
        search.order = "date"
        search.type = "video"
        // A null response, data or list ends the run here. mapNotNull then drops items whose id or
        // videoId is null, so videoIds can be shorter than found.
        val found = videoRepository.fetchPlaylist(search)?.data?.youtubeVideoList ?: return
        val videoIds = found.mapNotNull { it.youtubeVideoID?.videoId }
        if (videoIds.isEmpty()) {
            return
        }

        val details = YoutubeVideoRequest()
        details.part = "snippet,contentDetails,statistics"
        details.fields = "items(id,snippet,contentDetails,statistics)"
        details.youtubeDeveloperKey = developerKey
        // All ids go in one request, joined by commas: the ids a, b and c become "a,b,c".
        details.videoId = videoIds.joinToString(",")
        val videos = videoRepository.fetchVideoDetails(details)?.data?.youtubeVideoDetailsList ?: return

        // The details come back in the order of the ids asked for.
        val dateFormatter = DateFormatter("yyyy-MM-dd'T'HH:mm:ss", "MM-dd-yyyy hh:mm a", Locale.getDefault())
        val entries = ArrayList<VideoEntry>()
        // A video without a snippet is skipped but still uses up its index, so the videos after it
        // keep their matching ids. getOrNull leaves the id null if the reply holds more items than
        // there are ids.
        videos.forEachIndexed { index, video ->
            val snippet = video.snippet ?: return@forEachIndexed
            val entry = VideoEntry()
            entry.setVideoId(videoIds.getOrNull(index))
            entry.setVideoTitle(snippet.videoTitle)
            entry.setAuthorName(snippet.authorName)
            entry.setFullDescription(snippet.description)
            // The short description is the first line of the description: "Park opening\nMore
            // text" gives "Park opening", and a null description gives "".
            entry.setShortDescription(snippet.description.orEmpty().lineSequence().firstOrNull().orEmpty())
            // A null publishedAt stays null through let. Otherwise the text is read with the
            // yyyy-MM-dd'T'HH:mm:ss pattern and rewritten as MM-dd-yyyy hh:mm a.
            entry.setPublishedDate(snippet.publishedAt?.let { dateFormatter.reformatOrDefault(it, "") })
            entry.setVideoThumbnailUrl(snippet.videoThumbnail?.thumbnails?.url)
            entry.setNoOfViews(video.youtubeVideoStatistics?.viewCount)
            entry.setVideoDuration(video.youtubeVideoContentDetails?.duration)
            entries.add(entry)
        }
        // The whole stored list is replaced, so videos that are no longer among the newest results
        // drop out of the feed.
        YoutubeVideoDao().replaceAll(entries)

        val intent = Intent("org.myla311.actions.FeedUpdate")
        intent.putExtra("org.myla311.extras.FeedType", SocialNetwork.YOUTUBE)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {
        /**
         * Sent as the search's maxResults, which caps the search at 20 videos.
         */
        private const val MAX_VIDEOS = 20
    }
}
