/*
 * Lists tweets stored in the local database and sends taps to screens in
 * AuxNavigationDrawerActivity. onCreateView inflates the layout, and onViewCreated then binds the
 * status text and the adapter. After that, onResume and onAuthenticated each re-read every stored
 * feed through TwitterFeedDao and push the list into the adapter. When the list is empty, a status
 * message takes its place. Only the constructor that takes a parent registers this fragment with a
 * CityNewsFragment as its tweet update listener and loads the configuration eagerly.
 */
package org.dalrovio.myla311.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.LA.MyLA311.R
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.adapter.TwitterFeedAdapter
import org.dalrovio.myla311.core.social.SocialAuthListener
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.dao.TwitterFeedDao
import org.dalrovio.myla311.model2.AppConfiguration
import org.dalrovio.myla311.model2.FeedItem
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.NetworkUtils

/**
 * This fragment displays Twitter feeds in a list. The feeds are taken from DB
 */
class TwitterFeedsFragment : Fragment, SocialAuthListener, TwitterFeedAdapter.TweetItemClickListener {
    /**
     * This field and the adapter stay null until onViewCreated runs. Every use goes through ?., so
     * calls made before the view exists do nothing.
     */
    private var textTwitterFeedsLoadingStatus: TextView? = null
    private var twitterFeedsAdapter: TwitterFeedAdapter? = null
    /**
     * Only the constructor that takes a parent sets this field, so it is null after the
     * no-argument constructor.
     */
    private var configuration: AppConfiguration? = null

    constructor()
    /**
     * The framework recreates fragments through the no-argument constructor, so this registration
     * and the eager configuration load happen only when code calls this constructor directly.
     */
    constructor(parent: CityNewsFragment?) {
        parent?.setTwitterTweetUpdateListener(this)
        configuration = ConfigurationDao.getConfiguration()
    }

    // Invoke after user taps a tweet
    override fun onTweetClicked(tweetId: String) {
        // When the fragment was built without a parent, configuration is null and is loaded here
        // instead.
        val url: String? = getString(R.string.news_twitter_tweeturl, (configuration ?: ConfigurationDao.getConfiguration())?.twitterOwnerScreenName, tweetId)
        // The tweet URL opens in a web page with a toolbar that has both back and drawer.
        val title = getString(R.string.news_title_twitter_view_all_feeds)
        openAuxWithBundle(title, ToolbarStyle.BACK_AND_DRAWER, url)
    }

    // After user hits the view-all button
    private fun onViewAllClicked(view: View?) {
        // The analytics event fires only while the fragment is attached to an activity.
        activity?.let { AnalyticsUtils.fireEvent(it, "view_all_twitter_feeds", null) }
        // Without a context the builder is skipped and intent stays null.
        val intent: Intent? = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                    .withContext(it)
                    .withNavigationItem(MenuRoutes.CITY_TWITTER)
                    .build()
        }
        startActivity(intent)
    }

    /**
     * Packs the title, navigation mode and URL into WebViewFragment arguments and starts the aux
     * activity on the CITY_TWITTER_WEB route.
     */
    private fun openAuxWithBundle(title: String?, mode: NavigationMode?, url: String?) {
        val bundle: Bundle? = WebViewFragment.newArguments(title, mode, url)
        val intent: Intent? = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder()
                    .withContext(it)
                    .withNavigationItem(MenuRoutes.CITY_TWITTER_WEB)
                    .withArguments(bundle)
                    .build()
        }
        startActivity(intent)
    }

    // Depending on the status, display the messages and feeds accordingly
    private fun showFeedsOrStatus() {
        // The status is hidden first, so a non-empty result leaves it hidden.
        textTwitterFeedsLoadingStatus?.visibility = View.GONE
        val feeds: List<FeedItem> = TwitterFeedDao().findAll()
        // With no feeds the adapter keeps its previous list. When connected, the empty state reads
        // as still loading; when offline, it reads as not available.
        if (feeds.size > 0) {
            twitterFeedsAdapter?.setTwitterFeedModelList(feeds)
            twitterFeedsAdapter?.notifyDataSetChanged()
        } else {
            textTwitterFeedsLoadingStatus?.visibility = View.VISIBLE
            if (NetworkUtils.isConnected(activity)) {
                textTwitterFeedsLoadingStatus?.setText(R.string.common_loading)
            } else {
                textTwitterFeedsLoadingStatus?.setText(R.string.news_feed_not_available)
            }
        }
    }

    // Use data from DB to display Twitter feeds
    private fun refreshFeeds() {
        textTwitterFeedsLoadingStatus?.visibility = View.GONE
        val feeds: List<FeedItem> = TwitterFeedDao().findAll()
        // Unlike showFeedsOrStatus, this pushes even an empty list into the adapter, which clears
        // old rows. It then reports not available whatever the network state is.
        twitterFeedsAdapter?.setTwitterFeedModelList(feeds)
        twitterFeedsAdapter?.notifyDataSetChanged()
        if (feeds.size == 0) {
            textTwitterFeedsLoadingStatus?.visibility = View.VISIBLE
            textTwitterFeedsLoadingStatus?.setText(R.string.news_feed_not_available)
        }
    }

    /* ---------------------- Lifecycle Methods ----------- */
    override fun onAuthenticated() {
        // The authentication callback reloads from the database rather than reading any data
        // passed with the callback.
        refreshFeeds()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_twitter, container, false)
    }

    override fun onResume() {
        super.onResume()
        showFeedsOrStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listTwitterFeeds = view.findViewById<ListView>(R.id.listTwitterFeeds)
        textTwitterFeedsLoadingStatus = view.findViewById(R.id.textTwitterFeedsLoadingStatus)
        view.findViewById<Button>(R.id.btnViewAll).setOnClickListener { onViewAllClicked(it) }
        // The adapter receives this fragment as its TweetItemClickListener, so taps on rows come
        // back to onTweetClicked.
        twitterFeedsAdapter = TwitterFeedAdapter(activity, this)
        listTwitterFeeds.adapter = twitterFeedsAdapter
    }
}
