/*
 * Gives a truck complaint request its duplicate message label, its submit check and its two
 * adapters. The submit check depends on the truck complaint item list. TruckComplaintAdapter is
 * the form step and SrTypeListAdapter the step handler, each created from the request on every
 * call.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TruckComplaintRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.SrTypeListAdapter;
import org.dalrovio.myla311.ui.adapter.TruckComplaintAdapter;

public class TruckComplaintDuplicateInfo extends AbstractServiceHandler<TruckComplaintRequest> {
    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<TruckComplaintRequest> wrapper) {
        // Passes the service request type's name and then the address into the shared duplicate
        // message.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(TruckComplaintRequest request) {
        // Requires a non-null truck complaint container whose item list is not empty. The
        // short-circuit && keeps getTruckComplaintItems() off a null container.
        return request.getTruckComplaintItemList() != null && !StringUtils.isEmptyList(request.getTruckComplaintItemList().getTruckComplaintItems());
    }

    @Override
    public DuplicateDetailsItem<TruckComplaintRequest, ?> getFormStep(TruckComplaintRequest request) {
        return new TruckComplaintAdapter(request);
    }

    @Override
    public ListItemDelegate<TruckComplaintRequest> getStepHandler(TruckComplaintRequest request) {
        return new SrTypeListAdapter(request);
    }

}
