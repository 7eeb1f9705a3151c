package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkFieldsBuildingRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.ParkFieldsAdapter;
import org.dalrovio.myla311.ui.adapter.ParkFieldsDetailsAdapter;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles ParkFieldsBuildingRequest, with ParkFieldsAdapter for details and
 * ParkFieldsDetailsAdapter for binding.
 */
public class SignDuplicateRenderer extends AbstractServiceHandler<ParkFieldsBuildingRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<ParkFieldsBuildingRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<ParkFieldsBuildingRequest, ?> getFormStep(ParkFieldsBuildingRequest request) {
        return new ParkFieldsAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(ParkFieldsBuildingRequest request) {
        // False for a null or empty list, so submitting needs at least one item.
        return request.getParkFieldsBuildingItemList() != null && !StringUtils.isEmptyList(request.getParkFieldsBuildingItemList().getParkFieldsBuildingItems());
    }

    @Override
    public ListItemDelegate<ParkFieldsBuildingRequest> getStepHandler(ParkFieldsBuildingRequest request) {
        return new ParkFieldsDetailsAdapter(request);
    }

}
