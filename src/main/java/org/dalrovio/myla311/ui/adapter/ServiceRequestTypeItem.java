/*
 * A list entry for a single service request type, shown as a child row with the type's name. When
 * the list is flattened it adds only itself. During filtering it adds itself when its upper-cased
 * name or id contains the query.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.ServiceRequest2;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.List;

public class ServiceRequestTypeItem implements ListEntry {
    private final ServiceRequest2 serviceRequestType;
    public ServiceRequestTypeItem(ServiceRequest2 serviceRequestType) {
        this.serviceRequestType = serviceRequestType;
    }

    @Override
    public ItemType getType() {
        // Every request type row reports CHILD, which sets its view type and whether it is enabled
        // in ServiceRequestAdapter.
        return ItemType.CHILD;
    }

    @Override
    public void bindViewHolder(ServiceRequestAdapter.ItemViewHolder holder) {
        // The type name is also set as its spoken description.
        holder.titleText.setText(serviceRequestType.getServiceRequestName());
        ViewUtils.setSpokenText(holder.titleText, true);
    }

    @Override
    public ServiceRequestAdapter.ItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_service_request_child_item, parent, false);
        ServiceRequestAdapter.ItemViewHolder holder = new ServiceRequestAdapter.ItemViewHolder(view);
        holder.titleText = (TextView) view.findViewById(R.id.textSRName);
        return holder;
    }

    @Override
    public void addItemsTo(List<ListEntry> filteredItems) {
        filteredItems.add(this);
    }

    @Override
    public void addMatchingItemsTo(List<ListEntry> filteredItems, String filterString) {
        // ItemFilter passes the query already trimmed and upper-cased, so upper-casing the name
        // and id here makes the match case-insensitive. For example, the query "pot" matches the
        // name "Pothole" because "POTHOLE" contains "POT".
        String title = serviceRequestType.getServiceRequestName().trim().toUpperCase();
        String id = serviceRequestType.getServiceRequestId().getAsString().toUpperCase();
        if (title.contains(filterString) || id.contains(filterString)) {
            addItemsTo(filteredItems);
        }
    }

    @Override
    public ServiceRequest2 getRequestType() {
        return serviceRequestType;
    }
}
