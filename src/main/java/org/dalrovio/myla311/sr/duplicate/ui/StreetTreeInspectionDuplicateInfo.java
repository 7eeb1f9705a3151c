/*
 * Gives a ServiceRequest3 its street tree inspection duplicate label, its submit check and its
 * adapters. Submit depends on the street tree inspection item list. The details-named adapter
 * serves as the form step and the plain adapter as the step handler.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest3;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.StreetTreeInspectionAdapter;
import org.dalrovio.myla311.ui.adapter.StreetTreeInspectionDetailsAdapter;

public class StreetTreeInspectionDuplicateInfo extends AbstractServiceHandler<ServiceRequest3> {
    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<ServiceRequest3> wrapper) {
        // Uses the type's display name and then the address as arguments to the shared message
        // resource.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(ServiceRequest3 request) {
        // Requires the inspection container to be non-null and its items non-empty. The && order
        // keeps the item getter from running on a null container.
        return request.getStreetTreeInspectionItemList() != null && !StringUtils.isEmptyList(request.getStreetTreeInspectionItemList().getStreetTreeInspectionItems());
    }

    @Override
    public DuplicateDetailsItem<ServiceRequest3, ?> getFormStep(ServiceRequest3 request) {
        // The form step is the details-named adapter, the reverse of the naming pattern used in
        // several sibling handlers.
        return new StreetTreeInspectionDetailsAdapter(request);
    }

    @Override
    public ListItemDelegate<ServiceRequest3> getStepHandler(ServiceRequest3 request) {
        return new StreetTreeInspectionAdapter(request);
    }

}
