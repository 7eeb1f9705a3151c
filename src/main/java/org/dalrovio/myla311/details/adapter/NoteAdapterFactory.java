package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.ElectronicWasteRequest;
import org.dalrovio.myla311.utils.StringUtils;

public class NoteAdapterFactory implements ActionProvider<ElectronicWasteRequest> {

    @Override
    public boolean isEligible(ElectronicWasteRequest actionObject) {
        return actionObject.getElectronicWasteItemList() != null && !StringUtils.isEmpty(actionObject.getElectronicWasteItemList().getElectronicWasteItems());
    }

    @Override
    public ListAdapter2<ElectronicWasteRequest, ?> createAdapter(ElectronicWasteRequest actionObject) {
        return new SncElectronicWasteAdapter(actionObject);
    }
}
