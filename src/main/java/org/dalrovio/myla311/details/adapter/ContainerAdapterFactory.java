package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.complaints.ResidentialContainerList;
import org.dalrovio.myla311.utils.StringUtils;

public class ContainerAdapterFactory implements ActionProvider<ContainerRequest> {

    @Override
    public boolean isEligible(ContainerRequest actionObject) {
        ResidentialContainerList residentialContainerList = actionObject.getResidentialContainerList();
        if (residentialContainerList == null) {
            if (actionObject.getCommercialContainerList() == null || StringUtils.isEmpty(actionObject.getCommercialContainerList().getItems())) {
                return false;
            }
        } else {
            if (actionObject.getResidentialContainerList() == null || StringUtils.isEmpty(actionObject.getResidentialContainerList().getContainerResidentialItems())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ListAdapter2<ContainerRequest, ?> createAdapter(ContainerRequest actionObject) {
        if (actionObject.getCommercialContainerList() != null) {
            return new ContainersAdapter(actionObject);
        }
        return new ResidentialContainerAdapter(actionObject);
    }
}
