package org.dalrovio.myla311.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import org.dalrovio.myla311.model3.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 A list adapter in which each item has a corresponding 'isSelected' value that can be set by
 the user.  Built on top of {@link SelectableItem}.
 <p>
 From the view perspective, when a row of the list is clicked, the corresponding boolean value is
 toggled from selected to unselected (or vice versa). This class provides methods to get and set
 the boolean values for all if the objects in the list.

 */
public abstract class SelectableListAdapter<I, VH extends ViewHolderBaseAdapter.BaseViewHolder> extends BaseListAdapter<SelectableItem<I>, VH> {

    protected abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);

    //---------------------------------------------------------------------------------------------
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The subclass hook runs before the toggle, so inside onItemClicked the item still reports
        // its old selection state.
        onItemClicked(parent, view, position, id);
        SelectableItem<I> item = getItem(position);
        // The toggle does not call notifyDataSetChanged, so a row's checked state is redrawn only
        // on the next bind.
        item.setSelected(!item.isSelected());
    }
    //---------------------------------------------------------------------------------------------
    public void setAllChecked(boolean checkedValue) {
        List<SelectableItem<I>> list = getCurrentItems();
        // Unlike a single click, this notifies the adapter, so every visible row is redrawn with
        // the new state.
        for (SelectableItem item : list) item.setSelected(checkedValue);
        notifyDataSetChanged();
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public SelectableItem<I> getItem(int position) {
        return (SelectableItem<I>) super.getItem(position);
    }
    //---------------------------------------------------------------------------------------------
    /** Returns a list of the items that are currently selected or 'checked.'
     @return A list of selected items. The list is non-null but could be empty.
     */
    public List<SelectableItem<I>> getCheckedItems() {
        // Locking on this adapter keeps a scan from overlapping setItems or setItemsChecked on
        // another thread; setAllChecked and onItemClick do not take this lock.
        synchronized(this) {
            List<SelectableItem<I>> list = getCurrentItems();
            List<SelectableItem<I>> items = new ArrayList<>();
            for (SelectableItem<I> item : list) {
                if (item.isSelected()) items.add(item);
            }
            return items;
        }
    }
    //---------------------------------------------------------------------------------------------
    /** Returns a list of the underlying values that correspond to the selected items.
     @return A list of the underlying values. The list is non-null but could be empty.
     */
    public List<I> getCheckedValues() {
        synchronized(this) {
            List<SelectableItem<I>> list = getCurrentItems();
            List<I> items = new ArrayList<>();
            for (SelectableItem<I> item : list) {
                if (item.isSelected()) items.add(item.getListItem());
            }
            return items;
        }
    }
    //---------------------------------------------------------------------------------------------
    public void setItems(List<I> items) {
        synchronized(this) {
            List<SelectableItem<I>> listItems = new ArrayList<SelectableItem<I>>();
            // Every item starts out unselected, and any earlier selection is dropped because all
            // wrappers are new.
            for (I item : items) listItems.add(new SelectableItem<I>(item));
            clearItems(); addAllItems(listItems); notifyDataSetChanged();
        }
    }
    //---------------------------------------------------------------------------------------------
    public void setItemsChecked(List<I> listChecked, boolean isChecked) {
        synchronized(this) {
            List<SelectableItem<I>> listItems = new ArrayList<SelectableItem<I>>();
            // This replaces the whole list rather than marking matches in it; items not in
            // listChecked are no longer shown.
            for (I item : listChecked) listItems.add(new SelectableItem<I>(item, isChecked));
            clearItems(); addAllItems(listItems); notifyDataSetChanged();
        }
    }
    //---------------------------------------------------------------------------------------------
}
