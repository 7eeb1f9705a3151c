package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.GraffitiRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.GraffitiAdapter;
import org.dalrovio.myla311.ui.adapter.GraffitiDetailsAdapter;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles GraffitiRequest. Validity depends on the selected items rather than on every listed
 * item.
 */
public class AddressDuplicateRenderer extends AbstractServiceHandler<GraffitiRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<GraffitiRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<GraffitiRequest, ?> getFormStep(GraffitiRequest request) {
        return new GraffitiAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(GraffitiRequest request) {
        // Uses getSelectedItems, so a list with entries but nothing selected is still invalid.
        return request.getGraffitiItemList() != null && !StringUtils.isEmptyList(request.getGraffitiItemList().getItemsWithGraffitiOn());
    }

    @Override
    public ListItemDelegate<GraffitiRequest> getStepHandler(GraffitiRequest request) {
        return new GraffitiDetailsAdapter(request);
    }

}
