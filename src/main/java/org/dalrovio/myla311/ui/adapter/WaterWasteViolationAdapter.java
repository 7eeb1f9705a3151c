/*
 * Lists water-waste violation messages as checkbox rows and tracks which ones the user has
 * selected. Messages arrive through setItems, which wraps each one in a SelectableItem and appends
 * it via addItems. The selected flag on each wrapper is the record of the user's choice, and
 * getSelectedViolations reads it back in list order. bindViewHolder syncs each checkbox to its
 * wrapper and toggles the wrapper on click, while the help icon passes the message text to the
 * registered ViolationHelpListener, if there is one.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.MessageItem;
import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.utils.ViewCheckboxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Water waste violation adapter.
 *
 */
public class WaterWasteViolationAdapter extends ViewHolderBaseAdapter<WaterWasteViolationAdapter.ViolationViewHolder> {

    // =================================================================================================================
    // C L A S S   M E M B E R S                                                                                       =
    // =================================================================================================================

    private LayoutInflater layoutInflater;
    /**
     * Created by the first addItems call and null until then; getCount treats null as empty.
     */
    private List<SelectableItem<MessageItem>> checkableListItems;
    /**
     * Optional, and help taps are ignored while it is null.
     */
    private ViolationHelpListener listener;

    // =================================================================================================================
    // C L A S S   C O N S T R U C T O R S                                                                             =
    // =================================================================================================================

    public WaterWasteViolationAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    // =================================================================================================================
    // C L A S S   M E T H O D S                                                                                       =
    // =================================================================================================================

    public void addItems(List<SelectableItem<MessageItem>> items) {
        // New items are appended after any existing ones and never replace them.
        if (checkableListItems == null) {
            checkableListItems = new ArrayList<>();
        }
        checkableListItems.addAll(items);
    }

    public void clearItems() {
        // Relies on the list having been created by an earlier addItems or setItems call.
        checkableListItems.clear();
    }

    public List<SelectableItem<MessageItem>> getCheckableItems() {
        return checkableListItems;
    }

    @Override
    public SelectableItem<MessageItem> getItem(int position) {
        return checkableListItems.get(position);
    }

    @Override
    public int getCount() {
        // Zero before any items are added, since the list starts as null.
        return checkableListItems != null ? checkableListItems.size() : 0;
    }

    /**
     * Returns a new list of the underlying messages whose wrappers are selected, in adapter order.
     * For example, with three rows and only the second one ticked, it holds one message.
     */
    public List<MessageItem> getSelectedViolations() {
        List<MessageItem> selectedViolations = new ArrayList<>();
        for (SelectableItem<MessageItem> item : checkableListItems) {
            if (item.isSelected()) {
                selectedViolations.add(item.getListItem());
            }
        }
        return selectedViolations;
    }

    @Override
    public void bindViewHolder(ViolationViewHolder holder, int position) {
        final SelectableItem<MessageItem> selectableItem = getItem(position);
        final MessageItem messageItem = selectableItem.getListItem();

        holder.chkbxViolation.setText(messageItem.getItemValue());
        // The checkbox state is restored from the wrapper on every bind, because the holder may be
        // reused for another row.
        if (selectableItem.isSelected()) {
            holder.chkbxViolation.setChecked(true);
        } else {
            holder.chkbxViolation.setChecked(false);
        }

        // Clears any checked-change listener, so only the click listener below reacts to taps.
        holder.chkbxViolation.setOnCheckedChangeListener(null);
        // Flips the wrapper's flag and sets the checkbox to match it, so the wrapper decides the
        // final state. A new listener is set on each bind so it captures this row's item.
        holder.chkbxViolation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectableItem.isSelected()) {
                    selectableItem.setSelected(false);
                    holder.chkbxViolation.setChecked(false);
                } else {
                    selectableItem.setSelected(true);
                    holder.chkbxViolation.setChecked(true);
                }
            }
        });

        // Passes the message text, not the display value, to the listener.
        holder.imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViolationHelpClicked(messageItem.getMessage());
                }
            }
        });
    }

    @Override
    public ViolationViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_report_water_waste_violations, parent, false);
        ViolationViewHolder holder = new ViolationViewHolder(view);
        holder.chkbxViolation = (CheckBox) view.findViewById(R.id.chkbxviolations);
        // The click action label is applied only when the checkbox has a context.
        if (holder.chkbxViolation.getContext() != null) {
            ViewCheckboxUtils.setClickActionLabel(holder.chkbxViolation.getContext(), holder.chkbxViolation);
        }
        holder.imgHelp = (ImageView) view.findViewById(R.id.imgHelp);
        return holder;
    }

    public void setListener(ViolationHelpListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MessageItem> messageItems) {
        // Synchronized on the adapter, so two setItems calls cannot interleave their batches.
        synchronized (this) {
            List<SelectableItem<MessageItem>> items = new ArrayList<>();
            for (MessageItem messageItem : messageItems) {
                items.add(new SelectableItem<>(messageItem));
            }
            addItems(items);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    // =================================================================================================================
    // I N N E R   C L A S S E S                                                                                       =
    // =================================================================================================================

    public static class ViolationViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private CheckBox chkbxViolation;
        private ImageView imgHelp;

        public ViolationViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the help message of the row whose help icon was tapped.
     */
    public interface ViolationHelpListener {
        void onViolationHelpClicked(String message);
    }

} // end class WaterWasteViolationAdapter
