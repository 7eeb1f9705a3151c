/*
 * Handles the tree permit step. It stores a TreePermitItems on the TreePermitRequest, removes
 * inactive entries on deselection, and builds a multi-line summary of the first permit.
 * getItemText chooses the lines by permit type, and for tree pruning also by tree location. Three
 * private helpers append the form-needed, tree-count and address lines; each line starts with a
 * newline so it can follow the header line directly. Type, location and state ids are resolved to
 * display names through DAOs.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.Iterator;

import lib.support.ui.core.NavigationItem;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.TreePermitDetail;
import org.dalrovio.myla311.complaints.TreePermitItems;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.dao.TreePermitLocationDao;
import org.dalrovio.myla311.dao.TreePermitTypeDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.TreePermitItem;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class TreePermitDetails extends ServiceStepBase<TreePermitRequest> {

    /**
     * With the same address ("Y"), the result is a single yes line. Otherwise it is a no line
     * followed by address, city, state and zip code lines. Any value other than exactly "Y" counts
     * as no, and isSameAddress must be non-null.
     */
    private String getAddressBlock(TreePermitDetail treePermit) {
        String addressBlock = "";

        String isSameAddress = treePermit.getIsAddressSame();
        String address = treePermit.getAddress();
        String city = treePermit.getCity();
        String state = treePermit.getState();

        // The state id is replaced by its name only when the lookup returns a non-blank name;
        // otherwise the raw id is printed.
        StateDao stateDao = new StateDao();
        String stateName = stateDao.findStateNameById(state);
        if (!StringUtils.isBlank(stateName)) {
            state = stateName;
        }

        String zipCode = treePermit.getZipCode();

        if (isSameAddress.equals("Y")) {
            addressBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_is_same_address, ResourceUtils.getString(R.string.common_yes));
        } else {
            addressBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_is_same_address, ResourceUtils.getString(R.string.common_no));
            addressBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_address, address);
            addressBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_city, city);
            addressBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_state, state);
            addressBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_zip_code, zipCode);
        }

        return addressBlock;
    }

    /**
     * Always returns exactly one newline-prefixed line: yes when the form flag is "Y", no for
     * anything else. The flag must be non-null.
     */
    private String getFormNeededBlock(TreePermitDetail treePermit) {
        String formNeededBlock = "";

        if (treePermit.getIsFormNeeded().equals("Y")) {
            formNeededBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_is_form_needed, ResourceUtils.getString(R.string.common_yes));
        } else {
            formNeededBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_is_form_needed, ResourceUtils.getString(R.string.common_no));
        }

        return formNeededBlock;
    }

    /**
     * Adds one line per tree kind whose count is non-null and non-zero. For example, oak 2, palm
     * null and other 0 yield only the oak line, and all-empty counts yield an empty string.
     */
    private String getTreeCountBlock(TreePermitDetail treePermit) {
        String treeCountBlock = "";

        Integer oakTree = treePermit.getOakTreesNumber();
        Integer palmTree = treePermit.getPalmTreesNumber();
        Integer otherTree = treePermit.getOtherTreesNumber();

        // Comparing an Integer with 0 unboxes it, so the null check must come first to avoid a
        // NullPointerException.
        if (oakTree != null && oakTree != 0) {
            treeCountBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_oak_tree_number, oakTree);
        }

        if (palmTree != null && palmTree != 0) {
            treeCountBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_palm_tree_number, palmTree);
        }

        if (otherTree != null && otherTree != 0) {
            treeCountBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_other_tree_number, otherTree);
        }

        return treeCountBlock;
    }

    @Override
    public NavigationItem getIconStyle(RequestWrapper<TreePermitRequest> data) {
        return MenuRoutes.SERVICE_REQUEST_TREE_PERMIT;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<TreePermitRequest> data, ServiceRequestItems selection) {
        data.getServiceRequest().setTreePermitItemList((TreePermitItems) selection);
    }

    @Override
    protected void prepareStep(RequestWrapper<TreePermitRequest> data) {
        data.getServiceRequest().setTreePermitItemList(null);
    }

    @Override
    public void onItemDeselected(TreePermitRequest serviceRequest) {
        // Permits with status "Y" or a null status stay; any other status is removed through the
        // iterator.
        Iterator<TreePermitDetail> permitIterator = serviceRequest.getTreePermitItemList().getTreePermitItems().iterator();
        while (permitIterator.hasNext()) {
            TreePermitDetail treePermitDetail = permitIterator.next();
            if (treePermitDetail.getActiveStatus() != null && !treePermitDetail.getActiveStatus().equals("Y")) {
                permitIterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(TreePermitRequest serviceRequest) {
        TreePermitTypeDao treePermitTypeDao = new TreePermitTypeDao();
        TreePermitLocationDao treePermitLocationDao = new TreePermitLocationDao();

        // Only the first permit is summarised, so the list must not be empty.
        TreePermitDetail treePermit = serviceRequest.getTreePermitItemList().getTreePermitItems().get(0);

        String type = treePermit.getPermitType();
        // Unlike the location lookup below, this line requires the type id to be present in the
        // permit type data.
        String typeName = treePermitTypeDao.findByItemId(type).getItemValue();

        Integer quantity = treePermit.getQuantity();
        String location = treePermit.getTreeLocation();
        // An unmatched location keeps its raw id.
        TreePermitItem locationItem = treePermitLocationDao.findByItemId(location);
        String locationName = locationItem != null ? locationItem.getItemValue() : location;

        // The switch tests the raw type id, not typeName, and any unknown id throws
        // IllegalArgumentException.
        switch (type) {
        // Tree removal and root prune build the same two lines: the type line, then the
        // form-needed line.
        case "Tree Removal":
            String treeRemovalDetailsBlock = "";
            treeRemovalDetailsBlock += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_type, typeName);
            treeRemovalDetailsBlock += getFormNeededBlock(treePermit);

            return treeRemovalDetailsBlock;
        case "Root Prune":
            String rootPruneDetailsBlock = "";
            rootPruneDetailsBlock += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_type, typeName);
            rootPruneDetailsBlock += getFormNeededBlock(treePermit);

            return rootPruneDetailsBlock;
        case "Stump Removal":
            // Stump removal adds quantity before the form and address blocks. For example,
            // quantity 3 with same address "Y" gives four lines: type, quantity, form needed and
            // the same-address yes line.
            String stumpRemovalDetailsBlock = "";
            stumpRemovalDetailsBlock += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_type, typeName);
            stumpRemovalDetailsBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_quantity, quantity);
            stumpRemovalDetailsBlock += getFormNeededBlock(treePermit);
            stumpRemovalDetailsBlock += getAddressBlock(treePermit);

            return stumpRemovalDetailsBlock;
        case "Tree Prune":
            String treePruneDetailsBlock = "";
            treePruneDetailsBlock += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_type, typeName);
            treePruneDetailsBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_location, locationName);

            // Extra lines are chosen by the raw location id. A location matching none of the three
            // cases leaves only the type and location lines.
            switch (location) {
            case "In front of your private prope":
                treePruneDetailsBlock += getTreeCountBlock(treePermit);
                treePruneDetailsBlock += getAddressBlock(treePermit);
                break;
            case "In front of a property not own":
                // Owner name and contact lines come before the tree counts and the address block.
                String propertyOwnerName = treePermit.getPropertyOwnerName();
                String propertyOwnerContact = treePermit.getPropertyOwnerContact();
                treePruneDetailsBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_property_owner_name, propertyOwnerName);
                treePruneDetailsBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_property_owner_Contact, propertyOwnerContact);
                treePruneDetailsBlock += getTreeCountBlock(treePermit);
                treePruneDetailsBlock += getAddressBlock(treePermit);
                break;
            case "On a median island":
                // For this location, tree counts come before the company and representative lines,
                // unlike the other two cases.
                treePruneDetailsBlock += getTreeCountBlock(treePermit);
                String companyName = treePermit.getCompanyName();
                String representativeTitle = treePermit.getRepresentativeTitle();
                treePruneDetailsBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_company_name, companyName);
                treePruneDetailsBlock += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_representative_title, representativeTitle);
                treePruneDetailsBlock += getAddressBlock(treePermit);
                break;
            }
            return treePruneDetailsBlock;
        case "Plant":
            // Plant fills one format with type name, location name and quantity, without any
            // helper blocks.
            return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_permit_plant, typeName, locationName, quantity);
        default:
            throw new IllegalArgumentException("Item id not defined");
        }
    }
}
