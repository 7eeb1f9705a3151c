package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkHomelessnessRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.ParkHomelessnessAdapter;
import org.dalrovio.myla311.ui.adapter.ParkHomelessnessAdapter2;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles ParkHomelessnessRequest, pairing ParkHomelessnessAdapter for details with
 * ParkHomelessnessAdapter2 for binding.
 */
public class SewerDuplicateRenderer extends AbstractServiceHandler<ParkHomelessnessRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<ParkHomelessnessRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<ParkHomelessnessRequest, ?> getFormStep(ParkHomelessnessRequest request) {
        return new ParkHomelessnessAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(ParkHomelessnessRequest request) {
        // Valid only with a non-null, non-empty homelessness item list.
        return request.getParkHomelessnessItemList() != null && !StringUtils.isEmptyList(request.getParkHomelessnessItemList().getParkHomelessnessItems());
    }

    @Override
    public ListItemDelegate<ParkHomelessnessRequest> getStepHandler(ParkHomelessnessRequest request) {
        return new ParkHomelessnessAdapter2(request);
    }

}
