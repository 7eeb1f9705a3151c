package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkTreesAnimalsRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.ParkTreesAdapter;
import org.dalrovio.myla311.ui.adapter.ParkTreesAnimalsAdapter;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles ParkTreesAnimalsRequest. Details use ParkTreesAnimalsAdapter and the binder uses
 * ParkTreesAdapter.
 */
public class ParkingDuplicateRenderer extends AbstractServiceHandler<ParkTreesAnimalsRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<ParkTreesAnimalsRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<ParkTreesAnimalsRequest, ?> getFormStep(ParkTreesAnimalsRequest request) {
        return new ParkTreesAnimalsAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(ParkTreesAnimalsRequest request) {
        // False when the list is null or empty; the null check keeps getItems from being called on
        // null.
        return request.getParkTreesAnimalsItemList() != null && !StringUtils.isEmptyList(request.getParkTreesAnimalsItemList().getParkTreesAnimalsItems());
    }

    @Override
    public ListItemDelegate<ParkTreesAnimalsRequest> getStepHandler(ParkTreesAnimalsRequest request) {
        return new ParkTreesAdapter(request);
    }

}
