package org.dalrovio.myla311.ui.adapter;

import java.util.Locale;

/**
 * Matches an item when the text extracted from it contains the (lower-cased) filter text.
 */
public abstract class AbstractTextFilter<T> implements Matcher<T> {

    public abstract String extractText(T data);

    /**
     * The query is not lower-cased here, so pass it lower-case. Null text never matches.
     */
    @Override
    public boolean matches(String query, T item) {
        String text = extractText(item);
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }
}
