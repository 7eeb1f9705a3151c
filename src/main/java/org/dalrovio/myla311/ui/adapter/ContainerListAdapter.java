/*
 * Backs a filterable, checkable list of ExpandableItem entries, each wrapped in a SelectableItem.
 * setOriginalItems keeps the top-level list and builds the visible list by letting each entry
 * flatten itself into it. The filter rebuilds that visible list from the top-level list. Entries
 * create and bind their own view holders, and their ItemType decides the view type and whether a
 * row is clickable. onItemToggle flips both the row's checked view and its wrapper's selection.
 * getSelectedItems reads only the current visible list.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model3.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class ContainerListAdapter extends ViewHolderBaseAdapter<ContainerListAdapter.ContainerItemHolder>
        implements Filterable {

    /**
     * Set once in the constructor and passed to each entry's createViewHolder.
     */
    private LayoutInflater layoutInflater;

    /**
     * Unflattened top-level entries. Every filter pass starts from this list, never from the
     * currently visible one.
     */
    private List<SelectableItem<ExpandableItem>> originalItems;

    /**
     * Flattened, possibly filtered rows the list actually shows. All position-based methods index
     * into this list, and it stays null until setOriginalItems is called.
     */
    private List<SelectableItem<ExpandableItem>> items;

    /**
     * Created lazily by getFilter, so one ItemFilter instance is reused across filter requests.
     */
    private ItemFilter filter;

    public ContainerListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * This method is called to handle the checked event manually
     */
    private void toggleCheckedView(AdapterView<?> listView, View view, int position, long id) {
        // The clicked row's layout must contain a CheckedTextView with this id, or findViewById
        // returns null and the call fails.
        CheckedTextView checkedTextView = view.findViewById(R.id.textContainerSize);
        checkedTextView.setChecked(!checkedTextView.isChecked());
    }

    /**
     * Builds a fresh list each call. Each top-level entry appends itself, or its own rows, through
     * flattenInto.
     */
    private List<SelectableItem<ExpandableItem>> flattenItems(List<SelectableItem<ExpandableItem>> originalItems) {
        List<SelectableItem<ExpandableItem>> newItems = new ArrayList<>();
        for (SelectableItem<ExpandableItem> originalItem :
                originalItems) {
            originalItem.getListItem().flattenInto(newItems);
        }

        return newItems;
    }

    /**
     * The position refers to the current visible list. The view's checked mark and the wrapper's
     * selected flag are flipped separately, so both must start in the same state to stay in step.
     */
    public void onItemToggle(AdapterView<?> listView, View view, int position, long id) {
        toggleCheckedView(listView, view, position, id);
        SelectableItem<ExpandableItem> item = getItem(position);
        item.setSelected(!item.isSelected());
    }

    @Override
    public SelectableItem<ExpandableItem> getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns the ItemType ordinal. Android needs view types in the range 0 to
        // getViewTypeCount() minus 1, so ItemType can have at most four constants.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItem().getType().ordinal();
    }

    /**
     * Returns 0 before setOriginalItems has run, while items is still null.
     */
    public int getCount() {
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }

        return filter;
    }

    /**
     * Collects the entries whose wrappers are selected in the current visible list. Rows hidden by
     * a filter are not in that list, so they are not returned.
     */
    public List<ExpandableItem> getSelectedItems() {
        synchronized (this) {
            List<SelectableItem<ExpandableItem>> currentItems = items;
            List<ExpandableItem> selectedItems = new ArrayList<>();
            for (SelectableItem<ExpandableItem> item :
                    currentItems) {
                if (item.isSelected()) {
                    selectedItems.add(item.getListItem());
                }
            }
            return selectedItems;
        }
    }

    @Override
    public ContainerItemHolder createViewHolder(ViewGroup viewGroup, int position) {
        SelectableItem<ExpandableItem> item = getItem(position);
        // The entry itself inflates its layout, so each kind of ExpandableItem supplies its own
        // row view.
        return item.getListItem().createViewHolder(layoutInflater, viewGroup);
    }

    @Override
    public void bindViewHolder(ContainerItemHolder holder, int position) {
        SelectableItem<ExpandableItem> item = getItem(position);
        item.getListItem().bindViewHolder(holder, item);
    }


    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because isEnabled varies per row with the ItemType's isClickable flag.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        SelectableItem<ExpandableItem> item = items.get(position);
        return item.getListItem().getType().isClickable;
    }


    /**
     * Replaces both lists but does not call notifyDataSetChanged. The caller must refresh the list
     * view after calling this.
     */
    public void setOriginalItems(List<SelectableItem<ExpandableItem>> originalItems) {
        this.originalItems = originalItems;
        items = flattenItems(originalItems);
    }

    //region filter class

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint is trimmed and upper-cased here, and entries upper-case their own
            // values in filterInto, so matching ignores case and surrounding spaces.
            String filterString = constraint.toString().trim().toUpperCase();
            // An empty or blank constraint restores every row by flattening the top-level list
            // again.
            if (filterString.isEmpty()) {
                List<SelectableItem<ExpandableItem>> filteredItems = flattenItems(originalItems);
                FilterResults results = new FilterResults();
                results.values = filteredItems;
                results.count = filteredItems.size();
                return results;
            }
            List<SelectableItem<ExpandableItem>> filterList = new ArrayList<>();

            // Each top-level entry decides which of its rows to add for the constraint through
            // filterInto.
            for (SelectableItem<ExpandableItem> item : originalItems) {
                ExpandableItem expandableItem = item.getListItem();
                expandableItem.filterInto(filterList, filterString);
            }

            FilterResults results = new FilterResults();
            results.values = filterList;
            results.count = filterList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Android's Filter calls this on the main thread after performFiltering, so the
            // visible list is swapped where the views read it. An empty result invalidates the
            // data set instead of just notifying a change.
            items = (List<SelectableItem<ExpandableItem>>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    //endregion

    public static class ContainerItemHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        /**
         * Filled in by whichever ExpandableItem created the holder. ContainerSizeItem sets only
         * checkedTextView.
         */
        CheckedTextView checkedTextView;
        TextView textView;

        public ContainerItemHolder(View itemView) {
            super(itemView);
        }
    }

}
