/*
 * Contract for a media-picking helper: create an intent, launch it, handle the activity result,
 * then read the media info or the error code. It is Serializable so it can be kept in a Bundle.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public interface MediaHandler extends Serializable {

    void launch(Fragment fragment, Intent intent);

    MediaInfo getMediaInfo();

    int handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    public MediaErrorCode getErrorCode();

    Intent createIntent(Activity activity, String label);

}
