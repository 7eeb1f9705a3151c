/*
 * A leaf list entry for one ContainerItem2 size option, always of type CHILD. It inflates a
 * checkable row, adds a single wrapper for itself when flattened, and adds that wrapper during
 * filtering only when its value contains the constraint. Binding copies the size's item value and
 * the wrapper's selection onto the row.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.model2.ContainerItem2;

import java.io.Serializable;
import java.util.List;

public class ContainerSizeItem implements ExpandableItem, Serializable {

    private ContainerItem2 containerSize;

    public ContainerSizeItem(ContainerItem2 containerSize) {
        this.containerSize = containerSize;
    }

    @Override
    public ItemType getType() {
        // CHILD's ordinal and isClickable flag are what ContainerListAdapter uses for this row's
        // view type and enabled state.
        return ItemType.CHILD;
    }

    public ContainerItem2 getSection() {
        return containerSize;
    }

    public ContainerListAdapter.ContainerItemHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false inflates the row with the parent's layout parameters but leaves attaching
        // it to the list view.
        View v = layoutInflater.inflate(R.layout.list_item_container_child_item, viewGroup, false);
        ContainerListAdapter.ContainerItemHolder holder = new ContainerListAdapter.ContainerItemHolder(v);
        holder.checkedTextView = (CheckedTextView) v.findViewById(R.id.textContainerSize);
        return holder;
    }

    /**
     * Creates a new SelectableItem wrapper on every call. Selection set on wrappers from an
     * earlier flatten or filter pass is not carried into the new one.
     */
    public void flattenInto(List<SelectableItem<ExpandableItem>> filterList) {
        SelectableItem<ExpandableItem> item = new SelectableItem<>(this);
        filterList.add(item);
    }

    /**
     * Expects filterString to be trimmed and upper-cased already, as ContainerListAdapter passes
     * it. Example: the value " Medium Bin " becomes "MEDIUM BIN", which contains "BIN", so one
     * wrapper is added.
     */
    public void filterInto(List<SelectableItem<ExpandableItem>> filterList, String filterString) {
        String itemValue = containerSize.getItemValue().trim().toUpperCase();
        if (itemValue.contains(filterString)) {
            flattenInto(filterList);
        }
    }

    /**
     * The checked state comes from the wrapper's selected flag, so it reflects the model, not any
     * earlier state of the reused view.
     */
    public void bindViewHolder(ContainerListAdapter.ContainerItemHolder holder, SelectableItem<ExpandableItem> item) {
        holder.checkedTextView.setText(containerSize.getItemValue());
        holder.checkedTextView.setChecked(item.isSelected());
    }
}
