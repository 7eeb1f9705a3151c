/*
 * Gives a sidewalk request its duplicate message label, its submit check and its two adapters. All
 * three checking methods test the same two item lists in the same order, access items first and
 * then repair items, so they agree on which list drives the screen. If both lists are null or
 * empty, submit is disabled and asking for either adapter throws.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.ApplicantDetailAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.SidewalkAccessAdapter;
import org.dalrovio.myla311.ui.adapter.SidewalkAccessAdapter2;
import org.dalrovio.myla311.ui.adapter.SidewalkIssueAdapter;

/**
 * Address Example duplicate search display rules.
 */

public class AddressExampleDuplicateInfo extends AbstractServiceHandler<SidewalkRequest> {
    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<SidewalkRequest> wrapper) {
        // Fills the shared duplicate message resource with two arguments in order: the display
        // name of the request type, then the request address.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(SidewalkRequest request) {
        // Because && binds tighter than ||, this reads as (access list present and not empty) or
        // (repair list present and not empty). Each null check comes first, so the item getter is
        // never called on a null container.
        return request.getSidewalkAccessItemList() != null && !StringUtils.isEmptyList(request.getSidewalkAccessItemList().getSidewalkAccessItems())
                || (request.getSidewalkRepairItemList() != null && !StringUtils.isEmptyList(request.getSidewalkRepairItemList().getSidewalkRepairItems()));
    }

    @Override
    public DuplicateDetailsItem<SidewalkRequest, ?> getFormStep(SidewalkRequest request) {
        // If both lists hold items, the access branch wins because it is tested first.
        if (request.getSidewalkAccessItemList() != null && !StringUtils.isEmptyList(request.getSidewalkAccessItemList().getSidewalkAccessItems())) {
            return new SidewalkAccessAdapter2(request);
        } else if (request.getSidewalkRepairItemList() != null && !StringUtils.isEmptyList(request.getSidewalkRepairItemList().getSidewalkRepairItems())) {
            return new SidewalkAccessAdapter(request);
        }
        // This is reached in exactly the case where isSubmitEnabled returns false.
        throw new IllegalStateException("Address Example not defined for " + request.getType());
    }

    @Override
    public ListItemDelegate<SidewalkRequest> getStepHandler(SidewalkRequest request) {
        if (request.getSidewalkAccessItemList() != null && !StringUtils.isEmptyList(request.getSidewalkAccessItemList().getSidewalkAccessItems())) {
            return new SidewalkIssueAdapter(request);
        } else if (request.getSidewalkRepairItemList() != null && !StringUtils.isEmptyList(request.getSidewalkRepairItemList().getSidewalkRepairItems())) {
            return new ApplicantDetailAdapter(request);
        }
        throw new IllegalStateException("Address Example not defined for " + request.getType());
    }
}
