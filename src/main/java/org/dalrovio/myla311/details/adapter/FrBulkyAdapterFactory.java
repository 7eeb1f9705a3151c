/*
 * Offers a duplicate request's illegal dumping pickup items as a list step only when that list
 * exists and is non-empty, and builds a DuplicateBosItemAdapter over it.
 */
package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.DuplicateBosRequest;
import org.dalrovio.myla311.utils.StringUtils;

public class FrBulkyAdapterFactory implements ActionProvider<DuplicateBosRequest> {

    @Override
    public boolean isActionAvailable(DuplicateBosRequest actionObject) {
        // The null check runs first, so isEmptyList is reached only when the list object exists.
        return null != actionObject.getIllegalDumpingPickupItemList() && !StringUtils.isEmptyList(actionObject.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems());
    }

    @Override
    public ListAdapter2<DuplicateBosRequest, ?> getActionStep(DuplicateBosRequest actionObject) {
        return new DuplicateBosItemAdapter(actionObject);
    }
}
