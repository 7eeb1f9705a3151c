/*
 * Acts as a group header entry in a flattened service request list and holds its name, icon and
 * child entries. addItemsTo writes a divider and this header, then lets each child add itself, so
 * the output is the whole group expanded in order. addMatchingItemsTo filters by a search string.
 * A match on the group name or group id keeps the whole group; otherwise only children that add
 * matching entries appear, after a divider and this header.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.ServiceRequestGroupDao;
import org.dalrovio.myla311.model2.GroupRecord;
import org.dalrovio.myla311.model2.ServiceRequest2;

import java.util.ArrayList;
import java.util.List;

public class ServiceRequestGroupItem implements ListEntry {
    private final String serviceRequestGroupName;

    private final int iconDrawableResId;

    private final List<ListEntry> serviceRequestItems;

    /**
     * Created in the constructor and used during search to find the group's record, and from it
     * the group's id.
     */
    private final ServiceRequestGroupDao groupDao;

    public ServiceRequestGroupItem(String name, int iconResId, List<ListEntry> items) {
        serviceRequestGroupName = name;
        iconDrawableResId = iconResId;
        serviceRequestItems = items;
        groupDao = new ServiceRequestGroupDao();
    }

    @Override
    public ItemType getType() {
        return ItemType.PARENT;
    }

    @Override
    public void bindViewHolder(ServiceRequestAdapter.ItemViewHolder holder) {
        holder.titleText.setText(serviceRequestGroupName);
        holder.icon.setImageResource(iconDrawableResId);
    }

    @Override
    public ServiceRequestAdapter.ItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.list_item_service_request_parent_item, parent, false);
        ServiceRequestAdapter.ItemViewHolder holder = new ServiceRequestAdapter.ItemViewHolder(v);
        holder.titleText = (TextView) v.findViewById(R.id.textGroupName);
        holder.icon = (ImageView) v.findViewById(R.id.imgGroupIcon);
        return holder;
    }

    @Override
    public void addItemsTo(List<ListEntry> dst) {
        dst.add(new DividerItem());
        dst.add(this);
        for (ListEntry item : serviceRequestItems) {
            item.addItemsTo(dst);
        }
    }


    @Override
    public void addMatchingItemsTo(List<ListEntry> dst, String lowercaseContains) {
        // The name is trimmed and upper-cased, then used both as the DAO lookup key and as the
        // text the query is tested against.
        String lowercaseGroupName = serviceRequestGroupName.trim().toUpperCase();
        GroupRecord groupRecord;
        // Stays empty when no record is found, and an empty id only contains an empty query.
        String serviceRequestGroupId = "";
        if (groupDao != null
                && (groupRecord = groupDao.findByGroupName(lowercaseGroupName)) != null) {

            serviceRequestGroupId = groupRecord.getGroupId().name();

            // Underscores in the id's enum name become spaces, so an id named A_B is matched as A
            // B.
            serviceRequestGroupId = serviceRequestGroupId.replace("_", " ");

        }

        // a matching group shows all its items, otherwise only the matching children
        if (lowercaseGroupName.contains(lowercaseContains) || serviceRequestGroupId.contains(lowercaseContains)) {
            addItemsTo(dst);
        } else {
            List<ListEntry> matchingItems = new ArrayList<>();
            for (ListEntry item : serviceRequestItems) {
                item.addMatchingItemsTo(matchingItems, lowercaseContains);
            }
            // A group with no matching children adds nothing, not even its divider or header.
            if (!matchingItems.isEmpty()) {
                dst.add(new DividerItem());
                dst.add(this);
                dst.addAll(matchingItems);
            }
        }
    }

    @Override
    public ServiceRequest2 getRequestType() {

        throw new UnsupportedOperationException();

    }

}
