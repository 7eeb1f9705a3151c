/*
 * Shows a toast for a MediaErrorCode. getMessage picks, for each code, either a string resource
 * set in the matching public field or the built-in English format. showToast then fills the format
 * with the code's CODE value and shows it, or logs instead when no message exists. Callers
 * override a message by assigning a resource id to its field before calling showToast.
 */
package app.media;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UIHelper {

    /**
     * Each default format has one `%1$s` placeholder, which showToast fills with `errorCode.CODE`.
     */
    private static final String MSG_CAMERA_NOT_SUPPORTED = "Your device does not support camera. Error Code = %1$s ";
    private static final String MSG_IMAGE_CREATION_FAILED = "Failed to create image file. Error Code = %1$s ";
    private static final String MSG_DIR_CREATION_FAILED = "Failed to create album directory. Error Code = %1$s ";
    private static final String MSG_NULL_IMAGE_FILE = "Failed to load selected photo. Error Code = %1$s ";
    private static final String MSG_EMPTY_CURSOR = "Failed to load selected photo. Error Code = %1$s ";
    private static final String MSG_NULL_CURSOR = "Failed to load selected photo. Error Code = %1$s ";
    private static final String MSG_NULL_IMAGE_URI = "Failed to load selected photo. Error Code = %1$s ";
    private static final String MSG_NULL_INTENT = "Failed to load selected photo. Error Code = %1$s ";
    private static final String MSG_GALLERY_APP_NOT_FOUND = "Your device does not contain any app to view photo from gallery. Error Code = %1$s ";
    /**
     * With no resource id set, IMAGE_NOT_SELECTED and VIDEO_NOT_SELECTED produce a null message,
     * so a cancelled pick is only logged and shows no toast.
     */
    private static final String MSG_IMAGE_NOT_SELECTED = null;
    private static final String MSG_INVALID_DOC_FORMAT = "Invalid document selected. Error Code = %1$s ";
    private static final String MSG_VIDEO_NOT_SELECTED = null;

    /**
     * Each field holds a string resource id: the default -1 keeps the built-in text, and any other
     * value is passed to `Context.getString`.
     */
    public int cameraNotSupportedCode = -1;
    public int imageCreationFailedCode = -1;
    public int dirCreationFailedCode = -1;
    public int nullImageFileCode = -1;
    public int emptyCursorCode = -1;
    public int nullCursorCode = -1;
    public int nullImageUriCode = -1;
    public int nullIntentCode = -1;
    public int imageNotSelectedCode = -1;
    public int galleryAppNotFoundCode = -1;
    public int invalidDocFormatCode = -1;
    public int videoNotSelectedCode = -1;

    /**
     * Codes not listed in the switch, such as NONE, reach the default branch and return null,
     * which makes showToast log instead of showing a toast.
     */
    private String getMessage(Context context, MediaErrorCode errorCode) {
        String text = null;

        switch (errorCode) {
            case CAMERA_NOT_SUPPORTED:
                text = resolveMessage(context, MSG_CAMERA_NOT_SUPPORTED, cameraNotSupportedCode);
                break;

            case IMAGE_CREATION_FAILED:
                text = resolveMessage(context, MSG_IMAGE_CREATION_FAILED, imageCreationFailedCode);
                break;

            case DIR_CREATION_FAILED:
                text = resolveMessage(context, MSG_DIR_CREATION_FAILED, dirCreationFailedCode);
                break;

            case NULL_IMAGE_FILE:
                text = resolveMessage(context, MSG_NULL_IMAGE_FILE, nullImageFileCode);
                break;

            case EMPTY_CURSOR:
                text = resolveMessage(context, MSG_EMPTY_CURSOR, emptyCursorCode);
                break;

            case NULL_CURSOR:
                text = resolveMessage(context, MSG_NULL_CURSOR, nullCursorCode);
                break;

            case NULL_IMAGE_URI:
                text = resolveMessage(context, MSG_NULL_IMAGE_URI, nullImageUriCode);
                break;

            case NULL_INTENT:
                text = resolveMessage(context, MSG_NULL_INTENT, nullIntentCode);
                break;

            case IMAGE_NOT_SELECTED:
                text = resolveMessage(context, MSG_IMAGE_NOT_SELECTED, imageNotSelectedCode);
                break;

            case GALLERY_APP_NOT_FOUND:
                text = resolveMessage(context, MSG_GALLERY_APP_NOT_FOUND, galleryAppNotFoundCode);
                break;

            case INVALID_DOC_FORMAT:
                text = resolveMessage(context, MSG_INVALID_DOC_FORMAT, invalidDocFormatCode);
                break;

            case VIDEO_NOT_SELECTED:
                text = resolveMessage(context, MSG_VIDEO_NOT_SELECTED, videoNotSelectedCode);
                break;

            default:
                break;
        }

        return text;
    }

    private String resolveMessage(Context context, String msg, int value) {
        String text = null;

        if (value != -1) {
            // A resource string also goes through `String.format` in showToast; if it has no
            // placeholder, the extra argument is ignored.
            text = context.getString(value);
        } else {
            text = msg;
        }

        return text;
    }

    public void showToast(Context context, MediaErrorCode errorCode) {
        String msg = getMessage(context, errorCode);

        if (msg != null) {
            // For example, NULL_INTENT with CODE 5 and no resource id shows "Failed to load
            // selected photo. Error Code = 5 ".
            Toast.makeText(context, String.format(msg, errorCode.CODE),
                    Toast.LENGTH_LONG).show();
        } else {
            Log.e("UIHelper", "showToastFor(Context, ErrorCode) is ignored as message is null " +
                    "for error code '" + errorCode + "'.");
        }
    }
}
