/*
 * Decides whether a metal household request has appliances to list, and builds the adapter for
 * them. Whether the metal household list is null picks both the list that is checked and the
 * adapter that is made, so the two methods use the same source.
 */
package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesList;
import org.dalrovio.myla311.utils.StringUtils;

public class MetalHouseholdAdapterFactory implements ActionProvider<MetalHouseholdRequest> {

    @Override
    public boolean isActionAvailable(MetalHouseholdRequest actionObject) {
        MetalHouseholdAppliancesList metalHouseholdAppliancesList = actionObject.getMetalHouseholdAppsItemList();
        // With no metal household list, the other appliance list must be non-null and non-empty;
        // otherwise the metal household list must hold items.
        if (metalHouseholdAppliancesList == null) {
            if (actionObject.getFrMetalHouseholdAppsItemList() == null || StringUtils.isEmptyList(actionObject.getFrMetalHouseholdAppsItemList().getFrMetalHouseholdApp())) {
                return false;
            }
        } else {
            if (actionObject.getMetalHouseholdAppsItemList() == null || StringUtils.isEmptyList(actionObject.getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ListAdapter2<MetalHouseholdRequest, ?> getActionStep(MetalHouseholdRequest actionObject) {
        // The same null test as in isActionAvailable picks the adapter for the list that was
        // checked.
        if (actionObject.getMetalHouseholdAppsItemList() == null) {
            return new FrMetalHouseholdAdapter(actionObject);
        }
        return new SncMetalHouseholdAdapter(actionObject);
    }
}
