package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.DeadAnimalRemovalRequest;
import org.dalrovio.myla311.utils.StringUtils;

public class CommercialAdapterFactory implements ActionProvider<DeadAnimalRemovalRequest> {

    @Override
    public boolean isActionAvailable(DeadAnimalRemovalRequest actionObject) {
        return actionObject.getDeadAnimalRemovalItemList() != null && !StringUtils.isEmptyList(actionObject.getDeadAnimalRemovalItemList().getDeadAnimalRemovalItems());
    }

    @Override
    public ListAdapter2<DeadAnimalRemovalRequest, ?> getActionStep(DeadAnimalRemovalRequest actionObject) {
        return new DeadAnimalDetailAdapter(actionObject);
    }
}
