/*
 * Predicate comparing an item with a lookup value, used by ListUtils searches.
 */
package org.dalrovio.myla311.utils;

public interface ItemMatcher<T, V> {
	public abstract boolean matches(T item, V value);
}
