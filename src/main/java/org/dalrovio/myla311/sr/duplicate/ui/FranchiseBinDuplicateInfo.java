/*
 * Gives a franchise bin request its duplicate message label, its submit check and two adapters.
 * The submit check reads the bin complaint item list. BinComplaintAdapter becomes the form step
 * and DetailsListAdapter the step handler, both created for every request.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.FranchiseBinInfo;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DetailsListAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.BinComplaintAdapter;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public class FranchiseBinDuplicateInfo extends AbstractServiceHandler<FranchiseBinInfo> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<FranchiseBinInfo> wrapper) {
        // Passes the request type's display name and the request address, in that order, to the
        // shared message resource.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(FranchiseBinInfo request) {
        // False for a null bin complaint container or an empty item list. The container is checked
        // before its items.
        return request.getBinComplaintItemList() != null && !StringUtils.isEmptyList(request.getBinComplaintItemList().getBinComplaintItems());
    }

    @Override
    public DuplicateDetailsItem<FranchiseBinInfo, ?> getFormStep(FranchiseBinInfo request) {
        return new BinComplaintAdapter(request);
    }

    @Override
    public ListItemDelegate<FranchiseBinInfo> getStepHandler(FranchiseBinInfo request) {
        return new DetailsListAdapter(request);
    }

}
