/*
 * Linear searches over a List or a ListAdapter using an ItemMatcher, returning the first match.
 */
package org.dalrovio.myla311.utils;

import android.widget.ListAdapter;

import java.util.List;

public final class ListUtils {

	public static <T, V> T findFirst(List<T> list, V value, ItemMatcher<T, V> matcher) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			T item = list.get(i);
			if (matcher.matches(item, value))
				return item;
		}
		// Null when nothing matches, which cannot be told apart from a matching null item.
		return null;
	}

	public static <T, V> int indexOfAdapterItem(ListAdapter adapter, V value, ItemMatcher<T, V> matcher) {
		// A null or empty adapter gives -1, like no match; items are cast unchecked to T.
		if (adapter == null || adapter.getCount() == 0)
			return -1;

		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			@SuppressWarnings("unchecked")
			T item = (T) adapter.getItem(i);
			if (matcher.matches(item, value))
				return i;
		}

		return -1;
	}

	public static <T, V> int indexOf(List<T> balanceDueList, V value, ItemMatcher<T, V> matcher) {
		int size = balanceDueList.size();
		for (int i = 0; i < size; i++) {
			T item = balanceDueList.get(i);
			if (matcher.matches(item, value))
				return i;
		}
		return -1;
	}
}
