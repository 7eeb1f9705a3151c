/*
 * Gives a dockless mobility request its duplicate message label, its submit check and the adapters
 * for its duplicate screen. Only isSubmitEnabled inspects the request's item list. Both adapter
 * factories construct new adapters from the request on every call, whatever the list contains.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DocklessMobilityAdapter;
import org.dalrovio.myla311.ui.adapter.DocklessMobilityDetailsAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public class DocklessMobilityDuplicateInfo extends AbstractServiceHandler<DocklessMobilityRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<DocklessMobilityRequest> wrapper) {
        // Arguments go into the shared message resource in this order: the service request type's
        // name, then the address.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(DocklessMobilityRequest request) {
        // Requires a non-null container holding a non-empty item list. The && short-circuits so a
        // null container never reaches getDocklessMobilityItems().
        return request.getDocklessMobilityItemList() != null && !StringUtils.isEmptyList(request.getDocklessMobilityItemList().getDocklessMobilityItems());
    }

    @Override
    public DuplicateDetailsItem<DocklessMobilityRequest, ?> getFormStep(DocklessMobilityRequest request) {
        // A fresh adapter is built on each call. Nothing is cached on this handler.
        return new DocklessMobilityAdapter(request);
    }

    @Override
    public ListItemDelegate<DocklessMobilityRequest> getStepHandler(DocklessMobilityRequest request) {
        return new DocklessMobilityDetailsAdapter(request);
    }

}
