package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.PalmFrondsDownRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.PalmFrondsDownDetailsAdapter;
import org.dalrovio.myla311.ui.adapter.PalmFrondsDownItemBinder;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles PalmFrondsDownRequest, with a details adapter and an item binder.
 */
public class WaterDuplicateRenderer extends AbstractServiceHandler<PalmFrondsDownRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<PalmFrondsDownRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<PalmFrondsDownRequest, ?> getFormStep(PalmFrondsDownRequest request) {
        return new PalmFrondsDownDetailsAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(PalmFrondsDownRequest request) {
        // Valid only when the palm fronds list exists and holds items; the null check guards the
        // getItems call.
        return request.getPalmFrondsDownItemList() != null && !StringUtils.isEmptyList(request.getPalmFrondsDownItemList().getPalmFrondsDownItems());
    }

    @Override
    public ListItemDelegate<PalmFrondsDownRequest> getStepHandler(PalmFrondsDownRequest request) {
        return new PalmFrondsDownItemBinder(request);
    }

}
