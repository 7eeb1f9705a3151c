package org.dalrovio.myla311.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.model2.ServiceRequest2;

import java.util.List;

/**
 * Interface for the {@link ServiceRequestAdapter}'s list items.
 */
public interface ListEntry {
    /**
     * Only CHILD and SINGLE rows respond to taps; PARENT and DIVIDER rows are flagged not
     * clickable.
     */
    enum ItemType {
        PARENT(false),
        CHILD(true),
        SINGLE(true),
        DIVIDER(false);

        /**
         * Fixed per type, so every entry of one type behaves the same way when tapped.
         */
        public final boolean isClickable;

        ItemType(final boolean isClickable) {
            this.isClickable = isClickable;
        }
    }

    /**
     * @return The {@link ItemType} for this item.
     */
    ItemType getType();

    /**
     * Binds this item's data to the given view holder.
     * @param holder Will be given a view holder returned from {@link #createViewHolder(LayoutInflater, ViewGroup)}.
     */
    void bindViewHolder(final ServiceRequestAdapter.ItemViewHolder holder);

    /**
     * Inflates a view for this item and returns a corresponding view holder.
     * @param layoutInflater Used to inflate the view.
     * @param parent Parent the view will be added to.
     * @return The new view holder.
     */
    ServiceRequestAdapter.ItemViewHolder createViewHolder(final LayoutInflater layoutInflater, final ViewGroup parent);

    /**
     * Adds all list entries this instance contains (including this instance) to the given list.
     */
    void addItemsTo(List<ListEntry> itemList);

    /**
     * Adds list entries that match the given filter string.
     */
    void addMatchingItemsTo(List<ListEntry> itemList, final String filter);

    /**
     * @return The {@link ServiceRequest2} referenced by this instance, if any.
     */
    ServiceRequest2 getRequestType();
}
