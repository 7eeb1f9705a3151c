// Stand-in for the YouTube Android Player API (not served by any registry): only the members the
// app calls. It plays nothing.
package com.google.android.youtube.player;

import android.app.Activity;

/** Stand-in: the activity base that hosts a {@link YouTubePlayerView}. */
public class YouTubeBaseActivity extends Activity {
}
