/*
 * Decides whether a bulky item request has items to list, and builds the adapter for them. Whether
 * the bulky item list is null picks both the list that is checked and the adapter that is made, so
 * isActionAvailable and getActionStep use the same source.
 */
package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.complaints.BulkyItemList;
import org.dalrovio.myla311.utils.StringUtils;

public class BulkyAdapterFactory implements ActionProvider<BulkyItemRequest> {

    @Override
    public boolean isActionAvailable(BulkyItemRequest actionObject) {
        BulkyItemList itemList = actionObject.getBulkyItemList();
        // With no bulky list, the other list must be non-null and non-empty; otherwise the bulky
        // list itself must hold items.
        if (itemList == null) {
            if (actionObject.getFrBulkyItemList() == null || StringUtils.isEmptyList(actionObject.getFrBulkyItemList().getFrBulkyItems())) {
                return false;
            }
        } else {
            if (actionObject.getBulkyItemList() == null || StringUtils.isEmptyList(actionObject.getBulkyItemList().getBulkyItems())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ListAdapter2<BulkyItemRequest, ?> getActionStep(BulkyItemRequest actionObject) {
        BulkyItemList itemList = actionObject.getBulkyItemList();
        // A request with no bulky list is shown from its other list.
        if (itemList == null) {
            return new FrBulkyItemsAdapter(actionObject);
        }
        return new BulkyItemsAdapter(actionObject);
    }
}
