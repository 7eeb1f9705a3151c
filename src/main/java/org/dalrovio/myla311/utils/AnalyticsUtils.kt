/*
 * Sends Firebase Analytics data for the app: screen views from fragments and activities, named
 * events, and the analytics user ID. Every public method passes the same flavor check before it
 * touches Firebase. fireEvent is the shared path for custom events, and
 * navigationDrawerSelectionEvent goes through it. fireEvent adds session state, device details and
 * a user ID to each event. User identity in fireEvent and setUserId comes from hasActiveSession()
 * and the profile stored under "EXTRA_USER_INFO", with "N/A" as the fallback.
 */
package org.dalrovio.myla311.utils

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.Keep
import com.LA.MyLA311.R
import com.google.firebase.analytics.FirebaseAnalytics
import f.d.a.b.util.SessionManager.hasActiveSession
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.RequestBase
import org.dalrovio.myla311.app.session.SessionManager

object AnalyticsUtils {

    //bundle key of the selected navigation item
    private const val NAVIGATION_ITEM_NAME:String="navigation_item_name"

    @Keep
    fun navigationDrawerSelectionEvent(activity: Activity, menuItem: MenuItem){

        // The value is the item's displayed title text. Because it goes through fireEvent, the
        // session and device params are sent with it.
        val data=HashMap<String,Any>()
        data[NAVIGATION_ITEM_NAME]=menuItem.title.toString()
        fireEvent(activity,"navigation_item_selected",data)

    }

    @Keep
    fun printLog(screenName: String, fragment: Fragment){
        // Build flavor check: only prod and qa builds report analytics
        if ("prod".equals("prod", ignoreCase = true)
            || "prod".equals(
                "qa",
                ignoreCase = true
            )
        ) {

            // The fragment must be attached, because its activity supplies both the Firebase
            // instance and the setCurrentScreen target; the fragment's class name becomes the
            // screen class.
            val mFirebaseAnalytics=FirebaseAnalytics.getInstance(fragment.activity)

            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)

            mFirebaseAnalytics.setCurrentScreen(fragment.activity,screenName,fragment::class.java.simpleName)

            // Firebase reads this value in milliseconds.
            mFirebaseAnalytics.setMinimumSessionDuration(100)

            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen")
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName)
            // A screen whose name matches the home_screen string, ignoring case, still becomes the
            // current screen but logs no VIEW_ITEM event.
            if (!screenName.equals(fragment.getString(R.string.home_screen),true)) {
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
            }
        }
    }

    //log excluding Home
    @Keep
    fun printLog(screenName: String, activity: Activity) {
        // Build flavor check: only prod and qa builds report analytics
        if ("prod".equals("prod", ignoreCase = true)
            || "prod".equals(
                "qa",
                ignoreCase = true
            )
        ) {
            // This follows the same flow as the fragment overload, but the activity itself
            // supplies the context and the screen class name.
            val mFirebaseAnalytics=FirebaseAnalytics.getInstance(activity)

            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)

            mFirebaseAnalytics.setCurrentScreen(activity,screenName,activity::class.java.simpleName)

            mFirebaseAnalytics.setMinimumSessionDuration( 100)

            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen")
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName)

            if (!screenName.equals(activity.getString(R.string.home_screen),true)) {
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
            }

        }
    }

    @Keep
    fun fireEvent(context: Context, eventName: String, data: HashMap<String,Any>?){

       // Build flavor check: only prod and qa builds report analytics
       if ("prod".equals("prod", ignoreCase = true)
            || "prod".equals(
                "qa",
                ignoreCase = true
            )
        ) {

           val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

           // The standard params go in first, so any entry in data with the same key, such as
           // "user_id", overwrites them.
           val params = Bundle()

           val isUserLoggedIn = hasActiveSession()
           params.putBoolean("session_active", isUserLoggedIn)

           // Device details are built from a new RequestBase on each call, so date_time reflects
           // the moment the event fires.
           val deviceInfo = DeviceInfo.createDeviceInfo(RequestBase())
           params.putString("device_token", deviceInfo.deviceToken)
           params.putString("app_version", deviceInfo.appVersion)
           params.putString("date_time", deviceInfo.dateAndTime)
           params.putString("device_model", deviceInfo.deviceModel)
           params.putString("os_version", deviceInfo.osVersion)
           if (isUserLoggedIn) {
               // The profile is read only when a session is active. A null id puts a null
               // "user_id" string into the bundle.
               val extraUserInfo = SessionManager.getSessionStore()
                   .getProperty<UserProfile>("EXTRA_USER_INFO")
               params.putString("user_id",extraUserInfo.id?.toString())
           } else {
               params.putString("user_id", "N/A")
           }

           if (data!=null) {
                // Every value is stored as its toString() text, so 3 arrives as "3" and true as
                // "true".
                for (item in data){
                    params.putString(item.key, item.value.toString())
                }
            }
           firebaseAnalytics.logEvent(eventName, params)
       }
    }

    @Keep
    fun setUserId(context: Context){
        // Build flavor check: only prod and qa builds report analytics
        if ("prod".equals("prod", ignoreCase = true)
            || "prod".equals(
                "qa",
                ignoreCase = true
            )
        ) {
            val mFirebaseAnalytics=FirebaseAnalytics.getInstance(context)

            // This uses the same identity rule as fireEvent: the stored profile's id with an
            // active session, otherwise "N/A".
            val isUserLoggedIn = hasActiveSession()
            if (isUserLoggedIn) {
                val extraUserInfo = SessionManager.getSessionStore()
                    .getProperty<UserProfile>("EXTRA_USER_INFO")

                mFirebaseAnalytics.setUserId(extraUserInfo.id.toString())
            } else {
                mFirebaseAnalytics.setUserId("N/A")
            }
        }
    }
}
