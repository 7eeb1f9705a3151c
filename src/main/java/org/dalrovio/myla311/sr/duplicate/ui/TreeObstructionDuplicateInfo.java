/*
 * Gives a tree obstruction request its duplicate message label, its submit check and its two
 * adapters. Only the submit check reads the tree obstruction item list. The details adapter is the
 * form step and the summary adapter is the step handler, both built from the request whatever that
 * list holds.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TreeObstructionRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.TreeObstructionDetailsAdapter;
import org.dalrovio.myla311.ui.adapter.TreeObstructionSummaryAdapter;

public class TreeObstructionDuplicateInfo extends AbstractServiceHandler<TreeObstructionRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<TreeObstructionRequest> wrapper) {
        // Fills the shared message with the request type's display name and the request address,
        // in that order.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(TreeObstructionRequest request) {
        // False when the tree obstruction container is null or its item list is empty. The
        // container is tested before its items are read.
        return request.getTreeObstructionItemList() != null && !StringUtils.isEmptyList(request.getTreeObstructionItemList().getTreeObstructionItems());
    }

    @Override
    public DuplicateDetailsItem<TreeObstructionRequest, ?> getFormStep(TreeObstructionRequest request) {
        return new TreeObstructionDetailsAdapter(request);
    }

    @Override
    public ListItemDelegate<TreeObstructionRequest> getStepHandler(TreeObstructionRequest request) {
        return new TreeObstructionSummaryAdapter(request);
    }

}
