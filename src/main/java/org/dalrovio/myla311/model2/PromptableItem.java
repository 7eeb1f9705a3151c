package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;
import org.dalrovio.myla311.model3.SelectableItem;

import java.io.Serializable;

public class PromptableItem implements DatabaseModel, Serializable {
    public Long recordId;
    private String itemId;
    private String itemValue;

    private boolean otherRequired;

    /**
     * Wraps the item in a selectable item and sets its other text when the item requires it.
     *
     * @param item              Item to wrap.
     * @param otherDescription Text to assign when other input is required.
     */
    public static SelectableItem<PromptableItem> createPrompted(PromptableItem item,
                                                                       String otherDescription) {
        // Built as a raw type, so the cast below is needed to reach the item's getters. The second
        // argument is passed as true whether or not other input is needed.
        SelectableItem promptedItem = new SelectableItem<PromptableItem>(item, true);
        // Other text is set only when the item needs it. Otherwise it is left as the constructor
        // set it.
        if (((PromptableItem) promptedItem.getListItem()).getOtherRequired()) {
            promptedItem.setOtherItemText(otherDescription);
        }
        return promptedItem;
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        recordId = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        // A null column throws on unboxing. Values other than 1 are read as false.
        otherRequired = (contentValues.getAsInteger("otherRequired") == 1);
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("itemId", itemId);
        values.put("itemValue", itemValue);
        // Stored as a Boolean, and fromContentValues expects it to read back as the integer 1.
        values.put("otherRequired", otherRequired);
    }

    @Override
    public void setId(Long recordId) {
        this.recordId = recordId;
    }




    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    /**
     * @return True if the selection requires the user to add additional information.
     */
    public boolean getOtherRequired() {
        return otherRequired;
    }

    /**
     * @return Item value
     */
    @Override
    public String toString() {
        return this.itemValue;
    }
}
