/*
 * Offers an electronic waste request's item list as a list step only when that list exists and is
 * non-empty, and builds a SncElectronicWasteAdapter over it.
 */
package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.ElectronicWasteRequest;
import org.dalrovio.myla311.utils.StringUtils;

public class NoteAdapterFactory implements ActionProvider<ElectronicWasteRequest> {

    @Override
    public boolean isActionAvailable(ElectronicWasteRequest actionObject) {
        // The null check comes first, so isEmptyList only ever receives a list that exists.
        return actionObject.getElectronicWasteItemList() != null && !StringUtils.isEmptyList(actionObject.getElectronicWasteItemList().getElectronicWasteItems());
    }

    @Override
    public ListAdapter2<ElectronicWasteRequest, ?> getActionStep(ElectronicWasteRequest actionObject) {
        return new SncElectronicWasteAdapter(actionObject);
    }
}
