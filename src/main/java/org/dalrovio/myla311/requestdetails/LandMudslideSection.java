/*
 * Describes a land or mudslide report as one line of detail text. applyStepSelection stores the
 * selected LandMudSlideList on the request and prepareStep clears it. onItemDeselected removes
 * entries whose active status is set to anything other than "Y". getItemText reads only the first
 * stored entry and combines its location label with whether the road is passable.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.Iterator;

import lib.support.ui.core.NavigationItem;

import org.dalrovio.myla311.dao.LandMudSlideTypeDao;
import org.dalrovio.myla311.model2.OtherRequiredItemRecord;
import org.dalrovio.myla311.servicerequest2.LandMudSlideInfo;
import org.dalrovio.myla311.complaints.LandMudSlideList;
import org.dalrovio.myla311.complaints.LocationDetails;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;

public class LandMudslideSection extends ServiceStepBase<LandMudSlideInfo> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<LandMudSlideInfo> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_LAND_MUD_SLIDE;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<LandMudSlideInfo> wrapper, ServiceRequestItems items) {
        wrapper.getServiceRequest().setLandMudSlideItemList((LandMudSlideList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<LandMudSlideInfo> wrapper) {
        wrapper.getServiceRequest().setLandMudSlideItemList(null);
    }

    @Override
    public void onItemDeselected(LandMudSlideInfo serviceRequest) {
        // Iterator.remove drops inactive entries during traversal; a null status keeps the entry.
        final Iterator<LocationDetails> iterator = serviceRequest.getLandMudSlideItemList().getLandMudSlideItems().iterator();
        while (iterator.hasNext()) {
            final String activeStatus = iterator.next().getActiveStatus();
            if (activeStatus != null && !activeStatus.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(LandMudSlideInfo serviceRequest) {
        // Only the first entry is described; any further entries do not appear in the text.
        final LocationDetails item = (LocationDetails) serviceRequest.getLandMudSlideItemList().getLandMudSlideItems().get(0);
        String localeString = item.getLocation();
            final LandMudSlideTypeDao dao = new LandMudSlideTypeDao();
            // The stored location is an id. When LandMudSlideTypeDao has a record, its display
            // value replaces the id; otherwise the id itself is used.
            OtherRequiredItemRecord locationRecord = dao.findByItemId(localeString);
            if (locationRecord != null) {
                localeString = locationRecord.getItemValue();
            }
        final String otherLocation = item.getOtherLocation();
        final String accessibility;
        // Only "Y" means passable; any other value reports "No".
        if (item.getRoadPassable().equals("Y")) {
            accessibility = "Yes";
        } else {
            accessibility = "No";
        }
        // The match runs on the resolved label and accepts "other" or "Otro" in any case. In that
        // case the free-text otherLocation is shown in place of the label, so a label of "OTHER"
        // shows whatever was typed.
        if(localeString.equalsIgnoreCase("other") || localeString.equalsIgnoreCase("Otro")) {
            return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_land_mudslide, otherLocation, accessibility);
        }else {
            return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_land_mudslide, localeString, accessibility);
        }
    }
}
