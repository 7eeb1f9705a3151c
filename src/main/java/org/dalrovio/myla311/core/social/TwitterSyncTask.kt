/*
 * Periodic job that downloads the Twitter timeline, stores up to its first 30 tweets as feed
 * items, and tells listeners the feed changed. run only fetches after OAuthSigner.prepareRequest
 * succeeds. That check must come first because fetchTweets then builds the OAuth header from
 * OAuthSigner's shared nonce, signature and timestamp.
 */
package org.dalrovio.myla311.core.social

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralvitia.networklib.network.rx.singleGeneric
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.dao.TwitterFeedDao
import org.dalrovio.myla311.model.Tweet
import org.dalrovio.myla311.model2.FeedItem
import org.dalrovio.myla311.request.TwitterFeedConfig
import org.dalrovio.myla311.remotedatasource.TwitterFeedApi
import org.dalrovio.myla311.repository.TwitterFeedRepository
import org.dalrovio.myla311.utils.NetworkUtils
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

class TwitterSyncTask(context: Context) : SocialTask(context) {

    private var twitterFeedsRepository = TwitterFeedRepository(TwitterFeedApi())

    override fun run() {
        if (hasValidCredentials()) {
            fetchTweets()
        }
    }

    private fun hasValidCredentials(): Boolean {
        // Returns true only if prepareRequest completes. The checked encoding, key and algorithm
        // exceptions are printed and yield false; any other exception propagates out of run.
        val oauthSigner = OAuthSigner(true)
        try {
            oauthSigner.prepareRequest()
            return true
        } catch (unsupportedEncoding: UnsupportedEncodingException) {
            unsupportedEncoding.printStackTrace()
        } catch (invalidKey: InvalidKeyException) {
            invalidKey.printStackTrace()
        } catch (noSuchAlgorithm: NoSuchAlgorithmException) {
            noSuchAlgorithm.printStackTrace()
        }

        return false
    }

    /**
     * Fills positional placeholders 1 to 7 in order: consumer key, nonce, signature, method,
     * timestamp, token and version.
     */
    private fun buildOAuthHeader(): String {
        // Create the Twitter Authentication Header OAuth signature.
        return String.format(
                OAUTH_HEADER_FORMAT,
                "YOUR_TWITTER_CONSUMER_KEY",
                OAuthSigner.nonce,
                OAuthSigner.signature,
                "HMAC-SHA1",
                OAuthSigner.timestamp,
                "YOUR_TWITTER_ACCESS_TOKEN",
                "1.0"
        )
    }

    private fun truncateToThirty(tweets: ArrayList<Tweet>): List<Tweet> {
        // Filter out/truncate to the most recent 30 items.
        var truncatedTweets: List<Tweet> = tweets
        if (tweets.size > 30) {
            // subList keeps list order, so 45 tweets become indexes 0 to 29 while 12 pass through
            // untouched; the result is a view over the same ArrayList.
            truncatedTweets = tweets.subList(0, 30)
        }
        return truncatedTweets
    }

    private fun fetchTweets() {
        val twitterFeedDao = TwitterFeedDao()
        // Get Twitter feed if network is available.
        if (!NetworkUtils.isConnected(context)) {
            // Without a connection nothing is requested and the stored feed stays as it was.
            return
        }
        val config = TwitterFeedConfig()
        config.authHeader = buildOAuthHeader()
        config.twitterFeedURL = ConfigurationDao.getConfiguration().twitterFeedURL

        // Only the success callback writes: it broadcasts FeedUpdate after replaceAll, so
        // receivers read the new rows, while on error nothing is stored.
        singleGeneric(
            block = { twitterFeedsRepository.fetchTwitterFeeds(config) },
            onError = { Log.e("TAG", "Error: Twitter Tweets are Null") },
            onSuccess = { response ->
                val tweets = ArrayList<Tweet>()
                tweets.addAll(response.twitterResponse)
                val filtered = truncateToThirty(tweets)
                val feedItems = toFeedItems(filtered)
                twitterFeedDao.replaceAll(feedItems)

                val intent = Intent("org.myla311.actions.FeedUpdate")
                intent.putExtra("org.myla311.extras.FeedType", SocialNetwork.TWITTER)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            })
    }

    private fun toFeedItems(tweets: List<Tweet>?): ArrayList<FeedItem> {
        val feedItems = ArrayList<FeedItem>()
        // Set the Tweets to the Feed item object list.
        if (tweets != null) {
            for (tweet in tweets) {
                val feedItem = FeedItem()

                // A tweet without a user leaves name and screenName null instead of failing.
                feedItem.name = tweet.tweeterUser?.name
                feedItem.screenName = tweet.tweeterUser?.screenName
                feedItem.postText = tweet.text
                feedItem.createdAt = tweet.tweetCreatedAt
                feedItem.tweetId = tweet.tweetId

                feedItems.add(feedItem)
            }
        }
        return feedItems
    }

    companion object {

        /**
         * The dollar signs are escaped for Kotlin, leaving Java positional specifiers such as %1$s
         * in the format string.
         */
        private const val OAUTH_HEADER_FORMAT = "OAuth oauth_consumer_key=\"%1\$s\", oauth_nonce=\"%2\$s\", " +
                "oauth_signature=\"%3\$s\", oauth_signature_method=\"%4\$s\", oauth_timestamp=\"%5\$s\", " +
                "oauth_token=\"%6\$s\", oauth_version=\"%7\$s\""
    }
}
