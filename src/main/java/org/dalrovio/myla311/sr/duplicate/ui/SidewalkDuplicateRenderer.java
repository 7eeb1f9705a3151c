package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesList;
import org.dalrovio.myla311.ui.adapter.BosItemsAdapter;
import org.dalrovio.myla311.ui.adapter.BosItemsDetailsAdapter;
import org.dalrovio.myla311.ui.adapter.CommercialDuplicateAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ItemTypeDetailDelegate;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles MetalHouseholdRequest in two shapes: with an appliances list or with only a plain item
 * list. Every method branches on whether the appliances list is null.
 */
public class SidewalkDuplicateRenderer extends AbstractServiceHandler<MetalHouseholdRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<MetalHouseholdRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<MetalHouseholdRequest, ?> getFormStep(MetalHouseholdRequest request) {
        // With no appliances list, a commercial details adapter is used instead of the BOS items
        // one.
        if(request.getMetalHouseholdAppsItemList() == null) {
            return new CommercialDuplicateAdapter(request);
        }

        //On the SidewalkDuplicateRenderer, the logic for creating a duplicate handler is the same as creating the duplicate binder
        return new BosItemsDetailsAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(MetalHouseholdRequest request) {
        MetalHouseholdAppliancesList items = request.getMetalHouseholdAppsItemList();
        // Falls back to the plain item list when there is no appliances list, so either shape can
        // still be valid.
        if(items == null) {
            return request.getFrMetalHouseholdAppsItemList() != null && !StringUtils.isEmptyList(request.getFrMetalHouseholdAppsItemList().getFrMetalHouseholdApp());
        }

        // Items is non-null here, so this null check always passes; validity comes down to having
        // appliance items.
        return request.getMetalHouseholdAppsItemList() != null &&
            !StringUtils.isEmptyList(request.getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems());
    }

    @Override
    public ListItemDelegate<MetalHouseholdRequest> getStepHandler(MetalHouseholdRequest request) {
        // Takes the same branch as createDuplicateHandler, so the handler and the binder always
        // agree on the shape.
        if(request.getMetalHouseholdAppsItemList() == null) {
            return new ItemTypeDetailDelegate(request);
        }

        //On the SidewalkDuplicateRenderer, the logic for creating a duplicate handler is the same as creating the duplicate binder
        return new BosItemsAdapter(request);
    }

}
