package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ElectronicWasteRequest;
import org.dalrovio.myla311.ui.adapter.BosItemDetailsAdapter;
import org.dalrovio.myla311.ui.adapter.BosItemListAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles ElectronicWasteRequest, with its electronic waste item list as the basis for validity.
 */
public class ContactDuplicateRenderer extends AbstractServiceHandler<ElectronicWasteRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<ElectronicWasteRequest> request) {
        // The message gets the service request type name and the request's address, in that order,
        // matching the placeholders of sr_duplicate_info_message.
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<ElectronicWasteRequest, ?> getFormStep(ElectronicWasteRequest request) {
        return new BosItemListAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(ElectronicWasteRequest request) {
        // False when the item list is null or holds no items; the null check comes first so
        // getItems is never called on null.
        return request.getElectronicWasteItemList() != null && !StringUtils.isEmptyList(request.getElectronicWasteItemList().getElectronicWasteItems());
    }

    @Override
    public ListItemDelegate<ElectronicWasteRequest> getStepHandler(ElectronicWasteRequest request) {
        return new BosItemDetailsAdapter(request);
    }

}
