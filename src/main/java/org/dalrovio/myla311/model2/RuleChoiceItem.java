/*
 * Maps a choice row that can carry a rule text, a ruleRequired flag and an otherRequired flag to
 * and from ContentValues, and is Serializable. Equality and hashCode use itemId only. The key is
 * read from "id" on load or given by setId and is never written.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

/**
 * Used for request types which additional entry field needs
 * to be populated.
 */
public class RuleChoiceItem implements Serializable, DatabaseModel {

    private Long id;
    private String itemId;
    private String itemValue;
    private boolean ruleRequired;
    private String rule;
    private boolean otherRequired;

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        // Both flags are decoded the same way: only a stored 1 gives true, so 0 or 2 both give
        // false.
        ruleRequired = (contentValues.getAsInteger("ruleRequired") == 1);
        // Null when the rule column has no value, whatever ruleRequired says; nothing here ties
        // the two together.
        rule = contentValues.getAsString("rule");
        otherRequired = (contentValues.getAsInteger("otherRequired") == 1);

    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("itemId", itemId);
        values.put("itemValue", itemValue);
        values.put("ruleRequired", ruleRequired);
        values.put("rule", rule);
        values.put("otherRequired", otherRequired);
    }

    @Override
    public void setId(Long recordId) {
        this.id = recordId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (RuleChoiceItem.class != o.getClass())) {
            return false;
        }

        RuleChoiceItem that = (RuleChoiceItem) o;

        // Equal for the same itemId or two null itemIds, even if rule text or flags differ;
        // hashCode below uses the same field, so equal items hash alike.
        return !((itemId != null) ? !itemId.equals(that.itemId) : (that.itemId != null));
    }

    public String getRule() {
        return rule;
    }

    public boolean getOtherRequired() {
        return otherRequired;
    }

    public boolean getRuleRequired() {
        return ruleRequired;
    }

    @Override
    public int hashCode() {
        return (itemId != null ? itemId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return this.itemValue;
    }
}
