/*
 * Holds ServiceRequestDetails entries added by the caller and shows each as a row with item type,
 * quantity and location. The list starts null and is created on the first addItem. removeItem and
 * replaceItem edit it in place, and getItemWrappers hands back that same list, so callers share
 * the adapter's data. None of the edit methods call notifyDataSetChanged, so the caller has to
 * refresh the list view after a change.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model3.ServiceRequestDetails;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.ArrayList;

public class BosItemAdapter extends ViewHolderBaseAdapter<BosItemAdapter.BosItemViewHolder> {
    private ArrayList<ServiceRequestDetails> itemWrappers;

    private LayoutInflater inflater;

    public BosItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Creating the list lazily keeps getCount at 0 until the first item arrives. After
     * setItemWrappers, new items are appended to the list passed in there.
     */
    public void addItem(ServiceRequestDetails serviceRequestDetails) {
        if (itemWrappers == null) {
            itemWrappers = new ArrayList<>();
        }
        itemWrappers.add(serviceRequestDetails);
    }

    public void removeItem(int selectedItemPosition) {
        if (itemWrappers != null) {
            // Positions outside 0..size-1, such as -1, are ignored rather than throwing.
            if (selectedItemPosition >= 0 && selectedItemPosition < itemWrappers.size()) {
                itemWrappers.remove(selectedItemPosition);
            }
        }
    }

    public ArrayList<ServiceRequestDetails> getItemWrappers() {
        return itemWrappers;
    }

    @Override
    public ServiceRequestDetails getItem(int position) {
        return itemWrappers.get(position);
    }

    @Override
    public void bindViewHolder(BosItemViewHolder holder, int position) {
        ServiceRequestDetails itemWrapper = getItem(position);
        // bind item type to view
        RuleChoiceItem itemType = itemWrapper.getItemType();
        // When the chosen type requires an "other" entry, the row shows the user's free-text type
        // instead of the type's fixed label.
        if (itemType.getOtherRequired()) {
            holder.textItemType.setText(itemWrapper.getOtherItemType());
        } else {
            holder.textItemType.setText(itemType.getItemValue());
        }
        // bind quantity to view
        holder.textQuantity.setText(String.valueOf(itemWrapper.getQuantity()));

        // Show the illegal location in bold when one is set, otherwise a default label.
        EquatableItem illegalLocation = itemWrapper.getIllegalLocation();
        if (illegalLocation != null) {
            holder.textLocation.setText(illegalLocation.getItemValue());
            ViewUtils.setSpokenText(holder.textLocation, true);
        } else {
            holder.textLocation.setText(R.string.sr_details_bos_item_name);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be shown before any item is added.
        return itemWrappers != null ? itemWrappers.size() : 0;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public BosItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_bos_item, parent, false);
        return new BosItemViewHolder(view);
    }

    /**
     * This replaces the list reference without copying it, so later edits through this adapter
     * also change the caller's list.
     */
    public void setItemWrappers(ArrayList<ServiceRequestDetails> itemWrappers) {
        this.itemWrappers = itemWrappers;
    }

    public void replaceItem(ServiceRequestDetails serviceRequestDetails, int selectedItemPosition) {
        if (itemWrappers != null) {
            if (selectedItemPosition >= 0 && selectedItemPosition < itemWrappers.size()) {
                itemWrappers.set(selectedItemPosition, serviceRequestDetails);
            }
        }
    }

    static class BosItemViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textItemType;
        private TextView textQuantity;
        private TextView textLocation;

        public BosItemViewHolder(View itemView) {
            super(itemView);
            textItemType = (TextView) itemView.findViewById(R.id.textItemType);
            textQuantity = (TextView) itemView.findViewById(R.id.textQuantity);
            textLocation = (TextView) itemView.findViewById(R.id.textLocation);
        }
    }
}
