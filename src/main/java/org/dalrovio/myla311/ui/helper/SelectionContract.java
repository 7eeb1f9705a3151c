/*
 * Defines what a selection step offers its host. It can inflate its view, bind and validate
 * against a RuleChoiceItem, copy values into and out of ServiceRequestDetails, and save or restore
 * its UI state through a Bundle. It gets its RuleChoiceItem through a supplier callback.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.model3.ServiceRequestDetails;
import org.dalrovio.myla311.model2.RuleChoiceItem;

public interface SelectionContract {

    public void collectItem(ServiceRequestDetails value);

    public void inflate(LayoutInflater inflater, ViewGroup parent);

    public void saveState(Bundle outState);

    public void restoreState(Bundle state);

    public void applyItem(ServiceRequestDetails value);

    public void bindItems(RuleChoiceItem item);

    public boolean validateItems(RuleChoiceItem item);

    public void setItemSupplier(ItemSupplier callback);

    public interface ItemSupplier {
        public RuleChoiceItem getItems();
    }
}
