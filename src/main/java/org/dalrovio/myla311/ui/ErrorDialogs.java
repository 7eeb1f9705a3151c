/*
 * Turns numeric error codes into dialog text and shows it. A static table maps known codes,
 * including the network failure codes from NetworkErrorCodes, to a message resource and a flag for
 * appending the code; codes outside the table fall back to a caller-supplied title and message.
 * ErrorDialogBuilder is the public entry: it collects the fallback resources and the code, then
 * either builds the text or shows it in a MessageDialog2, preferring the table entry whenever one
 * exists.
 */
package org.dalrovio.myla311.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.config.NetworkErrorCodes;
import org.dalrovio.myla311.config.ResponseCodes;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.utils.TextFormatter;

public class ErrorDialogs {
    /**
     * One table entry: message resource, optional title resource, and whether the numeric code is
     * appended below the text.
     */
    static class ErrorMessage {
        private int titleResId;
        private int messageResId;
        private boolean showErrorCode;

        public ErrorMessage(int messageResId, boolean showErrorCode) {
            // A title of -1 means the dialog has no title; every entry in the table uses this
            // constructor, so table dialogs are untitled.
            this(-1, messageResId, showErrorCode);
        }

        public ErrorMessage(int titleResId, int messageResId, boolean showErrorCode) {
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.showErrorCode = showErrorCode;
        }
    }

    /**
     * Keyed by error code; filled once when the class loads and only read afterwards.
     */
    private static final SparseArray<ErrorMessage> ERROR_MESSAGE = new SparseArray<>();

    static {
        // Codes 8002 and 8003 reuse the 1005 text and 8004 reuses the 1007 text, but unlike 1005
        // and 1007 they hide the code.
        ERROR_MESSAGE.put(8002, new ErrorMessage(R.string.error_messages_error_code_1005, false));
        ERROR_MESSAGE.put(8003, new ErrorMessage(R.string.error_messages_error_code_1005, false));
        ERROR_MESSAGE.put(8004, new ErrorMessage(R.string.error_messages_error_code_1007, false));
        ERROR_MESSAGE.put(8005, new ErrorMessage(R.string.error_messages_error_code_8005, false));
        ERROR_MESSAGE.put(8006, new ErrorMessage(R.string.error_messages_error_code_8006, false));
        ERROR_MESSAGE.put(8007, new ErrorMessage(R.string.error_messages_error_code_8007, false));
        ERROR_MESSAGE.put(8008, new ErrorMessage(R.string.error_messages_error_code_8008, false));

        ERROR_MESSAGE.put(9001, new ErrorMessage(R.string.error_messages_error_code_9001, false));

        ERROR_MESSAGE.put(1001, new ErrorMessage(R.string.error_messages_error_code_1001, false));
        ERROR_MESSAGE.put(1003, new ErrorMessage(R.string.error_messages_error_code_1003, true));
        ERROR_MESSAGE.put(1009, new ErrorMessage(R.string.error_messages_error_code_1009, true));
        ERROR_MESSAGE.put(1010, new ErrorMessage(R.string.error_messages_error_code_1010, true));

        ERROR_MESSAGE.put(1002, new ErrorMessage(R.string.error_messages_error_code_1002, true));
        ERROR_MESSAGE.put(1004, new ErrorMessage(R.string.error_messages_error_code_1004, true));
        ERROR_MESSAGE.put(1005, new ErrorMessage(R.string.error_messages_error_code_1005, true));
        ERROR_MESSAGE.put(1006, new ErrorMessage(R.string.error_messages_error_code_1006, true));
        ERROR_MESSAGE.put(1007, new ErrorMessage(R.string.error_messages_error_code_1007, true));
        ERROR_MESSAGE.put(1008, new ErrorMessage(R.string.error_messages_error_code_1008, true));

        ERROR_MESSAGE.put(2001, new ErrorMessage(R.string.error_messages_error_code_2001, false));
        ERROR_MESSAGE.put(2002, new ErrorMessage(R.string.error_messages_error_code_2002, true));
        ERROR_MESSAGE.put(2003, new ErrorMessage(R.string.error_messages_error_code_2003, true));
        ERROR_MESSAGE.put(2004, new ErrorMessage(R.string.error_messages_error_code_2004, false));
        ERROR_MESSAGE.put(2005, new ErrorMessage(R.string.error_messages_error_code_2005, true));
        ERROR_MESSAGE.put(2007, new ErrorMessage(R.string.error_messages_error_code_2007, false));
        ERROR_MESSAGE.put(2008, new ErrorMessage(R.string.error_messages_error_code_2008, true));

        ERROR_MESSAGE.put(3001, new ErrorMessage(R.string.error_messages_error_code_3001, true));
        ERROR_MESSAGE.put(3003, new ErrorMessage(R.string.error_messages_error_code_3003, true));
        ERROR_MESSAGE.put(3005, new ErrorMessage(R.string.error_messages_error_code_3005, true));
        ERROR_MESSAGE.put(3007, new ErrorMessage(R.string.error_messages_error_code_3007, true));
        ERROR_MESSAGE.put(3008, new ErrorMessage(R.string.error_messages_error_code_3008, true));
        ERROR_MESSAGE.put(3009, new ErrorMessage(R.string.error_messages_error_code_3009, true));
        ERROR_MESSAGE.put(3010, new ErrorMessage(R.string.error_messages_error_code_3010, true));
        ERROR_MESSAGE.put(3012, new ErrorMessage(R.string.error_messages_error_code_3012, true));
        ERROR_MESSAGE.put(3015, new ErrorMessage(R.string.error_messages_error_code_3015, true));
        ERROR_MESSAGE.put(3016, new ErrorMessage(R.string.error_messages_error_code_3016, true));
        ERROR_MESSAGE.put(3017, new ErrorMessage(R.string.error_messages_error_code_3017, true));
        ERROR_MESSAGE.put(3018, new ErrorMessage(R.string.error_messages_error_code_3018, false));

        ERROR_MESSAGE.put(3002, new ErrorMessage(R.string.error_messages_error_code_3002, true));
        ERROR_MESSAGE.put(3004, new ErrorMessage(R.string.error_messages_error_code_3004, true));
        ERROR_MESSAGE.put(3006, new ErrorMessage(R.string.error_messages_error_code_3006, true));
        ERROR_MESSAGE.put(3011, new ErrorMessage(R.string.error_messages_error_code_3011, true));
        ERROR_MESSAGE.put(3013, new ErrorMessage(R.string.error_messages_error_code_3013, true));
        ERROR_MESSAGE.put(3014, new ErrorMessage(R.string.error_messages_error_code_3014, true));


        ERROR_MESSAGE.put(4001, new ErrorMessage(R.string.error_messages_error_code_4001, true));
        ERROR_MESSAGE.put(4002, new ErrorMessage(R.string.error_messages_error_code_4002, true));
        ERROR_MESSAGE.put(4003, new ErrorMessage(R.string.error_messages_error_code_4003, false));
        ERROR_MESSAGE.put(4004, new ErrorMessage(R.string.error_messages_error_code_4004, false));
        ERROR_MESSAGE.put(4005, new ErrorMessage(R.string.error_messages_error_code_4005, false));

        ERROR_MESSAGE.put(4010, new ErrorMessage(R.string.error_messages_error_code_4010, true));
        ERROR_MESSAGE.put(4011, new ErrorMessage(R.string.error_messages_error_code_4011, true));
        ERROR_MESSAGE.put(4012, new ErrorMessage(R.string.error_messages_error_code_4012, true));
        ERROR_MESSAGE.put(4013, new ErrorMessage(R.string.error_messages_error_code_4013, false));
        ERROR_MESSAGE.put(4014, new ErrorMessage(R.string.error_messages_error_code_4014, false));

        ERROR_MESSAGE.put(4006, new ErrorMessage(R.string.error_messages_error_code_4006, true));
        ERROR_MESSAGE.put(4007, new ErrorMessage(R.string.error_messages_error_code_4007, false));
        ERROR_MESSAGE.put(4008, new ErrorMessage(R.string.error_messages_error_code_4008, true));

        // Network failures share one generic message with the code shown. SparseArray.put replaces
        // an existing key, so a companion code equal to a numeric key above would take over that
        // entry.
        NetworkErrorCodes.Companion utilCompanion = NetworkErrorCodes.companion;
        ERROR_MESSAGE.put(utilCompanion.getUnknownCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getIoExceptionCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getBindExceptionCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getConnectExceptionCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getHttpRetryExceptionCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getMalformedUrlCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getNoRouteToHostCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getPortUnreachableCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getProtocolExceptionCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getSocketExceptionCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getSocketTimeoutCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getUnknownHostCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getUnknownServiceCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
        ERROR_MESSAGE.put(utilCompanion.getUriSyntaxExceptionCode(), new ErrorMessage(R.string.error_messages_error_code_6xxx, true));
    }

    /**
     * Precondition: the code must be in the table, otherwise msg is null and reading its fields
     * throws NullPointerException; hasErrorMessage checks this first. For a flagged code such as
     * 1003, the resolved text is followed by a small line formatted from error_code_format with
     * 1003.
     */
    static CharSequence getErrorMessage(Context context, int errorCode) {
        ErrorMessage msg = ERROR_MESSAGE.get(errorCode);

        CharSequence message = context.getString(msg.messageResId);
        if (msg.showErrorCode) {
            // TextUtils.concat keeps the span styling of the HTML-converted part, which plain
            // string joining would lose.
            message = TextUtils.concat(message, TextFormatter.toSpanned("<br><small>" + context.getString(R.string.error_code_format, errorCode) + "</small></br>"));
        }

        return message;
    }

    /**
     * Fallback path for codes outside the table: the caller's message resource, with the code line
     * added using the same markup as getErrorMessage.
     */
    static CharSequence getMessage(Context context, int messageResId, int errorCode) {
        CharSequence message = context.getString(messageResId);

        // show the error code unless it is 311 or the code of ResponseCodes.responseCodes
        if ((errorCode != 311) && (errorCode != ResponseCodes.responseCodes.getCode()))
        {
            message = TextUtils.concat(message, TextFormatter.toSpanned("<br><small>" + context.getString(R.string.error_code_format, errorCode) + "</small></br>"));
        }

        return message;
    }

    /**
     * True only when the code has a table entry, which decides between the two paths in
     * ErrorDialogBuilder.
     */
    static boolean hasErrorMessage(int errorCode) {
        ErrorMessage msg = ERROR_MESSAGE.get(errorCode);
        return msg != null;
    }

    /**
     * Same precondition as getErrorMessage: the code must be in the table. The title branch only
     * matters for an entry given a title resource.
     */
    static void showErrorDialog(Context context, int errorCode) {
        ErrorMessage msg = ERROR_MESSAGE.get(errorCode);

        String title = null;
        if (msg.titleResId != -1) {
            title = context.getString(msg.titleResId);
        }
        CharSequence message = getErrorMessage(context, errorCode);

        new MessageDialog2(title, message).show(context);
    }

    /**
     * A messageTitleResId of -1, which setDefaults accepts, gives an untitled dialog.
     */
    static void showMessageDialog(Context context, int messageTitleResId, int messageResId, int errorCode) {
        String title = null;
        if (messageTitleResId != -1) {
            title = context.getString(messageTitleResId);
        }

        CharSequence message = getMessage(context, messageResId, errorCode);

        new MessageDialog2(title, message).show(context);
    }

    /**
     * Collects a fallback title and message plus an error code, then resolves them; both setters
     * return this so calls chain.
     */
    public static class ErrorDialogBuilder {

        private Context context;
        int titleResId;
        int messageResId;
        int errorCode;

        public ErrorDialogBuilder(Context context) {
            this.context = context;

            // -1 marks each value as unset; buildMessage and show reject an unset message or code,
            // while an unset title just means no title.
            titleResId = -1;
            messageResId = -1;
            errorCode = -1;
        }


        /**
         * The message and title given here are used only when the error code has no table entry.
         */
        public ErrorDialogBuilder setDefaults(int titleResId, int messageResId) {
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            return this;
        }

        public ErrorDialogBuilder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /**
         * Example: with code 2001, which is in the table without the flag, the result is only the
         * 2001 text; with a code absent from the table, say 500, the default message is returned
         * plus an error-code line, which is dropped only for 311 or the ResponseCodes code.
         */
        public CharSequence buildMessage() {
            if ((messageResId == -1)) {
                throw new IllegalArgumentException("Missing default attributes");
            }
            if (errorCode == -1) {
                throw new IllegalArgumentException("Missing error code");
            }

            if (hasErrorMessage(errorCode)) {
                return getErrorMessage(context, errorCode);
            } else {
                return getMessage(context, messageResId, errorCode);
            }
        }

        /**
         * Checks and branches exactly like buildMessage but shows a dialog; the default title
         * applies only on the fallback path, since table dialogs take their title from the entry.
         */
        public void show() {
            if ((messageResId == -1)) {
                throw new IllegalArgumentException("Missing default attributes");
            }
            if (errorCode == -1) {
                throw new IllegalArgumentException("Missing error code");
            }

            if (hasErrorMessage(errorCode)) {
                showErrorDialog(context, errorCode);
            } else {
                showMessageDialog(context, titleResId, messageResId, errorCode);
            }
        }
    }
}
