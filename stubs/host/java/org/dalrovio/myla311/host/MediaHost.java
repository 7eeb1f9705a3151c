// Stand-in for a device's video decoder, which the host lacks: under Robolectric the platform's
// MediaMetadataRetriever (which ThumbnailUtils and the image loader read a video's frame through)
// decodes nothing. A device decodes a video wherever the app copies it to, so this decoder knows
// a video by its bytes: the host, when it hands the app a video as the camera or the gallery
// would, tells it the frame that video shows (video), and any file with those bytes then gives
// that frame, with its size and length. Other data sources behave as Robolectric's own shadow.
// Handed to the platform in src/test/resources/robolectric.properties (shadows=).
package org.dalrovio.myla311.host;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@Implements(MediaMetadataRetriever.class)
public class MediaHost extends ShadowMediaMetadataRetriever {
  private static final int WIDTH = 320;
  private static final int HEIGHT = 240;
  private static final long DURATION_MS = 2000;
  /** The frame colour of each video the host handed over, by the digest of its bytes. */
  private static final Map<String, Integer> videos = new HashMap<>();

  private Bitmap frame;

  /** The video in file (as the host hands it to the app) shows frames of this colour. */
  public static void video(File file, int color) throws IOException {
    videos.put(digest(file), color);
  }

  @Implementation
  @Override
  protected void setDataSource(String path) {
    super.setDataSource(path);
    File file = new File(path);
    Integer color = null;
    try {
      if (file.isFile()) color = videos.get(digest(file));
    } catch (IOException e) {
      throw new IllegalArgumentException(path, e);
    }
    frame = null;
    if (color != null) {
      frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
      frame.eraseColor(color);
    }
  }

  @Implementation
  @Override
  protected String extractMetadata(int keyCode) {
    if (frame == null) return super.extractMetadata(keyCode);
    // Size and length are fixed for every video, and other keys give null where a real decoder may
    // answer.
    switch (keyCode) {
      case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return String.valueOf(WIDTH);
      case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return String.valueOf(HEIGHT);
      case MediaMetadataRetriever.METADATA_KEY_DURATION: return String.valueOf(DURATION_MS);
      case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO: return "yes";
      default: return null;
    }
  }

  /** Every moment of the video shows its frame. */
  @Implementation
  @Override
  protected Bitmap getFrameAtTime(long timeUs, int option) {
    // The option is ignored too.
    if (frame == null) return super.getFrameAtTime(timeUs, option);
    return frame.copy(frame.getConfig(), true);
  }

  private static String digest(File file) throws IOException {
    try {
      return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath())));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
