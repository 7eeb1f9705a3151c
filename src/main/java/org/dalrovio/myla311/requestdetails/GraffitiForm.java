/*
 * Maintains and summarises the graffiti item list on a GraffitiRequest. applyStepSelection stores
 * the list, prepareStep clears it to null, and onItemDeselected drops items whose status is set
 * and not "Y". onItemSelected runs the base handling and then sorts items by surface id, with
 * "Other" last. getItemText builds a four-block text of surfaces, removal methods, special cases
 * and contact type, resolving ids through three DAOs and keeping the raw id when a lookup misses.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.GraffitiList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.GraffitiContactTypeDao;
import org.dalrovio.myla311.dao.GraffitiOnDao;
import org.dalrovio.myla311.dao.SuggestedRemMethodDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.NamedItem2;
import org.dalrovio.myla311.model2.OtherRequiredItem;
import org.dalrovio.myla311.model2.PromptableItem;
import org.dalrovio.myla311.servicerequest2.GraffitiRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import lib.support.ui.core.NavigationItem;

public class GraffitiForm extends ServiceStepBase<GraffitiRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<GraffitiRequest> wrapper) {
        // The graffiti street route is returned for every wrapper.
        return MenuRoutes.SERVICE_REQUEST_GRAFFITI_STREET;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<GraffitiRequest> requestWrapper, ServiceRequestItems serviceRequestItems) {
        // The cast requires the items to be a GraffitiList; any other subtype throws
        // ClassCastException.
        requestWrapper.getServiceRequest().setGraffitiItemList((GraffitiList) serviceRequestItems);
    }

    @Override
    protected void prepareStep(RequestWrapper<GraffitiRequest> requestWrapper) {
        requestWrapper.getServiceRequest().setGraffitiItemList(null);
    }

    @Override
    public void onItemDeselected(GraffitiRequest request) {
        // Keeps items whose status is null or "Y" and removes the rest through the iterator, so
        // the list is changed in place.
        Iterator<org.dalrovio.myla311.complaints.GraffitiRequest> iterator = request.getGraffitiItemList().getGraffitiItems().iterator();
        while (iterator.hasNext()) {
            org.dalrovio.myla311.complaints.GraffitiRequest details = iterator.next();
            String flag = details.getActiveStatus();
            if (flag != null && !flag.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(GraffitiRequest request) {
        final SuggestedRemMethodDao removalDao = new SuggestedRemMethodDao();
        final GraffitiContactTypeDao contactDao = new GraffitiContactTypeDao();
        final GraffitiOnDao graffitiOnDao = new GraffitiOnDao();
        final GraffitiList graffitiList = request.getGraffitiItemList();

        // Surfaces and removal methods come from two filtered views of the list, while contact
        // type and special cases come from one item only: the first that has a surface.
        List<org.dalrovio.myla311.complaints.GraffitiRequest> graffitiItems = graffitiList.getItemsWithGraffitiOn();
        List<org.dalrovio.myla311.complaints.GraffitiRequest> graffitiInfo = graffitiList.getItemsWithRemovalMethod();
        org.dalrovio.myla311.complaints.GraffitiRequest specialCases = graffitiList.findFirstItemWithGraffitiOn();


        String contactType = specialCases.getContactType();
        // On a hit the value is wrapped in the contact-type format; on a miss the raw id is shown
        // without that label.
        NamedItem2 contactTypeItem = contactDao.findByItemId(contactType);
        if (contactTypeItem != null) {
            contactType = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_graffiti_contact_type, contactTypeItem.getItemValue());
        }

        //Removal Methods
        String suggestedRemovalMethod = ResourceUtils.getString(R.string.my_sr_details_str_format_graffiti_Removal_method) + " ";
        // The comma depends only on the index: item 0 appends its value directly and later items
        // prepend ", ". Resolved values "A" and "B" give "label A, B".
        for (int i = 0; i < graffitiInfo.size(); i++) {
            org.dalrovio.myla311.complaints.GraffitiRequest details = graffitiInfo.get(i);
            PromptableItem removalMethodItem = removalDao.findByItemId(details.getRemovalMethod());
            if (removalMethodItem != null) {
                if (i == 0) {
                    suggestedRemovalMethod += removalMethodItem.getItemValue();
                } else {
                    suggestedRemovalMethod += ", " + removalMethodItem.getItemValue();
                }
            }
            // The paint colour is also looked up in the removal-method DAO, and it is appended as
            // " - colour" only when the method id is exactly "Paint".
            PromptableItem removalPaintItem = removalDao.findByItemId(details.getGraffitiPaintColor());
            if (removalPaintItem != null) {
                if (details.getRemovalMethod().equals("Paint")) {
                    suggestedRemovalMethod += " - " + removalPaintItem.getItemValue();
                }
            }
        }

        //Special Cases
        String theSpecialCases = ResourceUtils.getString(R.string.my_sr_details_str_format_graffiti_special_cases) + " ";
        String firstFloorCase = specialCases.getFirstFloorCase();
        String muralCase = specialCases.getMuralCase();
        // Both flags are resolved through the removal-method DAO before the "Y" test, so the test
        // sees the resolved value when a lookup hits and the raw id otherwise.
        PromptableItem firstFloorCaseItem = removalDao.findByItemId(firstFloorCase);
        if (firstFloorCaseItem != null) {
            firstFloorCase = firstFloorCaseItem.getItemValue();
        }
        PromptableItem muralCaseItem = removalDao.findByItemId(muralCase);
        if (muralCaseItem != null) {
            muralCase = muralCaseItem.getItemValue();
        }

        // Only an exact "Y" picks the yes text; "N" or any other value picks the no text.
        if (firstFloorCase.equals("Y")) {
            theSpecialCases = theSpecialCases + "\n" + ResourceUtils.getString(R.string.my_sr_details_str_format_graffiti_first_floor_case_yes);
        } else {
            theSpecialCases = theSpecialCases + "\n" + ResourceUtils.getString(R.string.my_sr_details_str_format_graffiti_first_floor_case_no);
        }
        if (muralCase.equals("Y")) {
            theSpecialCases = theSpecialCases + "\n" + ResourceUtils.getString(R.string.my_sr_details_str_format_graffiti_mural_case_yes);
        } else {
            theSpecialCases = theSpecialCases + "\n" + ResourceUtils.getString(R.string.my_sr_details_str_format_graffiti_mural_case_no);
        }

        //Graffiti On
        String graffitiOn = ResourceUtils.getString(R.string.my_sr_details_str_format_graffiti_location) + " ";
        // Uses the same index-based comma rule as the removal methods. An "Other" surface with
        // non-null free text gets " - text" appended after it.
        for (int i = 0; i < graffitiItems.size(); i++) {
            org.dalrovio.myla311.complaints.GraffitiRequest details = graffitiItems.get(i);
            OtherRequiredItem graffitiOnDetail = graffitiOnDao.findByItemId(details.getGraffitiOn());
            if (graffitiOnDetail != null) {
                if (i == 0) {
                    graffitiOn += graffitiOnDetail.getItemValue();
                } else {
                    graffitiOn += ", " + graffitiOnDetail.getItemValue();
                }

            }
            String other = details.getOtherGraffitiSurface();
            if (details.getGraffitiOn().equals("Other") && (other != null)) {
                graffitiOn += " - " + other;
            }
        }

        // The four blocks are joined by blank lines in a fixed order: surfaces, removal methods,
        // special cases, contact type.
        String finalValue = graffitiOn + "\n\n" + suggestedRemovalMethod + "\n\n" + theSpecialCases + "\n\n" + contactType;
        return finalValue;

    }

    @Override
    public void onItemSelected(GraffitiRequest request) {
        // The base handling runs before the sort. The list returned by the getter is sorted in
        // place, so the stored order changes.
        super.onItemSelected(request);
        Collections.sort(request.getGraffitiItemList().getGraffitiItems(), new Comparator<org.dalrovio.myla311.complaints.GraffitiRequest>() {
            @Override
            public int compare(org.dalrovio.myla311.complaints.GraffitiRequest graffitiRequestDetails, org.dalrovio.myla311.complaints.GraffitiRequest otherDetails) {
                String reportedName1 = graffitiRequestDetails.getGraffitiOn();
                String reportedName2 = otherDetails.getGraffitiOn();
                // When both items are "Other", the result is 1 in either order, which is
                // inconsistent. Items with no surface id sort after named surfaces, before "Other".
                if ("Other".equals(reportedName1))
                    return 1;
                if ("Other".equals(reportedName2))
                    return -1;
                if (reportedName1 == null || reportedName2 == null)
                    return reportedName1 == null ? (reportedName2 == null ? 0 : 1) : -1;
                // Plain String.compareTo is case-sensitive, so an uppercase id sorts before any
                // lowercase id, and "Building" sorts before "Fence".
                return reportedName1.compareTo(reportedName2);
            }
        });
    }
}
