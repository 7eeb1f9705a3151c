/*
 * Separator entry in the service request list: it inflates a divider layout, binds no data and
 * adds no further entries.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.ServiceRequest2;

import java.util.List;

public class DividerItem implements ListEntry {
    @Override
    public ItemType getType() {
        return ItemType.DIVIDER;
    }

    @Override
    public void bindViewHolder(final ServiceRequestAdapter.ItemViewHolder holder) {
    }

    @Override
    public ServiceRequestAdapter.ItemViewHolder createViewHolder(final LayoutInflater layoutInflater, final ViewGroup parent) {
        final View view = layoutInflater.inflate(R.layout.list_item_service_request_divider, parent, false);
        final ServiceRequestAdapter.ItemViewHolder holder = new ServiceRequestAdapter.ItemViewHolder(view);
        return holder;
    }

    /**
     * Adds nothing. Dividers enter the list through other entries, such as
     * SingleServiceRequestItem.addItemsTo, which adds a new DividerItem before itself.
     */
    @Override
    public void addItemsTo(final List<ListEntry> itemList) {
    }

    @Override
    public void addMatchingItemsTo(final List<ListEntry> itemList, final String filter) {
    }

    /**
     * A divider refers to no request, so this always throws; check getType before calling it.
     */
    @Override
    public ServiceRequest2 getRequestType() {
        throw new UnsupportedOperationException();
    }
}
