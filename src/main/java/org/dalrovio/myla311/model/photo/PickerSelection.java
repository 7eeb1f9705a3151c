/*
 * Serializable pair of the chosen option and the free text for an "other" entry, so it can be
 * stored as a wrapper argument.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.model2.ItemOptionSerializable;

import java.io.Serializable;

public class PickerSelection implements Serializable {

    private ItemOptionSerializable item;
    private String otherItemText;

    public PickerSelection(ItemOptionSerializable item, String otherItemText) {
        this.item          = item;
        this.otherItemText = otherItemText;
    }

    public ItemOptionSerializable getItem() {
        return item;
    }

    public String getOtherItemText() {
        return otherItemText;
    }
}
