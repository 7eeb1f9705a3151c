// Stand-in for play-services-vision's Frame, which no registry serves. It holds only the members
// the app calls: a frame built from a bitmap.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private Bitmap bitmap;

    private Frame() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        /**
         * With no bitmap set, this gives a frame whose bitmap is null; the real builder throws.
         */
        public Frame build() {
            return frame;
        }
    }
}
