package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.GeneralStreetInspectionRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.GeneralStreetInspectionAdapter;
import org.dalrovio.myla311.ui.adapter.GeneralStreetInspectionAdapter2;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles GeneralStreetInspectionRequest, listing its items through the two
 * GeneralStreetInspection adapters.
 */
public class ContactRecordDuplicateRenderer extends AbstractServiceHandler<GeneralStreetInspectionRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<GeneralStreetInspectionRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<GeneralStreetInspectionRequest, ?> getFormStep(GeneralStreetInspectionRequest request) {
        // The details item uses GeneralStreetInspectionAdapter, while the binder below uses
        // GeneralStreetInspectionAdapter2.
        return new GeneralStreetInspectionAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(GeneralStreetInspectionRequest request) {
        // Valid only when the item list exists and is not empty; a null list yields false, not an
        // exception.
        return request.getGeneralStreetInspectionItemList() != null && !StringUtils.isEmptyList(request.getGeneralStreetInspectionItemList().getGeneralStreetInspectionItems());
    }

    @Override
    public ListItemDelegate<GeneralStreetInspectionRequest> getStepHandler(GeneralStreetInspectionRequest request) {
        return new GeneralStreetInspectionAdapter2(request);
    }

}
