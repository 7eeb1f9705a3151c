/*
 * Plays one YouTube video in a YouTubePlayerView. onCreate sets the layout, reads an API key from
 * a string resource, starts player initialization with this activity as listener and reads the
 * video id from the intent. On success the player gets its fullscreen flags and this activity as
 * fullscreen listener, then loads the video unless the player restored its own state. A
 * recoverable failure shows the library's recovery dialog, whose result comes back through
 * onActivityResult to try initialization again. Any other failure is shown in a toast and logged.
 */
package org.dalrovio.myla311.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.LA.MyLA311.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {

    private final static String TAG = "YouTubePlayerActivity";
    private YouTubePlayerView playerView;
    /**
     * Request code given to the recovery dialog; onActivityResult does not check it and
     * re-initializes on any result.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private String youtubeAPIKey;
    private String videoID;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
            Log.e(TAG, "youtube init failed, user Recoverable Error : " + result);
        } else {
            // The result text is formatted into news_youtube_player_error, so that string needs
            // exactly one %s slot for it.
            String errorMessage = String.format(getString(R.string.news_youtube_player_error), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            Log.e(TAG, "youtube init failed : " + result);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase){
        super.attachBaseContext(LocaleHelper.INSTANCE.wrapContext(newBase));
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setFullscreenControlFlags(12);
        player.setOnFullscreenListener(this);
        // When wasRestored is true the player already holds its earlier video and position, so
        // loading again would restart playback.
        if (!wasRestored)
            player.loadVideo(videoID);
        Log.i(TAG, "youtube initialized successfully, start streaming");
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached after the recovery dialog's flow returns; initialization is tried again with the
        // same key whatever the resultCode.
        playerView.initialize(youtubeAPIKey, this);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        youtubeAPIKey = getString(R.string.google_maps_key);
        playerView = findViewById(R.id.youtubeView);
        // videoID is read only after this call. onInitializationSuccess loads it, so it must be
        // set by the time that callback runs.
        playerView.initialize(youtubeAPIKey, this);
        // A missing extra leaves videoID null.
        videoID = getIntent().getStringExtra("org.myla311.extras.YouTubePlayerActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog("YouTube Player Screen", this);
    }
}
