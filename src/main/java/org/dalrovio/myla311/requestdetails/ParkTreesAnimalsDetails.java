/*
 * Step for park trees-and-animals requests that stores a ParkTreesAnimalsList on the request,
 * clears it when prepared, and drops entries with a non-null status other than "Y" on deselection.
 * Its text comes from the first entry's two codes, a problem type and an issue type, each looked
 * up in its own picker DAO and shown raw when no match exists.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.Iterator;

import org.dalrovio.myla311.complaints.ParkTreesAnimalsIssue;
import org.dalrovio.myla311.complaints.ParkTreesAnimalsList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.ParkTreesAnimalsFirstPickerDao;
import org.dalrovio.myla311.dao.ParkTreesAnimalsSecondPickerDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.FlaggedItem;
import org.dalrovio.myla311.model2.FlaggedItemBase;
import org.dalrovio.myla311.servicerequest2.ParkTreesAnimalsRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class ParkTreesAnimalsDetails extends ServiceStepBase<ParkTreesAnimalsRequest> {

    @Override
    public lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<ParkTreesAnimalsRequest> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_PARK_TREES_ANIMALS;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<ParkTreesAnimalsRequest> wrapper, ServiceRequestItems items) {
        wrapper.getServiceRequest().setParkTreesAnimalsItemList((ParkTreesAnimalsList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<ParkTreesAnimalsRequest> wrapper) {
        wrapper.getServiceRequest().setParkTreesAnimalsItemList(null);
    }

    @Override
    public void onItemDeselected(ParkTreesAnimalsRequest item) {
        Iterator<ParkTreesAnimalsIssue> iterator = item.getParkTreesAnimalsItemList().getParkTreesAnimalsItems().iterator();

        while (iterator.hasNext()) {
            String status = iterator.next().getActiveStatus();

            if (status != null && !status.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(ParkTreesAnimalsRequest item) {
        ParkTreesAnimalsFirstPickerDao parkTreesAnimalsFirstPickerDao = new ParkTreesAnimalsFirstPickerDao();
        ParkTreesAnimalsSecondPickerDao parkTreesAnimalsSecondPickerDao = new ParkTreesAnimalsSecondPickerDao();
        // Only the first entry is read; get(0) throws on an empty list.
        ParkTreesAnimalsIssue issue = item.getParkTreesAnimalsItemList().getParkTreesAnimalsItems().get(0);
        String problemId = issue.getProblemType();
        FlaggedItem primaryDesc = parkTreesAnimalsFirstPickerDao.findByItemId(problemId);
        // Starts as the raw id, so a lookup that finds nothing still leaves something to show.
        String problemDesc = problemId;

        if (primaryDesc != null) {
            problemDesc = primaryDesc.getItemValue();
        }

        String issueId = issue.getIssueType();
        String issueDesc = issueId;
        FlaggedItemBase secondaryDesc = parkTreesAnimalsSecondPickerDao.findByItemId(issueId);

        if (secondaryDesc != null) {
            issueDesc = secondaryDesc.getItemValue();
        }

        // The format depends on whether the issue text is blank, which happens when an unmatched
        // issue id is blank or a matched option has a blank value. For example, problem text "Tree
        // down" with an empty, unmatched issue id uses the one-value format; with issue text
        // "Branch" it uses the two-value format with both.
        return StringUtils.isBlank(issueDesc) ?
                ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_park_trees_animals, problemDesc) :
                ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_park_trees_animals_issue, problemDesc, issueDesc);
    }
}
