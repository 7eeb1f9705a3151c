/*
 * List entry for one service request type. It shows the type's name and icon, adds itself to the
 * flat list behind a new divider, and matches a filter against the type's name and id.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.ServiceRequest2;

import java.util.List;

public class SingleServiceRequestItem implements ListEntry {
    private final ServiceRequest2 serviceRequestType;
    private final int iconDrawableResId;

    public SingleServiceRequestItem(final ServiceRequest2 serviceRequestType, final int iconDrawableResId) {
        this.serviceRequestType = serviceRequestType;
        this.iconDrawableResId = iconDrawableResId;
    }

    @Override
    public ItemType getType() {
        return ItemType.SINGLE;
    }

    @Override
    public void bindViewHolder(final ServiceRequestAdapter.ItemViewHolder holder) {
        holder.titleText.setText(serviceRequestType.getServiceRequestName());
        holder.icon.setImageResource(iconDrawableResId);
    }

    @Override
    public ServiceRequestAdapter.ItemViewHolder createViewHolder(final LayoutInflater layoutInflater, final ViewGroup parent) {
        final View view = layoutInflater.inflate(R.layout.list_item_service_request_single_item, parent, false);
        final ServiceRequestAdapter.ItemViewHolder holder = new ServiceRequestAdapter.ItemViewHolder(view);
        holder.titleText = (TextView) view.findViewById(R.id.textSRName);
        holder.icon = (ImageView) view.findViewById(R.id.imgSRIcon);
        return holder;
    }

    @Override
    public void addItemsTo(final List<ListEntry> itemList) {
        // Each single entry brings its own divider, placed before it.
        itemList.add(new DividerItem());
        itemList.add(this);
    }

    @Override
    public void addMatchingItemsTo(final List<ListEntry> itemList, final String filter) {
        // The name is trimmed and upper-cased and the id upper-cased, but the filter is used as
        // given, so the match ignores case only when the filter is already upper case. "POT"
        // matches the name "Pothole " through "POTHOLE", but "pot" does not. An empty filter
        // matches every entry.
        final String upperCaseTitle = serviceRequestType.getServiceRequestName().trim().toUpperCase();
        final String upperCaseId = serviceRequestType.getServiceRequestId().getAsString().toUpperCase();

        // A match adds both the divider and this entry.
        if (upperCaseTitle.contains(filter) ||
                upperCaseId.contains(filter)) {
            this.addItemsTo(itemList);
        }
    }

    @Override
    public ServiceRequest2 getRequestType() {
        return serviceRequestType;
    }
}
