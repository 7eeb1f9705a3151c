/*
 * Gives an animal complaint request its duplicate message label, its submit check and its two
 * adapters. Submit depends only on the animal complaint item list. Both adapters are built from
 * the request without looking at that list.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.AnimalComplaintAdapter;
import org.dalrovio.myla311.ui.adapter.AnimalServiceAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public class AnimalComplaintsDuplicateInfo extends AbstractServiceHandler<AnimalComplaintsInfo> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<AnimalComplaintsInfo> wrapper) {
        // Formats the shared duplicate message with the name of the request type first and the
        // request address second.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(AnimalComplaintsInfo request) {
        // True only when the container is not null and its items are not empty by
        // StringUtils.isEmptyList. The null check comes first so the item getter is never reached
        // on a null container.
        return request.getAnimalComplaintItemList() != null && !StringUtils.isEmptyList(request.getAnimalComplaintItemList().getAnimalComplaintItems());
    }

    @Override
    public DuplicateDetailsItem<AnimalComplaintsInfo, ?> getFormStep(AnimalComplaintsInfo request) {
        return new AnimalServiceAdapter(request);
    }

    @Override
    public ListItemDelegate<AnimalComplaintsInfo> getStepHandler(AnimalComplaintsInfo request) {
        return new AnimalComplaintAdapter(request);
    }

}
