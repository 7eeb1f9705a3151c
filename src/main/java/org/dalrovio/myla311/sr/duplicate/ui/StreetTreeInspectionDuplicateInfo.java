package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.sr.model.servicerequest2.StreetTreeInspectionRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.StreetTreeInspectionAdapter;
import org.dalrovio.myla311.ui.adapter.StreetTreeInspectionDetailsAdapter;

/**
 * Duplicate-search display rules for street tree inspection requests.
 */
public class StreetTreeInspectionDuplicateInfo extends AbstractServiceHandler<StreetTreeInspectionRequest> {
    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<StreetTreeInspectionRequest> wrapper) {
        // Message gets the type label, then the address.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getLabel(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isApplicable(StreetTreeInspectionRequest request) {
        // Needs a non-null, non-empty inspection item list; the null check runs first.
        return request.getStreetTreeInspectionItemList() != null && !StringUtils.isEmpty(request.getStreetTreeInspectionItemList().getItems());
    }

    @Override
    public DuplicateDetailsItem<StreetTreeInspectionRequest, ?> createPrimaryHandler(StreetTreeInspectionRequest request) {
        // Primary shows the inspection details; secondary, the summary adapter.
        return new StreetTreeInspectionDetailsAdapter(request);
    }

    @Override
    public ListItemDelegate<StreetTreeInspectionRequest> createSecondaryHandler(StreetTreeInspectionRequest request) {
        return new StreetTreeInspectionAdapter(request);
    }

}
