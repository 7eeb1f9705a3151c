/*
 * Decides whether a container request has container items to list, and builds the adapter for
 * them. Availability is checked on the residential list when it is present, and on the commercial
 * list otherwise. The adapter is chosen separately, by whether the commercial list is present.
 */
package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.complaints.ResidentialContainerList;
import org.dalrovio.myla311.utils.StringUtils;

public class ContainerAdapterFactory implements ActionProvider<ContainerRequest> {

    @Override
    public boolean isActionAvailable(ContainerRequest actionObject) {
        ResidentialContainerList residentialContainerList = actionObject.getContainerResidentialItemList();
        // With no residential list, the commercial list must be non-null and non-empty; otherwise
        // the residential list must hold items.
        if (residentialContainerList == null) {
            if (actionObject.getContainerCommercialItemList() == null || StringUtils.isEmptyList(actionObject.getContainerCommercialItemList().getContainerCommercialItems())) {
                return false;
            }
        } else {
            if (actionObject.getContainerResidentialItemList() == null || StringUtils.isEmptyList(actionObject.getContainerResidentialItemList().getContainerResidentialItems())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ListAdapter2<ContainerRequest, ?> getActionStep(ContainerRequest actionObject) {
        // A request that has both lists gets the commercial adapter, and one with only a
        // residential list gets the residential adapter.
        if (actionObject.getContainerCommercialItemList() != null) {
            return new ContainersAdapter(actionObject);
        }
        return new ResidentialContainerAdapter(actionObject);
    }
}
