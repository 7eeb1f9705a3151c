/*
 * Drives the street sweeping step as a two-level picker: the parent list is a location master
 * table and the child list a reason detail table, both named by their keys. buildSelection records
 * the chosen location, reason and typed other reason in a one-item list for applyStepSelection to
 * store. prepareStep clears that list, and onItemDeselected prunes inactive entries. getItemText
 * turns the first stored issue back into a localised summary, resolving ids through the two lookup
 * tables.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.StreetSweepingInfo;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.StreetSweepingIssue;
import org.dalrovio.myla311.complaints.StreetSweepingList;
import org.dalrovio.myla311.model.photo.CategoryStepBase;
import org.dalrovio.myla311.model.photo.ItemSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;

public class StreetSweepingPicker extends CategoryStepBase<StreetSweepingInfo> {

    @Override
    protected String getOptionKey() {
        return "LA311_LOC_REQUEST_STREET_SWEEP_DETAIL";
    }

    @Override
    protected String getCategoryKey() {
        return "LA311_LOC_REQUEST_STREET_SWEEP_MASTER";
    }

    @Override
    protected void applyStepSelection(RequestWrapper<StreetSweepingInfo> req, ServiceRequestItems state) {
        req.getServiceRequest().setStreetSweepingItemList((StreetSweepingList) state);
    }

    @Override
    public CharSequence getItemHint(Context c, SerializableFlaggedItem category) {
        return c.getString(R.string.sr_details_double_picker_child_spinner_text_street_sweeping);
    }

    @Override
    public CharSequence getItemDescription(Context c, SerializableFlaggedItem category) {
        return c.getString(R.string.sr_details_double_picker_child_spinner_label_street_sweeping);
    }

    @Override
    public CharSequence getChildItemHint(Context c, SerializableFlaggedItem category) {
        return c.getString(R.string.sr_details_double_picker_child_error_street_sweeping);
    }

    @Override
    protected void prepareStep(RequestWrapper<StreetSweepingInfo> req) {
        req.getServiceRequest().setStreetSweepingItemList(null);
    }

    @Override
    protected ServiceRequestItems buildSelection(RequestWrapper<StreetSweepingInfo> req, ItemSelection selection) {
        final StreetSweepingIssue item = new StreetSweepingIssue();
        // The parent choice is the location and the child choice the reason; the other text comes
        // from the child level, not the parent.
        item.setLocation(selection.getParentItemName());
        item.setReason(selection.getChildItemName());
        item.setOtherReason(selection.getChildOtherItemText());
        // The item type is copied from the request's service type.
        item.setType(req.getServiceRequestType().getType().getAsString());
        final List<StreetSweepingIssue> arr = new ArrayList<>(1);
        arr.add(item);
        final StreetSweepingList itemList = new StreetSweepingList();
        itemList.setStreetSweepingItems(arr);
        return itemList;
    }

    @Override
    public void onItemDeselected(StreetSweepingInfo req) {
        // Keeps items whose active status is "Y" or null and removes the rest through the
        // iterator, so a list of "Y", "N", "N" ends with one item.
        final Iterator<StreetSweepingIssue> it = req.getStreetSweepingItemList().getStreetSweepingItems().iterator();
        while (it.hasNext()) {
            final StreetSweepingIssue item = it.next();
            final String value = item.getActiveStatus();
            if (value != null && !value.equals("Y")) {
                it.remove();
            }
        }
    }

    @Override
    protected String getItemText(StreetSweepingInfo req) {
        final DoublePickerDao categoryDao = new DoublePickerDao(getCategoryKey());
        // Both lookup objects are created on each call, one for each key.
        final DoublePickerDetailDao optionDao = new DoublePickerDetailDao(getOptionKey());
        // An empty list gives an empty summary.
        final List<StreetSweepingIssue> items = req.getStreetSweepingItemList().getStreetSweepingItems();
        if (items.isEmpty()) {
            return "";
        }
        final StreetSweepingIssue item = items.get(0);
        final String categoryId = item.getLocation();
        final String optionId = item.getReason();
        final String otherText = item.getOtherReason();
        // A location id not found in the master table is shown as the raw id.
        final SerializableFlaggedItem categoryItem = categoryDao.findByItemId(categoryId);
        final String streetCat;
        if (categoryItem != null) {
            streetCat = categoryItem.getItemValue();
        } else {
            streetCat = categoryId;
        }
        // An empty reason id gives the location-only format; a null reason id would throw here
        // before any lookup.
        if (optionId.isEmpty()) {
            final String summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_sweeping, streetCat);
            return summary;
        } else {
            // Reason ids missing from the detail table fall back to the raw id.
            final ParentItem optionItem = optionDao.findByItemId(optionId);
            final String streetSweepBag;
            if (optionItem != null) {
                streetSweepBag = optionItem.getItemValue();
            } else {
                streetSweepBag = optionId;
            }
            // A reason id of "other" in any letter case shows the typed other reason instead of
            // the table name. This branch and the normal one use the same two-argument format,
            // with the location first.
            if (optionId.equalsIgnoreCase("other")){
                final String summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_sweeping_other_reason, streetCat, otherText);
                return summary;
            }
            final String summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_sweeping_other_reason, streetCat, streetSweepBag);
            return summary;
        }

    }

    @Override
    public CharSequence getFooterText(Context c) {
        // Footer, header and title each return a fixed localised street sweeping string from the
        // parent picker set.
        return c.getString(R.string.sr_details_double_picker_parent_spinner_label_street_sweeping);
    }

    @Override
    public CharSequence getHeaderText(Context c) {
        return c.getString(R.string.sr_details_double_picker_parent_spinner_text_street_sweeping);
    }

    @Override
    public CharSequence getTitle(Context c) {
        return c.getString(R.string.sr_details_double_picker_parent_error_street_sweeping);
    }

    @Override
    public int getLayoutResource(Context c) {
        // Returns an integer value read from resources, not a layout id.
        return c.getResources()
                .getInteger(R.integer.sr_details_double_picker_child_other_length_street_sweeping);
    }
}
