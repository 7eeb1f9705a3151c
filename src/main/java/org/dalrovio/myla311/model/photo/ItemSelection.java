/*
 * Serializable record of a pick in a two-level list: a parent item, an optional child item and
 * free text for each level. The name getters return the item id, or an empty string when that
 * level is unset, so callers need no null check. The text getters return null until they are set.
 */
package org.dalrovio.myla311.model.photo;

import java.io.Serializable;

import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;

public class ItemSelection implements Serializable {
    private SerializableFlaggedItem parentItem;
    private ParentItem childItem;
    private String parentOtherItemText;
    private String childOtherItemText;

    public ParentItem getChildItem() {
        return childItem;
    }

    public String getChildItemName() {
        // Example: with no child chosen, this returns "" rather than null.
        return null != childItem ? childItem.getItemId() : "";
    }

    public String getChildOtherItemText() {
        return childOtherItemText;
    }

    public SerializableFlaggedItem getParentItem() {
        return parentItem;
    }

    public String getParentItemName() {
        return null != parentItem ? parentItem.getItemId() : "";
    }

    public String getParentOtherItemText() {
        return parentOtherItemText;
    }

    public void setChildItem(ParentItem item) {
        childItem = item;
    }

    public void setChildOtherItemText(String text) {
        childOtherItemText = text;
    }

    public void setParentItem(SerializableFlaggedItem item) {
        parentItem = item;
    }

    public void setParentOtherItemText(String text) {
        parentOtherItemText = text;
    }
}
