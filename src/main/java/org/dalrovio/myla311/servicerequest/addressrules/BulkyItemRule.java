/*
 * Sets the scheduling and rescheduling flags for a request. Bulky-item and illegal-dumping
 * requests whose first GIS layer entry has food-waste flag "Y" only get scheduling required, and
 * the method returns early without touching rescheduling. All other requests fall to the general
 * rule: criminal activity gets neither, and everything else requires scheduling.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import java.util.List;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.SchedulingRequirements.SchedulingRequirementsBuilder;
import org.dalrovio.myla311.model.photo.ValidationBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;

public class BulkyItemRule<SR extends ServiceRequest2> extends ValidationBuilder<SR> {

    @Override
    protected void populate(SchedulingRequirementsBuilder builder, RequestWrapper<SR> wrapper) {

        if (wrapper.getServiceRequestType().getType().equals(ServiceRequestType.BULKY_ITEMS)
                || wrapper.getServiceRequestType().getType().equals(ServiceRequestType.ILLEGAL_DUMPING)) {
            AddressCollection gisLayerList = wrapper.getServiceRequest().getGisLayerList();
            // Each step of the GIS layer chain is null-checked. A missing list, an empty list or a
            // null first entry falls through to the general rules below.
            if (gisLayerList != null) {
                List<AddressEntry> entries = gisLayerList.getGisLayers();
                if (entries != null && !entries.isEmpty()) {
                    AddressEntry responseLayerEntry = entries.get(0);
                    if (responseLayerEntry != null) {
                        String flag = responseLayerEntry.getFoodWaste();
                        // Only the exact, case-sensitive string "Y" takes this path; null, "N" or
                        // "y" fall through.
                        if (flag != null && flag.equals("Y")) {
                            builder.withSchedulingRequired(true);
                            return;
                        }
                    }
                }
            }
        }

        if (wrapper.isCriminalActivity()) {
            builder.withSchedulingRequired(false);
            builder.withReschedulingAllowed(false);
        } else {
            builder.withSchedulingRequired(true);
            // Example: a request that is neither criminal nor illegal gets scheduling true and
            // rescheduling true; an illegal one gets rescheduling false.
            builder.withReschedulingAllowed(!wrapper.isIllegalServiceRequest());
        }
    }
}
