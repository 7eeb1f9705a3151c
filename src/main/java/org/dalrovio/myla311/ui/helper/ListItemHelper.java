/*
 * Contract for a selectable list section backed by SerialItemValue items: it renders itself, gives
 * and takes the chosen ContainerItem2 by value or index, reports a label and an ItemIdRecord type,
 * compares itself with another helper, and accepts a TreeQuantityListener for selection events.
 */
package org.dalrovio.myla311.ui.helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model2.ItemIdRecord;
import org.dalrovio.myla311.model2.SerialItemValue;

public interface ListItemHelper {
    void render(LayoutInflater inflater, ViewGroup container);

    ContainerItem2 getSelectedItem();

    boolean matches(ListItemHelper other);

    String getLabel();

    void setSelectedIndex(int index);

    void setSelectedItem(ContainerItem2 item);

    void setItems(List<SerialItemValue> items);

    List<SerialItemValue> getItems();

    ItemIdRecord getType();

    void setSelectionListener(TreeQuantityListener listener);
}
