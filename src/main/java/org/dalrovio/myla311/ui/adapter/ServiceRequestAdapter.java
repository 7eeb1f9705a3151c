/*
 * Shows a filterable list of ListEntry rows, expanding each top-level entry into the rows it
 * contributes. setItems keeps the given entries as the filtering source and shows their flattened
 * form. ItemFilter rebuilds the shown list from that source for each query, and publishResults
 * swaps the result in. Each row's entry creates and binds its own holder, and its ItemType decides
 * both the view type and whether the row is enabled.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ServiceRequestAdapter extends ViewHolderBaseAdapter<ServiceRequestAdapter.ItemViewHolder> implements Filterable {
    private List<ListEntry> originalItems;
    private List<ListEntry> items;

    private LayoutInflater inflater;
    private ItemFilter filter;

    public ServiceRequestAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Each entry appends the rows it stands for, so the result keeps the entries' order.
     */
    private List<ListEntry> flattenItems(List<ListEntry> listItem) {
        List<ListEntry> flattened = new ArrayList<>();
        for (ListEntry item : listItem) {
            item.addItemsTo(flattened);
        }
        return flattened;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value returned by getItemViewType to be below this count, so
        // ItemType ordinals must stay under 4.
        return 4;
    }

    @Override
    public ListEntry getItem(int i) {
        return items.get(i);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        ListEntry item = getItem(position);
        item.bindViewHolder(holder);
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }

        return filter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list consult isEnabled for each row, where the entry type's
        // isClickable flag decides.
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ListEntry item = getItem(viewType);
        return item.createViewHolder(inflater, parent);
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getType().isClickable;
    }

    public void setItems(List<ListEntry> items) {
        this.originalItems = items;
        this.items = flattenItems(items);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ItemViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        TextView titleText;
        ImageView icon;

        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // Trimming and upper-casing the query here lets entries compare it against upper-cased
            // text; for example, " pot " becomes "POT".
            String filterString = constraint.toString().trim().toUpperCase();

            Filter.FilterResults results = new Filter.FilterResults();

            List<ListEntry> filteredItems;

            // A blank query restores the full flattened list instead of matching every entry
            // against an empty string.
            if (filterString.isEmpty()) {
                filteredItems = flattenItems(originalItems);
                results.values = filteredItems;
                results.count = filteredItems.size();
                return results;
            } else {
                filteredItems = new ArrayList<>();
            }

            for (ListEntry item : originalItems) {
                item.addMatchingItemsTo(filteredItems, filterString);
            }

            results.values = filteredItems;
            results.count = filteredItems.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            items = (List<ListEntry>) results.values;

            // With no rows left, the list is told its data is invalid rather than changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
