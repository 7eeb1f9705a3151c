package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.OperationComplaintAdapter;
import org.dalrovio.myla311.ui.adapter.OperationComplaintSummaryAdapter;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles OperationComplaintRequest, with separate details and summary adapters.
 */
public class TrashDuplicateRenderer extends AbstractServiceHandler<OperationComplaintRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<OperationComplaintRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<OperationComplaintRequest, ?> getFormStep(OperationComplaintRequest request) {
        return new OperationComplaintAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(OperationComplaintRequest request) {
        // Requires a non-null list with at least one item; a null list yields false, not an
        // exception.
        return request.getOperationComplaintItemList() != null && !StringUtils.isEmptyList(request.getOperationComplaintItemList().getOperationComplaintItemItems());
    }

    @Override
    public ListItemDelegate<OperationComplaintRequest> getStepHandler(OperationComplaintRequest request) {
        return new OperationComplaintSummaryAdapter(request);
    }

}
