package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.MultipleStreetLightRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.MultipleStreetlightAdapter;
import org.dalrovio.myla311.ui.adapter.StreetLightAdapter;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles MultipleStreetLightRequest. The label uses a fixed streetlight name, not the request
 * type's name.
 */
public class StreetlightDuplicateRenderer extends AbstractServiceHandler<MultipleStreetLightRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<MultipleStreetLightRequest> request) {
        // The first placeholder gets the streetlight name string, so the label reads the same
        // whatever the request type's name is.
        return context.getString(R.string.sr_duplicate_info_message,
            context.getString(R.string.sr_duplicate_info_message_streetlight_service_request_name),
            request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<MultipleStreetLightRequest, ?> getFormStep(MultipleStreetLightRequest request) {
        return new MultipleStreetlightAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(MultipleStreetLightRequest request) {
        // Needs a non-null streetlight item list with at least one item; otherwise false.
        return request.getMultipleStreetlightItemList() != null && !StringUtils.isEmptyList(request.getMultipleStreetlightItemList().getMultipleStreetlightIssueItems());
    }

    @Override
    public ListItemDelegate<MultipleStreetLightRequest> getStepHandler(MultipleStreetLightRequest request) {
        return new StreetLightAdapter(request);
    }

}
