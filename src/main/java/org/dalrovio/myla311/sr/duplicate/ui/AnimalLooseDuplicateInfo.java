/*
 * Gives a loose animal request its duplicate message label, its submit check and the pair of
 * adapters for the duplicate screen. Only the submit check reads the request contents. The two
 * adapter factories hand back the same adapter types for every request.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.AnimalLooseDetailsAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateAnimalAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public class AnimalLooseDuplicateInfo extends AbstractServiceHandler<AnimalLooseInfo> {
    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<AnimalLooseInfo> wrapper) {
        // Supplies the type's display name and then the address as the two arguments of the shared
        // message resource.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(AnimalLooseInfo request) {
        // Submit needs at least one loose animal item. A null container or an empty list gives
        // false, and the short-circuit && keeps the getter off a null container.
        return request.getAnimalLooseItemList() != null && !StringUtils.isEmptyList(request.getAnimalLooseItemList().getAnimalLooseItems());
    }

    @Override
    public DuplicateDetailsItem<AnimalLooseInfo, ?> getFormStep(AnimalLooseInfo request) {
        return new AnimalLooseDetailsAdapter(request);
    }

    @Override
    public ListItemDelegate<AnimalLooseInfo> getStepHandler(AnimalLooseInfo request) {
        return new DuplicateAnimalAdapter(request);
    }
}
