package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesList;
import org.dalrovio.myla311.utils.StringUtils;

public class MetalHouseholdAdapterFactory implements ActionProvider<MetalHouseholdRequest> {

    @Override
    public boolean isEligible(MetalHouseholdRequest actionObject) {
        MetalHouseholdAppliancesList metalHouseholdAppliancesList = actionObject.getMetalHouseholdAppliancesList();
        if (metalHouseholdAppliancesList == null) {
            if (actionObject.getHouseholdItemList() == null || StringUtils.isEmpty(actionObject.getHouseholdItemList().getItems())) {
                return false;
            }
        } else {
            if (actionObject.getMetalHouseholdAppliancesList() == null || StringUtils.isEmpty(actionObject.getMetalHouseholdAppliancesList().getMetalHouseholdAppsItems())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ListAdapter2<MetalHouseholdRequest, ?> createAdapter(MetalHouseholdRequest actionObject) {
        if (actionObject.getMetalHouseholdAppliancesList() == null) {
            return new FrMetalHouseholdAdapter(actionObject);
        }
        return new SncMetalHouseholdAdapter(actionObject);
    }
}
