package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.WasteAssessmentRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.WasteAssessmentAdapter;

/**
 * Handles WasteAssessmentRequest. It has no item list to check, so every such request counts as
 * having valid contact details.
 */
public class DefaultDuplicateRenderer extends AbstractServiceHandler<WasteAssessmentRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<WasteAssessmentRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message,
            request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<WasteAssessmentRequest, ?> getFormStep(WasteAssessmentRequest request) {
        // Returns null, so callers must handle a missing duplicate details item for this request
        // type.
        return null;
    }

    @Override
    public boolean isSubmitEnabled(WasteAssessmentRequest request) {
        // Always true; no item list is required before submitting.
        return true;
    }

    @Override
    public ListItemDelegate<WasteAssessmentRequest> getStepHandler(WasteAssessmentRequest request) {
        return new WasteAssessmentAdapter(request);
    }

}
