/*
 * Drives the general street inspection step as a two-level picker, with a parent inspection type
 * and a child detail under it. The label, hint and child-hint getters give text only for Oil
 * Spill, Metal Plates, Access Ramp and Water Blowout, and null for any other id. buildSelection
 * turns the parent and child choice into one StreetInspectionDetails inside a
 * GeneralStreetInspectionList. applyStepSelection stores that list on the request, and prepareStep
 * clears it to null beforehand. getItemText reads the first stored item back into a display
 * string, resolving child ids through a DoublePickerDetailDao built on the option key, and
 * onItemDeselected prunes items by active status.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.GeneralStreetInspectionList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.StreetInspectionDetails;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model.photo.CategoryStepBase;
import org.dalrovio.myla311.model.photo.ItemSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.GeneralStreetInspectionRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

public class GeneralStreetInspectionForm extends CategoryStepBase<GeneralStreetInspectionRequest> {
    @Override
    public CharSequence getItemDescription(Context context, SerializableFlaggedItem item) {
        // Only the four parent types that carry a child detail map to a description; any other id,
        // such as "Other", falls through to null.
        switch (item.getItemId()) {
            case "Oil Spill":
                return context.getString(R.string.sr_details_double_picker_child_spinner_label_general_street_inspection_oil_spill);

            case "Metal Plates":
                return context.getString(R.string.sr_details_double_picker_child_spinner_label_general_street_inspection_metal_plates);

            case "Access Ramp":
                return context.getString(R.string.sr_details_double_picker_child_spinner_label_general_street_inspection_access_ramp);

            case "Water Blowout":
                return context.getString(R.string.sr_details_double_picker_child_spinner_label_general_street_inspection_water_blowout);

            default:
                return null;
        }
    }

    @Override
    public CharSequence getHeaderText(Context context) {
        return context.getString(R.string.sr_details_double_picker_parent_spinner_text_general_street_inspection);
    }

    @Override
    public int getIconResource(Context context) {
        // The value is read through Resources.getInteger from an integer resource, not looked up
        // as a drawable id.
        return context.getResources().getInteger(R.integer.sr_details_double_picker_parent_other_length_general_street_inspection);
    }

    @Override
    public CharSequence getItemHint(Context context, SerializableFlaggedItem item) {
        // Uses the same four ids as getItemDescription, but maps them to the child error strings;
        // any other id yields null.
        switch (item.getItemId()) {
            case "Oil Spill":
                return context.getString(R.string.sr_details_double_picker_child_error_general_street_inspection_oil_spill);

            case "Metal Plates":
                return context.getString(R.string.sr_details_double_picker_child_error_general_street_inspection_metal_plates);

            case "Access Ramp":
                return context.getString(R.string.sr_details_double_picker_child_error_general_street_inspection_access_ramp);

            case "Water Blowout":
                return context.getString(R.string.sr_details_double_picker_child_error_general_street_inspection_water_blowout);

            default:
                return null;
        }
    }

    @Override
    public CharSequence getFooterText(Context context) {
        return context.getString(R.string.sr_details_double_picker_parent_spinner_label_general_street_inspection);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_double_picker_parent_error_general_street_inspection);
    }

    @Override
    protected String getOptionKey() {
        // getItemText also passes this key to DoublePickerDetailDao, so changing it changes where
        // the summary looks up child ids.
        return "LA311_GENERAL_INSPECTION_TYPE_DETAIL";
    }

    @Override
    protected void applyStepSelection(RequestWrapper<GeneralStreetInspectionRequest> requestWrapper, ServiceRequestItems serviceRequestItems) {
        // The cast holds for the GeneralStreetInspectionList that buildSelection returns; any
        // other ServiceRequestItems subtype here throws ClassCastException.
        requestWrapper.getServiceRequest().setGeneralStreetInspectionItemList((GeneralStreetInspectionList) serviceRequestItems);
    }

    @Override
    public CharSequence getChildItemHint(Context context, SerializableFlaggedItem item) {
        // Again covers only the four child-picker types and returns null for the rest.
        switch (item.getItemId()) {
            case "Oil Spill":
                return context.getString(R.string.sr_details_double_picker_child_spinner_text_general_street_inspection_oil_spill);

            case "Metal Plates":
                return context.getString(R.string.sr_details_double_picker_child_spinner_text_general_street_inspection_metal_plates);

            case "Access Ramp":
                return context.getString(R.string.sr_details_double_picker_child_spinner_text_general_street_inspection_access_ramp);

            case "Water Blowout":
                return context.getString(R.string.sr_details_double_picker_child_spinner_text_general_street_inspection_water_blowout);

            default:
                return null;
        }
    }

    @Override
    protected String getCategoryKey() {
        // Pairs with the detail key in getOptionKey: this one names the parent (master) list, that
        // one the child (detail) list.
        return "LA311_GENERAL_INSPECTION_TYPE_MASTER";
    }

    @Override
    protected void prepareStep(RequestWrapper<GeneralStreetInspectionRequest> requestWrapper) {
        // The list is set to null here, so onItemDeselected and getItemText, which both
        // dereference it, depend on applyStepSelection having run afterwards.
        requestWrapper.getServiceRequest().setGeneralStreetInspectionItemList(null);
    }

    @Override
    protected ServiceRequestItems buildSelection(RequestWrapper<GeneralStreetInspectionRequest> requestWrapper, ItemSelection itemSelection) {
        // The parent name decides which field of the detail receives the child name.
        String firstSelection = itemSelection.getParentItemName();
        String secondSelection = itemSelection.getChildItemName();

        StreetInspectionDetails details = new StreetInspectionDetails();
        details.setInspectionType(firstSelection);
        // The request type is copied into every detail as a string, whichever branch below is
        // taken.
        details.setType(requestWrapper.getServiceRequestType().getType().getAsString());
        // A String switch needs firstSelection to be non-null. Parent types not listed here, such
        // as Maintenance Cover, keep only the inspection type and request type.
        switch (firstSelection) {
            case "Oil Spill":
                details.setOilSpillLocation(secondSelection);
                break;

            case "Metal Plates":
                details.setMetalPlateLocation(secondSelection);
                break;

            case "Access Ramp":
                details.setAccessRampProblem(secondSelection);
                break;

            case "Water Blowout":
                details.setWaterBlowoutLocation(secondSelection);
                break;

            case "Catch Basins":
            case "Other":
                // These two types ignore the child picker and store the parent's free "other" text
                // instead.
                details.setOtherInspection(itemSelection.getParentOtherItemText());
                break;
        }

        // The result always holds exactly one detail, which is why getItemText reads only index 0.
        List<StreetInspectionDetails> dtos = new ArrayList<StreetInspectionDetails>(1);
        dtos.add(details);

        GeneralStreetInspectionList list = new GeneralStreetInspectionList();
        list.setGeneralStreetInspectionItems(dtos);

        return list;
    }

    @Override
    public void onItemDeselected(GeneralStreetInspectionRequest request) {
        // Items with a null status or status "Y" are kept, and any other status is removed in
        // place. For example, statuses Y, N and null leave the first and third items.
        Iterator<StreetInspectionDetails> iterator = request.getGeneralStreetInspectionItemList().getGeneralStreetInspectionItems().iterator();
        while (iterator.hasNext()) {
            StreetInspectionDetails details = iterator.next();
            String flag = details.getActiveStatus();
            if (flag != null && !flag.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(GeneralStreetInspectionRequest request) {
        // A new DAO is created on each call, keyed by the same option key the step uses.
        final DoublePickerDetailDao detailDao = new DoublePickerDetailDao(getOptionKey());
        // Only the first item is summarised; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        StreetInspectionDetails details = request.getGeneralStreetInspectionItemList().getGeneralStreetInspectionItems().get(0);

        // Catch Basins, Maintenance Cover and Stairway/Pedestrian Tunnel get fixed text. The four
        // child-picker types format their stored child id, and any unlisted type returns null.
        switch (details.getInspectionType()) {
            case "Catch Basins":
                return ResourceUtils.getString(R.string.my_sr_details_str_format_street_inspection_catch_basins);

            case "Maintenance Cover":
                return ResourceUtils.getString(R.string.my_sr_details_str_format_street_inspection_maintenance_cover);

            case "Stairway/Pedestrian Tunnel":
                return ResourceUtils.getString(R.string.my_sr_details_str_format_street_inspection_stairway_pedestrian_tunnel);

            case "Oil Spill": {
                String selection = details.getOilSpillLocation();
                // If the id is found, its display value replaces it; otherwise the raw stored id
                // is formatted as is.
                ParentItem parentItem = detailDao.findByItemId(selection);
                if (parentItem != null)
                    selection = parentItem.getItemValue();
                return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_inspection_oil_spill, selection);
            }

            case "Metal Plates": {
                String selection = details.getMetalPlateLocation();
                ParentItem parentItem = detailDao.findByItemId(selection);
                if (parentItem != null)
                    selection = parentItem.getItemValue();
                return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_inspection_metal_plates, selection);
            }

            case "Access Ramp": {
                String selection = details.getAccessRampProblem();
                ParentItem parentItem = detailDao.findByItemId(selection);
                if (parentItem != null)
                    selection = parentItem.getItemValue();
                return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_inspection_access_ramp, selection);
            }

            case "Water Blowout": {
                String selection = details.getWaterBlowoutLocation();
                ParentItem parentItem = detailDao.findByItemId(selection);
                if (parentItem != null)
                    selection = parentItem.getItemValue();
                return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_inspection_water_blowout_tunnel, selection);
            }

            case "Other":
                // Catch Basins also stores otherInspection in buildSelection, but only "Other"
                // shows that free text here.
                return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_inspection_other, details.getOtherInspection());

            default:
                return null;
        }
    }
}
