package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * This class manages the file creation and deletion operations.
 *
 */

public class FileUtils {

    /**
     * Creates a temporary file in the external cache directory
     * with the given prefix and suffix. The suffix defaults to ".jpg".
     *
     * @param context  the context
     * @param prefix   file name prefix
     * @param suffix   file extension
     * @return the file created
     * @throws IOException if the file creation fails
     */

    public static File createTempFile(Context context, String prefix, String suffix) throws IOException {
        // get the external cache directory and create the file in it
        File storageDir = context.getExternalCacheDir();
        if (suffix == null || suffix.isEmpty()) {
            suffix = ".jpg";
        }
        // The prefix must be at least three characters long, or createTempFile throws
        // IllegalArgumentException.
        return File.createTempFile(prefix, suffix, storageDir);
    }

    /**
     * This method deletes the file at the given path from the file system.
     *
     * @param filePath absolute path of the file.
     *
     * @return status of file deletion.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.delete();
    }

    /**
     * This method provides the extension of the given file.
     *
     * @param filePath absolute path of the file.
     *
     * @return the extension of the file.
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null) {
            return null;
        }
        // For example, if the filePath is "example.png" the extension is "png".
        String extension = "";
        // With no dot the result is "". A path such as "dir.d/file" returns the text after the dot
        // in the directory name.
        int i = filePath.lastIndexOf(".");
        if (i >= 0) {
            extension = filePath.substring(i + 1);
        }
        return extension;
    }

    /**
     * Returns null when the type or extension can't be resolved.
     */
    public static String getUriExtension(Context context, Uri uri) {

        String type, extension;
        // Content URIs are resolved through their MIME type; any other URI through the extension
        // in its path.
        if (Objects.equals(uri.getScheme(), "content")) {
            ContentResolver contentResolver = context.getContentResolver();
            MimeTypeMap map = MimeTypeMap.getSingleton();
            extension = map.getExtensionFromMimeType(
                    contentResolver.getType(uri)
            );
        } else {
            String str = uri.getPath();
            // Throws NullPointerException for a URI that has no path.
            type = Objects.requireNonNull(str);
            extension = MimeTypeMap.getFileExtensionFromUrl(
                    Uri.fromFile(
                            new File(type)
                    ).toString()
            );
        }
        return extension;
    }

}
