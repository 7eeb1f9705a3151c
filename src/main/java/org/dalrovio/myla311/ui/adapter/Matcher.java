/*
 * Decides whether a single item matches a query string.
 */
package org.dalrovio.myla311.ui.adapter;

public interface Matcher<T> {
    boolean matches(String query, T item);
}
