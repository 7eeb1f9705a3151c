// Stand-in for play-services-vision's BarcodeDetector, which no registry serves. It holds only the
// members the app calls and decodes with ZXing (com.google.zxing:core).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeDetector {

    private BarcodeDetector() {
    }

    /**
     * Always true in this stub, whereas the real detector reports false until its native library
     * is ready.
     */
    public boolean isOperational() {
        return true;
    }

    /** Holds no native detector, so there is nothing to free. */
    public void release() {
    }

    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            return barcodes;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Yields at most one barcode, stored under key 0, whereas the real detector can return
            // several barcodes from one frame.
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            barcodes.append(0, new Barcode(result.getText()));
        } catch (NotFoundException e) {
            // No barcode in this frame.
        }
        return barcodes;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** Every format is read (0 is ALL_FORMATS). */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
