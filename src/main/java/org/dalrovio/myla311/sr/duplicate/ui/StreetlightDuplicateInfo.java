/*
 * Gives a single streetlight request its duplicate message label, its submit check and its two
 * adapters. Unlike its siblings, the label takes its request name from a fixed streetlight string
 * resource, not from the wrapper's service request type. Submit depends on the single streetlight
 * item list.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SingleStreetLightRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.SingleStreetlightAdapter;
import org.dalrovio.myla311.ui.adapter.StreetLightDetailDelegate;

public class StreetlightDuplicateInfo extends AbstractServiceHandler<SingleStreetLightRequest> {
    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<SingleStreetLightRequest> wrapper) {
        // The first format argument is resolved from a resource, so the wrapper's service request
        // type is never read here. Only the address comes from the request.
        return context.getString(R.string.sr_duplicate_info_message,
                context.getString(R.string.sr_duplicate_info_message_streetlight_service_request_name),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(SingleStreetLightRequest request) {
        // True only when the single streetlight container exists and its list is not empty. The
        // null check on the container short-circuits first.
        return request.getSingleStreetlightItemList() != null && !StringUtils.isEmptyList(request.getSingleStreetlightItemList().getSingleStreetlightItems());
    }

    @Override
    public DuplicateDetailsItem<SingleStreetLightRequest, ?> getFormStep(SingleStreetLightRequest request) {
        return new SingleStreetlightAdapter(request);
    }

    @Override
    public ListItemDelegate<SingleStreetLightRequest> getStepHandler(SingleStreetLightRequest request) {
        return new StreetLightDetailDelegate(request);
    }
}
