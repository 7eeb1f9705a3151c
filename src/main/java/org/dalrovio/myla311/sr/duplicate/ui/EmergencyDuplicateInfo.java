/*
 * Gives a tree emergency request its duplicate message label, its submit check and its two
 * adapters. Submit depends on the tree emergency item list. The list adapter serves as the form
 * step and the details binder as the step handler, both built from the request without conditions.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.EmergencyRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.TreeEmergencyDetailsBinder;
import org.dalrovio.myla311.ui.adapter.TreeEmergencyListAdapter;

public class EmergencyDuplicateInfo extends AbstractServiceHandler<EmergencyRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<EmergencyRequest> wrapper) {
        // Fills the shared duplicate message with the type's display name and the request address.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(EmergencyRequest request) {
        // True only when the tree emergency container exists and its items are not empty. A null
        // container short-circuits to false before its items are read.
        return request.getTreeEmergencyItemList() != null && !StringUtils.isEmptyList(request.getTreeEmergencyItemList().getTreeEmergencyItems());
    }

    @Override
    public DuplicateDetailsItem<EmergencyRequest, ?> getFormStep(EmergencyRequest request) {
        return new TreeEmergencyListAdapter(request);
    }

    @Override
    public ListItemDelegate<EmergencyRequest> getStepHandler(EmergencyRequest request) {
        return new TreeEmergencyDetailsBinder(request);
    }

}
