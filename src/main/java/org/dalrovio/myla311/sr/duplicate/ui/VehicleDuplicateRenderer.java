package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.OvergrownVegetationRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.ObstructionsDetailAdapter;
import org.dalrovio.myla311.ui.adapter.OvergrownVegetationDelegate;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles OvergrownVegetationRequest, using its plants item list for validity.
 */
public class VehicleDuplicateRenderer extends AbstractServiceHandler<OvergrownVegetationRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<OvergrownVegetationRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<OvergrownVegetationRequest, ?> getFormStep(OvergrownVegetationRequest request) {
        return new ObstructionsDetailAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(OvergrownVegetationRequest request) {
        // Checks the plants list specifically; false when it is null or empty.
        return request.getOvergrownVegetationPlantsItemList() != null && !StringUtils.isEmptyList(request.getOvergrownVegetationPlantsItemList().getOvergrownVegetationPlantsItems());
    }

    @Override
    public ListItemDelegate<OvergrownVegetationRequest> getStepHandler(OvergrownVegetationRequest request) {
        return new OvergrownVegetationDelegate(request);
    }

}
