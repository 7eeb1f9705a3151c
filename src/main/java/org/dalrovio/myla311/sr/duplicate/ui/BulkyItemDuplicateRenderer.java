package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ObstructionsRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.ObstructionAdapter;
import org.dalrovio.myla311.ui.adapter.ObstructionsAdapter;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles ObstructionsRequest. Details use ObstructionsAdapter; the binder uses
 * ObstructionAdapter, singular.
 */
public class BulkyItemDuplicateRenderer extends AbstractServiceHandler<ObstructionsRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<ObstructionsRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<ObstructionsRequest, ?> getFormStep(ObstructionsRequest request) {
        return new ObstructionsAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(ObstructionsRequest request) {
        // Valid only with a non-null obstructions list that has items.
        return request.getObstructionsItemList() != null && !StringUtils.isEmptyList(request.getObstructionsItemList().getObstructionsItemList());
    }

    @Override
    public ListItemDelegate<ObstructionsRequest> getStepHandler(ObstructionsRequest request) {
        return new ObstructionAdapter(request);
    }

}
