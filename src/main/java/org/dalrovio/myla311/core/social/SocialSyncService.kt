/*
 * Started service that periodically refreshes social feeds on one background thread. onCreate
 * reads the stored configuration and schedules each task whose frequency is set. onDestroy stops
 * those tasks, and the companion helpers start or stop the service by explicit Intent.
 */
package org.dalrovio.myla311.core.social

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import org.dalrovio.myla311.dao.ConfigurationDao
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class SocialSyncService : Service() {

    private var executor: ScheduledExecutorService? = null

    override fun onCreate() {
        super.onCreate()

        // A single thread means the scheduled tasks never overlap one another.
        this.executor = Executors.newSingleThreadScheduledExecutor()
        val config = ConfigurationDao.getConfiguration()

        Log.e("SocialSync", "Scheduling YouTube task at ${config.youtubeFeedFrequency} seconds")
        Log.e("SocialSync", "Scheduling Twitter task at ${config.twitterFeedFrequency} seconds")
        Log.e("SocialSync", "Scheduling Facebook task at ${config.facebookFeedFrequency} seconds")

        // Schedule the Twitter task.
        config.twitterFeedFrequency?.let {
            val frequency = it.toLong()

            // An initial delay of 0 runs the task at once; with a frequency of 300, each later run
            // starts 300 seconds after the previous one finishes, not after it starts.
            executor?.scheduleWithFixedDelay(TwitterSyncTask(this), 0, frequency, TimeUnit.SECONDS)
        }

        // Schedule the YouTube task.
        config.youtubeFeedFrequency?.let {
            val frequency = it.toLong()

            executor?.scheduleWithFixedDelay(YoutubeSyncTask(this), 0, frequency, TimeUnit.SECONDS)
        }
    }

    override fun onDestroy() {
        Log.e("SocialSync", "Shutting down social sync")
        // shutdownNow cancels pending runs and interrupts any task in progress.
        executor?.shutdownNow()

        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        fun startSync(context: Context) {
            val intent = Intent(context, SocialSyncService::class.java)
            context.startService(intent)
        }

        fun stopSync(context: Context) {
            val intent = Intent(context, SocialSyncService::class.java)
            context.stopService(intent)
        }
    }
}
