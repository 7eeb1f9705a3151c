package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DuplicateBosRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.IllegalDumpAdapter;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.SiteIssueHandler;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles DuplicateBosRequest, using the BOS item list for validity.
 */
public class GraffitiDuplicateRenderer extends AbstractServiceHandler<DuplicateBosRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<DuplicateBosRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<DuplicateBosRequest, ?> getFormStep(DuplicateBosRequest request) {
        // Details come from SiteIssueHandler and the list binding from IllegalDumpAdapter.
        return new SiteIssueHandler(request);
    }

    @Override
    public boolean isSubmitEnabled(DuplicateBosRequest request) {
        // Requires a non-null BOS item list with at least one item.
        return request.getIllegalDumpingPickupItemList() != null && !StringUtils.isEmptyList(request.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems());
    }

    @Override
    public ListItemDelegate<DuplicateBosRequest> getStepHandler(DuplicateBosRequest request) {
        return new IllegalDumpAdapter(request);
    }

}
