package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

/**
 * This class handles bitmap decoding with various operations such as
 * loading a scaled version of a large image to avoid OutOfMemoryException.
 */

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * Calculates the sample size for the image being decoded
     * in order to load a smaller bitmap into memory.
     *
     * @param options   Bitmap options containing the height and width values
     * @param reqWidth  requested bitmap width
     * @param reqHeight requested bitmap height
     * @return sample size for decoding the image or 1 if not sampled
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        // if both the height and width values of the options are less than requested, return 1
        if ((reqHeight <= 0 && reqWidth <= 0) || (options.outHeight <= reqHeight && options.outWidth <= reqWidth)) {
            // Returns 1 when both requested sizes are non-positive or the image already fits. If
            // only one size is non-positive, the division below can give 0 or an infinite value.
            return 1;
        }
        // for landscape images sample by height, otherwise use width
        final int sample;
        if (options.outWidth > options.outHeight) {
            sample = Math.round((float) options.outHeight / reqHeight);
        } else {
            sample = Math.round((float) options.outWidth / reqWidth);
        }
        // the size is used multiplicatively to sample both the axis,
        // so subsequent operations would have the squared effect.
        final float actualPixels = (float) (options.outWidth * options.outHeight);
        // Example: a request of 100x100 gives reqPixels of 20000. A 4000x3000 image starts at
        // round(3000/100)=30, and 12e6/900 is about 13333, which is at or below 20000, so the
        // result stays 30.
        final float reqPixels = reqWidth * reqHeight * 2;
        // although sampling any image with its height or width,
        // the actual area of the total image may be high.
        // so choose to keep this under twice the requested total area.
        int inSampleSize = sample;
        // Grows the sample until the decoded area is no more than twice the requested area.
        while (actualPixels / (inSampleSize * inSampleSize) > reqPixels) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Loads a scaled down version of the image (with approximate requested dimensions).
     *
     * @param path Absolute path of the image file.
     * @return the scaled bitmap
     */

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // Null means invalid arguments or a failed decode.
        if (path == null || reqWidth <= 0 || reqHeight <= 0) {
            Log.e(TAG, "return null, reqWidth = " + reqWidth +
                    ", reqHeight = " + reqHeight);
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: only outWidth and outHeight are filled in, and no pixels are allocated.
        options.inJustDecodeBounds = true;
        // this requests for just the bounds
        BitmapFactory.decodeFile(path, options);
        // requesting for the actual bitmap with sampled size
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        Log.e(TAG, "reqWidth = " + reqWidth +
                ", reqHeight = " + reqHeight +
                ", inSampleSize = " + options.inSampleSize);
        // Must be cleared, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            //catches OutOfMemory Error etc...
            Log.e(TAG, "bitmap decoding failed, reqWidth = " + reqWidth +
                    ", reqHeight = " + reqHeight, e);
            return null;
        }
    }

    /**
     * Loads a scaled down version of the image (with approximate requested dimensions).
     * And optionally rotates it by checking the orientation attribute in the Exif data
     * embedded by the camera (which might be ignored).
     *
     * @param path   Absolute path of the image file.
     * @param rotate whether to rotate the returned bitmap or not
     * @return the bitmap
     */
    public static Bitmap decodeSampledBitmapWithExif(String path, int reqWidth, int reqHeight, boolean rotate) {
        // The bitmap is sampled before it is rotated, so the rotation works on the smaller bitmap.
        Bitmap bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
        if (bitmap != null && rotate) {
            return rotateBitmapByExif(path, bitmap);
        }
        return bitmap;
    }

    public static int getExifOrientation(Context context,Uri selectedImage){
        InputStream inputStream = null;
        // Returns the raw EXIF orientation tag, which defaults to 1 (normal). It returns 0 only
        // when the stream can't be opened or read.
        int angle = 0;
        try {
            inputStream = context.getContentResolver().openInputStream(selectedImage);
            if (inputStream != null) {
                ExifInterface exifInterface = new ExifInterface(inputStream);
                angle = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                // The stream is only closed on success. An exception skips the close.
                inputStream.close();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return angle;
    }

    /**
     * On success the input bitmap is recycled and a new one is returned. On any failure or unknown
     * orientation the same bitmap is returned unchanged.
     */
    public static Bitmap rotateBitmapByExif(String path, Bitmap bitmap) {
        final int orientation;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Throwable e) {
            //included runtime exceptions
            Log.e(TAG, "failed to read Exif Attributes", e);
            return bitmap;
        }
        if (orientation == ExifInterface.ORIENTATION_NORMAL) {
            Log.e(TAG, "rotation not required");
            return bitmap;
        }
        Log.e(TAG, "orientation = " + orientation);
        final Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_TRANSVERSE: // 7
                matrix.setRotate(-90);
                // Transverse and transpose combine a rotation with a mirror. postScale applies the
                // mirror after the rotation.
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE: // 5
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180: // 3
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:  // 6
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270: // 8
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: // 2
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: // 4
                // A vertical flip is done as a 180-degree rotation followed by a horizontal
                // mirror.
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            default:
                Log.e(TAG, "orientation undefined for image");
                return bitmap;
        }
        try {
            final Bitmap scaledBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The input is recycled only after the copy is created, so a failure leaves the
            // caller's bitmap usable.
            bitmap.recycle();
            return scaledBitmap;
        } catch (Throwable e) {
            Log.e(TAG, "unable to rotate image", e);
            return bitmap;
        }
    }

    /**
     * Takes an EXIF orientation value. Only the three pure rotations rotate; every other value
     * returns an unrotated copy. The input is never recycled.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Log.d(TAG, orientation+"");
        if (bitmap == null) {
            return null;
        }
        int rotate = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:          // 6
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:         // 3
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:         // 8
                rotate = 270;
                break;
        }
        Matrix matrix = new Matrix();
        if (orientation != 0f)
        matrix.preRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }
}
