/*
 * Fetches a feed using the given TwitterFeedConfig and returns the networking library's
 * RestResponse wrapper as is, leaving unwrapping and error checks to the caller.
 */
package org.dalrovio.myla311.repository

import com.ralvitia.networklib.network.RestResponse
import org.dalrovio.myla311.model.TwitterResponse
import org.dalrovio.myla311.remotedatasource.TwitterFeedApi
import org.dalrovio.myla311.request.TwitterFeedConfig

class TwitterFeedRepository(private val twitterFeedsRemoteDataSource: TwitterFeedApi) {

    fun fetchTwitterFeeds(requestWrapper: TwitterFeedConfig): RestResponse<TwitterResponse> {
        val apiResponse = twitterFeedsRemoteDataSource.fetchTwitterFeed(requestWrapper)

        return apiResponse
    }
}
