/*
 * Gives list adapters a held item list with text filtering through Android's Filter. Items added
 * with addAllItems are shown as they are until the first filter run, which copies them into
 * originalItems. From then on, additions go to that copy, and listItems holds whatever the last
 * filter published. Filtering keeps the items the Matcher accepts for the lowercased constraint;
 * an empty constraint or no matcher restores the full copy. The lock guards those copies between
 * the filter's worker thread and callers.
 */
package org.dalrovio.myla311.ui.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends ViewHolderBaseAdapter.BaseViewHolder>
        extends ViewHolderBaseAdapter<VH>
        implements Filterable {
    /**
     * May be null; filtering then returns every item.
     */
    protected Matcher<T> matcher;
    private final Object lock = new Object();
    private List<T> listItems;
    private List<T> originalItems;
    private ItemFilter filter;

    @Override
    public int getCount() {
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public Object getItem(int pos) {
        return listItems.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * After a filter has run, new items go only to the unfiltered copy and appear after the next
     * filter pass.
     */
    public void addAllItems(List<T> allItems) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.addAll(allItems);
            } else {
                if (listItems == null) {
                    listItems = new ArrayList<>();
                }
                listItems.addAll(allItems);
            }
        }
    }

    public void clearItems() {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.clear();
            }
            if (listItems != null) {
                listItems.clear();
            }

        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    /**
     * Keeps the input order. The matcher must be non-null here, which performFiltering checks
     * before calling this method.
     */
    protected void filterItems(String filterText, List<T> inputItems, List<T> outputItems) {
        final int count = inputItems.size();
        T itemObj;
        for (int i = 0; i < count; i++) {
            itemObj = inputItems.get(i);
            if (matcher.matches(filterText, itemObj)) {
                outputItems.add(itemObj);
            }
        }

    }

    protected void onFilterResults(int resultCount, List<T> newItems) {
        // do nothing
    }

    /**
     * Returns the full unfiltered set once a filter has run, and the shown list before that.
     */
    public List<T> getCurrentItems() {
        return originalItems != null ? originalItems : listItems;
    }

    public void setMatcher(Matcher<T> matcher) {
        this.matcher = matcher;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // There is nothing to filter before any items are added, and publishResults ignores
            // the null result.
            if (listItems == null) {
                return null;
            }
            FilterResults results = new FilterResults();
            // Keep a copy of the unfiltered items on the first filter run
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<>(listItems);
                }
            }
            if (matcher != null && constraint != null && constraint.length() != 0) {
                // The text is lowercased here, so matchers always receive lowercase text; for
                // example, "Park" becomes "park".
                final String filterString = constraint.toString().toLowerCase();
                ArrayList<T> filteredList = null;
                synchronized (lock) {
                    filteredList = new ArrayList<>(originalItems);
                }
                final ArrayList<T> newFilteredList = new ArrayList<>();


                filterItems(filterString, filteredList, newFilteredList);
                results.values = newFilteredList;
                results.count = newFilteredList.size();
            } else {
                ArrayList<T> list = null;
                synchronized (lock) {
                    list = new ArrayList<>(originalItems);
                }

                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results == null) {
                return;
            }

            // Replaces the shown list with the new copy and leaves originalItems untouched.
            listItems = (List<T>) results.values;
            onFilterResults(results.count, listItems);
            // An empty result invalidates the data set instead of only signalling a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
