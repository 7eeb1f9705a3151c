package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.DuplicateItemAdapter;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.NuisanceBarkingAdapter;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles NuisanceBarkingDogsRequest, checking its item list for validity.
 */
public class TreeDuplicateRenderer extends AbstractServiceHandler<NuisanceBarkingDogsRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<NuisanceBarkingDogsRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<NuisanceBarkingDogsRequest, ?> getFormStep(NuisanceBarkingDogsRequest request) {
        return new NuisanceBarkingAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(NuisanceBarkingDogsRequest request) {
        // False on a null or empty list; checking for null first keeps getItems from being called
        // on null.
        return request.getNuisanceBarkingDogsItemList() != null && !StringUtils.isEmptyList(request.getNuisanceBarkingDogsItemList().getNuisanceBarkingDogsItems());
    }

    @Override
    public ListItemDelegate<NuisanceBarkingDogsRequest> getStepHandler(NuisanceBarkingDogsRequest request) {
        return new DuplicateItemAdapter(request);
    }

}
