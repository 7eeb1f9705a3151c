/*
 * Gives a dead animal removal request its duplicate message label, its submit check and its two
 * adapters. Submit depends on the dead animal removal item list alone. The form step and step
 * handler are built from the request every time, without checking that list.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DeadAnimalRemovalRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DeadAnimalAdapter;
import org.dalrovio.myla311.ui.adapter.DeadAnimalItemBinder;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public class DeadAnimalDuplicateInfo extends AbstractServiceHandler<DeadAnimalRemovalRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<DeadAnimalRemovalRequest> wrapper) {
        // The shared duplicate message takes the request type's name, then the request address.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(DeadAnimalRemovalRequest request) {
        // False when the item container is null or its list is empty. The container is tested
        // before its items are read, so no null dereference happens here.
        return request.getDeadAnimalRemovalItemList() != null && !StringUtils.isEmptyList(request.getDeadAnimalRemovalItemList().getDeadAnimalRemovalItems());
    }

    @Override
    public DuplicateDetailsItem<DeadAnimalRemovalRequest, ?> getFormStep(DeadAnimalRemovalRequest request) {
        return new DeadAnimalAdapter(request);
    }

    @Override
    public ListItemDelegate<DeadAnimalRemovalRequest> getStepHandler(DeadAnimalRemovalRequest request) {
        return new DeadAnimalItemBinder(request);
    }

}
