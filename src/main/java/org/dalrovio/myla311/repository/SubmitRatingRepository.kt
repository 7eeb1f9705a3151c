/*
 * Turns a RatingFeedback into a RatingRequest and posts it through the logger rating source. The
 * request pairs an AppRating, built from the feedback's rating, comment, date and user fields,
 * with a MetaData block copied field by field from LogCampManager's application metadata.
 */
package org.dalrovio.myla311.repository

import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.network.RestResponse
import org.dalrovio.myla311.model.MetaData
import org.dalrovio.myla311.model.AppRating
import org.dalrovio.myla311.model.RatingRequest
import org.dalrovio.myla311.model.RatingResponse
import org.dalrovio.myla311.model.UserInfo
import org.dalrovio.myla311.model2.RatingFeedback
import org.dalrovio.myla311.remotedatasource.LoggerRatingDataSource

class SubmitRatingRepository(private val remoteDataSource: LoggerRatingDataSource) {

    /**
     * The metadata is read at call time, so it reflects whatever LogCampManager holds at that
     * moment; the feedback's URI is passed to the data source separately, not inside the request
     * body.
     */
    fun submitRating(rating: RatingFeedback): RestResponse<RatingResponse> {
        val ratingRequest = RatingRequest()

        val appRating = AppRating()

        appRating.rating = rating.getRating()
        appRating.comment = rating.getComment()

        // User name and ID go into a nested UserInfo attached to the rating rather than directly
        // onto AppRating.
        val userInfo = UserInfo()
        userInfo.userName = rating.getUserName()
        userInfo.userId = rating.getUserId()
        appRating.userInfo = userInfo
        appRating.dateTime = rating.getDateTime()

        val meta = LogCampManager.applicationMeta

        val appMetaData = MetaData()
        appMetaData.appId = meta.applicationId
        appMetaData.appKey = meta.applicationKey
        appMetaData.device = meta.device
        appMetaData.deviceId = meta.deviceID
        appMetaData.versionCode = meta.versionCode
        // The metadata's versionName maps to appVersion, while versionCode keeps a field of its
        // own.
        appMetaData.appVersion = meta.versionName
        appMetaData.appPackage = meta.packageName
        appMetaData.deviceModel = meta.deviceModel
        appMetaData.osVersion = meta.osVersion
        appMetaData.platform = meta.platform
        appMetaData.timeZone = meta.timeZone
        appMetaData.ipAddress = meta.ipAddress

        ratingRequest.appRating = appRating
        ratingRequest.metaData = appMetaData

        return remoteDataSource.submitLoggerRating(ratingRequest, rating.getUri())
    }
}
