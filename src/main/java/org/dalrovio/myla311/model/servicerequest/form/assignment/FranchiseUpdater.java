/*
 * Assignment listener for truck complaint requests. Choosing an address sets assign-to from the
 * first GIS layer's name, then markNonFranchisee may override it. Submitting runs only
 * markNonFranchisee, so assign-to changes on submit only for a non-franchisee complaint.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TruckComplaintRequest;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.complaints.FranchiseTruckComplaintList;
import org.dalrovio.myla311.complaints.TruckComplaintDetail;
import org.dalrovio.myla311.utils.StringUtils;

public class FranchiseUpdater
        implements InputListener<TruckComplaintRequest> {

    /**
     * Sets assign-to to CM when the first truck complaint item names Non-Franchisee. A null list,
     * no items, or any other name leaves assign-to as it is. The first item's franchisee name must
     * not be null.
     */
    private void markNonFranchisee(RequestWrapper<TruckComplaintRequest> requestWrapper) {
        FranchiseTruckComplaintList complaintList = requestWrapper.getServiceRequest().getTruckComplaintItemList();
        if (complaintList == null) {
            return;
        }

        ArrayList<TruckComplaintDetail> details = complaintList.getTruckComplaintItems();

        if (StringUtils.isEmptyList(details)) {
            return;
        }

        String name = details.get(0).getFranchiseeName();
        if (name.equals("Non-Franchisee")) {
            requestWrapper.getServiceRequest().setAssignTo("CM");
        }
    }

    @Override
    public void onFieldChanged(RequestWrapper<TruckComplaintRequest> requestWrapper, String fieldName) {
        // no-op
    }

    @Override
    public void onFieldSubmitted(RequestWrapper<TruckComplaintRequest> requestWrapper, String field) {
        markNonFranchisee(requestWrapper);
    }

    @Override
    public void onChoiceSelected(RequestWrapper<TruckComplaintRequest> requestWrapper, AddressCollection addressCollection) {
        // Starts as an empty string, so a missing collection or an empty layer list clears
        // assign-to before the franchisee check.
        String assignmentValue = "";
        if (addressCollection != null) {
            List<AddressEntry> entries = addressCollection.getGisLayers();
            if (entries != null && !entries.isEmpty()) {
                assignmentValue = entries.get(0).getName();
            }
        }

        requestWrapper.getServiceRequest().setAssignTo(assignmentValue);
        // Runs after the GIS assignment, so a Non-Franchisee first item replaces the layer name.
        markNonFranchisee(requestWrapper);
    }
}
