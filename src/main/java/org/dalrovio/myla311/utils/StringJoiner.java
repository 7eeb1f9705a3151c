/*
 * Builds a string piece by piece, skipping empty pieces and placing a separator only between
 * pieces of content.
 */
package org.dalrovio.myla311.utils;

public class StringJoiner {
    private StringBuilder builder;

    public StringJoiner() {
        builder = new StringBuilder();
    }

    /**
     * Example: appending "a", "" and "b" with ", " gives "a, b". The check looks at any text
     * already built, so a separator also follows text added by append.
     */
    public StringJoiner appendWithSeparator(String separator, String str) {
        if (!str.isEmpty()) {
            if (builder.length() != 0) {
                builder.append(separator);
            }
            builder.append(str);
        }

        return this;
    }

    public StringJoiner append(String str) {
        if (!str.isEmpty()) {
            builder.append(str);
        }

        return this;
    }

    public String build() {
        return builder.toString();
    }
}
