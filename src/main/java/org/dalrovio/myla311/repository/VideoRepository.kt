/*
 * Groups four YouTube calls behind one repository, each forwarding its request to one YouTubeApi
 * method and returning the RestResponse as is. Because the data source is nullable, every method
 * uses a safe call.
 */
package org.dalrovio.myla311.repository

import com.ralvitia.networklib.network.RestResponse
import org.dalrovio.myla311.remotedatasource.YouTubeApi
import org.dalrovio.myla311.request.YouTubeChannelItems
import org.dalrovio.myla311.request.YouTubeChannelSearch
import org.dalrovio.myla311.request.YoutubeUserRequest
import org.dalrovio.myla311.request.YouTubeVideoDetailsResponse
import org.dalrovio.myla311.request.YouTubeVideoItems
import org.dalrovio.myla311.request.YoutubeChannelRequest
import org.dalrovio.myla311.request.YoutubeSearchRequest
import org.dalrovio.myla311.request.YoutubeVideoRequest

/**
 * When this is constructed with null, every method returns null without calling anything, so
 * callers must handle null as well as a failed response.
 */
class VideoRepository(private val remoteDataSource: YouTubeApi?) {

    /**
     * Forwards to fetchSubscriptions on the API.
     */
    fun fetchVideoFeed(requestWrapper: YoutubeChannelRequest): RestResponse<YouTubeChannelSearch>? {
        return remoteDataSource?.fetchSubscriptions(requestWrapper)
    }

    fun fetchVideoDetails(videoDetailsRequestWrapper: YoutubeVideoRequest): RestResponse<YouTubeVideoDetailsResponse>? {
        return remoteDataSource?.fetchVideos(videoDetailsRequestWrapper)
    }

    /**
     * The request may be null too and is passed to fetchChannels unchanged.
     */
    fun fetchVideoList(request: YoutubeUserRequest?): RestResponse<YouTubeChannelItems>? {
        return remoteDataSource?.fetchChannels(request)
    }

    /**
     * Forwards to searchVideos, returning video items.
     */
    fun fetchPlaylist(requestWrapper: YoutubeSearchRequest): RestResponse<YouTubeVideoItems>? {
        return remoteDataSource?.searchVideos(requestWrapper)
    }
}
