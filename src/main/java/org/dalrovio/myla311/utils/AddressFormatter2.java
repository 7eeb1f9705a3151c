/*
 * Cleans a free-text address for lookup by running a small JavaScript function through Rhino. It
 * then turns word and symbol separators into slashes and keeps only the text before the second
 * slash. trimAddress does all the work in one call: it enters a Rhino context, always exits it,
 * and wraps any failure in AddressTrimException.
 */
package org.dalrovio.myla311.utils;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class AddressFormatter2 {

    static public class AddressTrimException extends RuntimeException {
        public AddressTrimException(String s, Throwable cause) {
            super(s, cause);
        }
    }

    /**
     * Example: "Main St & 1st St & Elm, CA 90012" has its comma, five-digit tail and "CA" removed
     * by the script, giving "Main St & 1st St & Elm  ". The "&" then becomes "/", and the text is
     * cut before the second slash to "Main St / 1st St ". Trailing spaces are not trimmed again.
     */
    public static String trimAddress(String addressString) throws AddressTrimException {
        String trimmedAddress = "";
        // In order, the script trims outer whitespace and deletes single-digit fractions such as
        // "1/2". It then drops every character except letters, digits, underscore, whitespace and
        // & | / \, and finally deletes a trailing five-digit number and any standalone "ca" in any
        // letter case.
        String trimAddressFunction = "function trimmAddress(addressString) { " +
                "   var trimmedAddress = addressString.replace(/^\\s+|\\s+$/g, '');" +
                "    trimmedAddress = trimmedAddress.replace(/\\b\\d{1}\\/\\d{1}\\b/g, '');" +
                "    trimmedAddress = trimmedAddress.replace(/[^\\w\\s&\\|\\/\\\\]/g, '');" +
                "    trimmedAddress = trimmedAddress.replace(/(\\d{5}$|\\b[Cc][Aa]\\b)/g, '');" +
                "    return trimmedAddress"+
                "};";


        Object[] functionParams = new Object[] {addressString};
        Context ctx = Context.enter();
        // Level -1 makes Rhino interpret the script instead of generating bytecode, which Android
        // cannot load.
        ctx.setOptimizationLevel(-1);
        try {
            Scriptable scope = ctx.initStandardObjects();
            ctx.evaluateString(scope, trimAddressFunction, "JavaScript", 1, null);
            Object functionObject = scope.get("trimmAddress", scope);
            if (functionObject instanceof Function) {
                Object result = ((Function) functionObject).call(ctx, scope, scope, functionParams);
                // If the name is not bound to a function, the result stays empty and the separator
                // steps below run on the empty string.
                trimmedAddress = result instanceof String ? (String)result : Context.toString(result);
            }

            // Words are replaced only when spaced on both sides and written in these three
            // casings, while "&" and "|" are replaced wherever they appear.
            trimmedAddress = trimmedAddress.replace(" and ", "/");
            trimmedAddress = trimmedAddress.replace(" And ", "/");
            trimmedAddress = trimmedAddress.replace(" AND ", "/");
            trimmedAddress = trimmedAddress.replace(" or ", "/");
            trimmedAddress = trimmedAddress.replace(" OR ", "/");
            trimmedAddress = trimmedAddress.replace(" Or ", "/");
            trimmedAddress = trimmedAddress.replace("&", "/");
            trimmedAddress = trimmedAddress.replace("|", "/");
            trimmedAddress = trimmedAddress.replace(",", "/");

            // A slash at index 0 is not counted, so nothing is cut. With only one slash, the
            // second search gives -1 and the text is kept whole.
            int intersectionSlashIndex = trimmedAddress.indexOf("/");
            if (intersectionSlashIndex > 0) {
                intersectionSlashIndex = trimmedAddress.indexOf("/", intersectionSlashIndex + 1);
            }

            if (intersectionSlashIndex > 0) {
                trimmedAddress = trimmedAddress.substring(0, intersectionSlashIndex);
            }
		} catch(Exception ex) {
			// Any exception, script errors included, is rethrown unchecked with the cause
			// attached.
			throw new AddressTrimException("JS failure", ex);
		} finally {
            Context.exit();
        }

        return trimmedAddress;
    }
}
