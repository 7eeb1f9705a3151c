/*
 * Gives a ServiceRequest its duplicate message label, its submit check and its adapters. The
 * submit check and both adapters depend on the animal confined data: the check reads the animal
 * confined item list, and the confined and details adapters are built from the request.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.AnimalConfinedAdapter;
import org.dalrovio.myla311.ui.adapter.AnimalDetailsAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public class ServiceRequestDuplicateInfo extends AbstractServiceHandler<ServiceRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<ServiceRequest> wrapper) {
        // Formats the shared message with the service request type's name followed by the address.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(ServiceRequest request) {
        // True only when the animal confined container is present and its items are not empty. A
        // null container short-circuits to false.
        return request.getAnimalConfinedItemList() != null && !StringUtils.isEmptyList(request.getAnimalConfinedItemList().getAnimalConfinedItems());
    }

    @Override
    public DuplicateDetailsItem<ServiceRequest, ?> getFormStep(ServiceRequest request) {
        return new AnimalConfinedAdapter(request);
    }

    @Override
    public ListItemDelegate<ServiceRequest> getStepHandler(ServiceRequest request) {
        return new AnimalDetailsAdapter(request);
    }

}
