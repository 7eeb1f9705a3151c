/*
 * Turns an HTML string into styled text for display, picking the fromHtml call that the running
 * platform level supports.
 */
package org.dalrovio.myla311.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class TextFormatter {

    public static Spanned toSpanned(String input) {
        Spanned result;
        // needed for api < 24, as fromHtml deprecated
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode keeps the block spacing of the older one-argument call.
            result = Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            result = Html.fromHtml(input);
        }
        return result;
    }

}
