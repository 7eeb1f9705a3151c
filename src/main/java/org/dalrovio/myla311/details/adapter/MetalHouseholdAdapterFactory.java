package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesList;
import org.dalrovio.myla311.utils.StringUtils;

public class MetalHouseholdAdapterFactory implements ActionProvider<MetalHouseholdRequest> {

    @Override
    public boolean isEligible(MetalHouseholdRequest actionObject) {
        MetalHouseholdAppliancesList metalHouseholdAppliancesList = actionObject.getMetalHouseholdAppsItemList();
        if (metalHouseholdAppliancesList == null) {
            if (actionObject.getFrMetalHouseholdAppsItemList() == null || StringUtils.isEmpty(actionObject.getFrMetalHouseholdAppsItemList().getFrMetalHouseholdApp())) {
                return false;
            }
        } else {
            if (actionObject.getMetalHouseholdAppsItemList() == null || StringUtils.isEmpty(actionObject.getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ListAdapter2<MetalHouseholdRequest, ?> createAdapter(MetalHouseholdRequest actionObject) {
        if (actionObject.getMetalHouseholdAppsItemList() == null) {
            return new FrMetalHouseholdAdapter(actionObject);
        }
        return new SncMetalHouseholdAdapter(actionObject);
    }
}
