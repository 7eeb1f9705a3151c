/*
 * Gives a pothole request its duplicate message label, its submit check and its two adapters.
 * Submit hinges on the pothole item list. PotholeAdapter and PotholeDetailsAdapter are returned
 * for every request.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.PotholeRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.PotholeAdapter;
import org.dalrovio.myla311.ui.adapter.PotholeDetailsAdapter;

public class PotholeDuplicateInfo extends AbstractServiceHandler<PotholeRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<PotholeRequest> wrapper) {
        // Inserts the request type's name, then the address, into the shared duplicate message.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(PotholeRequest request) {
        // Needs a non-null pothole container with at least one item. The null check comes first so
        // getPotholeItems() is never called on null.
        return request.getPotholeItemList() != null && !StringUtils.isEmptyList(request.getPotholeItemList().getPotholeItems());
    }

    @Override
    public DuplicateDetailsItem<PotholeRequest, ?> getFormStep(PotholeRequest request) {
        return new PotholeAdapter(request);
    }

    @Override
    public ListItemDelegate<PotholeRequest> getStepHandler(PotholeRequest request) {
        return new PotholeDetailsAdapter(request);
    }

}
