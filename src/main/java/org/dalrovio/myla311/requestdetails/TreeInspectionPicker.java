/*
 * Builds the readable summary for a street tree inspection request and stores or clears its
 * inspection list. prepareStep empties the list, applyStepSelection stores the chosen list, and
 * onItemDeselected removes inactive entries. getItemText takes the first stored inspection and
 * names its type through one lookup table. It then switches on the type id to pick which detail
 * fields to read and which localised format to fill, resolving detail ids through two further
 * tables.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.Iterator;

import lib.support.ui.core.NavigationItem;

import org.dalrovio.myla311.dao.StreetTreeInspectionDao;
import org.dalrovio.myla311.dao.StreetTreeInspectionDetailDao;
import org.dalrovio.myla311.dao.StreetTreeInspectionSubdetailDao;
import org.dalrovio.myla311.model2.ChoiceItem;
import org.dalrovio.myla311.model2.ParentChoiceItem;
import org.dalrovio.myla311.model2.ParentLinkedItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest3;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.StreetTreeInspection;
import org.dalrovio.myla311.complaints.StreetTreeInspectionList;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;

public class TreeInspectionPicker extends ServiceStepBase<ServiceRequest3> {

    @Override
    protected void applyStepSelection(RequestWrapper<ServiceRequest3> req, ServiceRequestItems state) {
        // The cast requires a StreetTreeInspectionList.
        req.getServiceRequest().setStreetTreeInspectionItemList((StreetTreeInspectionList) state);
    }


    @Override
    protected void prepareStep(RequestWrapper<ServiceRequest3> req) {
        req.getServiceRequest().setStreetTreeInspectionItemList(null);
    }

    @Override
    public void onItemDeselected(ServiceRequest3 req) {
        // Entries with an active status other than "Y" are removed; a null status keeps the entry.
        // The iterator is used so removal during the loop is allowed.
        final Iterator<StreetTreeInspection> it = req.getStreetTreeInspectionItemList().getStreetTreeInspectionItems().iterator();
        while (it.hasNext()) {
            final StreetTreeInspection item = it.next();
            final String value = item.getActiveStatus();
            if (value != null && !value.equals("Y")) {
                it.remove();
            }
        }
    }

    @Override
    protected String getItemText(ServiceRequest3 req) {
        final StreetTreeInspectionDao inspectionDao = new StreetTreeInspectionDao();
        final StreetTreeInspectionDetailDao detailDao = new StreetTreeInspectionDetailDao();
        final StreetTreeInspectionSubdetailDao subdetailDao = new StreetTreeInspectionSubdetailDao();
        // Only the first inspection in the list is summarised.
        final StreetTreeInspection item = req.getStreetTreeInspectionItemList().getStreetTreeInspectionItems().get(0);
        final String optionId = item.getInspectionType();
        // Unknown type ids fall back to the raw id as the displayed type.
        final ChoiceItem inspectionItem = inspectionDao.findByItemId(optionId);
        final String treeIssue;
        if (inspectionItem != null) {
            treeIssue = inspectionItem.getItemValue();
        } else {
            treeIssue = optionId;
        }
        final ParentChoiceItem detailItem;
        final String detail;
        final ParentLinkedItem subdetailItem;
        final String subDetail;
        final String summary;
        // The switch compares the raw type id, not the looked-up name, so ids must match these
        // five strings exactly. A null id throws NullPointerException, and any other id reaches
        // the default case.
        switch (optionId) {
            case "Tree Stake":
                detail = item.getTreeStakeInspectionType();
                // Each case resolves its detail id the same way: the table value when found,
                // otherwise the raw id.
                detailItem = detailDao.findByItemId(detail);
                final String adjacent;
                if (detailItem != null) {
                    adjacent = detailItem.getItemValue();
                } else {
                    adjacent = detail;
                }
                summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_tree_inspection_tree_stake, treeIssue, adjacent);
                return summary;
            case "Tree Removal":
                detail = item.getTreeRemovalReason();
                detailItem = detailDao.findByItemId(detail);
                final String reason;
                if (detailItem != null) {
                    reason = detailItem.getItemValue();
                } else {
                    reason = detail;
                }
                // Tree removal is the only case with a second detail level, the removal location,
                // looked up in its own table with the same raw-id fallback.
                subDetail = item.getTreeRemovalLocation();
                subdetailItem = subdetailDao.findByItemId(subDetail);
                final String subGardener;
                if (subdetailItem != null) {
                    subGardener = subdetailItem.getItemValue();
                } else {
                    subGardener = subDetail;
                }
                summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_tree_inspection_tree_removal, treeIssue, reason, subGardener);
                return summary;
            case "Tree Well":
                detail = item.getTreeWellInspectionType();
                detailItem = detailDao.findByItemId(detail);
                final String cleanFix;
                if (detailItem != null) {
                    cleanFix = detailItem.getItemValue();
                } else {
                    cleanFix = detail;
                }
                // A well detail of "other" in any letter case shows the typed description instead
                // of the table name; both branches use the same format.
                if (detail.equalsIgnoreCase("Other")){
                    summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_tree_inspection_tree_well, treeIssue, item.getOtherTreeWellInspectionType());
                }else {
                    summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_tree_inspection_tree_well, treeIssue, cleanFix);
                }

                return summary;
            case "Stump Removal":
                detail = item.getStumpRemovalLocation();
                detailItem = detailDao.findByItemId(detail);
                final String near;
                if (detailItem != null) {
                    near = detailItem.getItemValue();
                } else {
                    near = detail;
                }
                // Stump and infested summaries pass only the detail value, without the inspection
                // type name used by the other three formats.
                summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_tree_inspection_stump_removal, near);
                return summary;
            case "Tree Diseased or Infested":
                detail = item.getInfestedTreeLocation();
                detailItem = detailDao.findByItemId(detail);
                final String hover;
                if (detailItem != null) {
                    hover = detailItem.getItemValue();
                } else {
                    hover = detail;
                }
                summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_tree_inspection_tree_infected, hover);
                return summary;
            default:
                // Unrecognised type ids throw rather than returning a partial summary.
                throw new IllegalArgumentException("Item id not defined");
        }
    }




    @Override
    public NavigationItem getIconStyle(RequestWrapper<ServiceRequest3> state) {
        // The icon style is fixed for every request, whatever its state.
        return MenuRoutes.SERVICE_REQUEST_STREET_TREE_INSPECTION;
    }
}
