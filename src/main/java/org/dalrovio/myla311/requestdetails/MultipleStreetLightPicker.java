/*
 * Drives the multiple-streetlight step of a request: a two-level picker whose parent list comes
 * from the streetlight problem category key and whose child list is generated counts of lights.
 * buildSelection packs the chosen category, light count and other-damage text into a one-item
 * list. applyStepSelection stores that list on the request, prepareStep clears it, and
 * onItemDeselected prunes inactive entries. getItemText reads the first stored item back into a
 * localised summary: it resolves the category name, translates the issue, status and time-frame
 * labels, and reformats the last-updated time to a 12-hour clock.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.MultipleStreetLightRequest;
import org.dalrovio.myla311.complaints.MultipleStreetlightIssueItem;
import org.dalrovio.myla311.complaints.MultipleStreetlightIssueList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.CategoryStepBase;
import org.dalrovio.myla311.model.photo.ItemSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ServiceRequestUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class MultipleStreetLightPicker extends CategoryStepBase<MultipleStreetLightRequest> {

    @Override
    protected String getCategoryKey() {
        return "LA311_M_STREET_LIGHT_PROB_TYPE";
    }

    @Override
    protected String getOptionKey() {
        // Returns null for the option key; the child list is built in getChildItems instead.
        return null;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<MultipleStreetLightRequest> req, ServiceRequestItems state) {
        req.getServiceRequest().setMultipleStreetlightItemList((MultipleStreetlightIssueList) state);
    }

    @Override
    public CharSequence getItemHint(Context c, SerializableFlaggedItem category) {
        return c.getString(R.string.sr_details_double_picker_child_spinner_text_multiple_streetlight_issue);
    }

    @Override
    public CharSequence getItemDescription(Context c, SerializableFlaggedItem category) {
        return c.getString(R.string.sr_details_double_picker_child_spinner_label_multiple_streetlight_issue);
    }

    @Override
    public CharSequence getChildItemHint(Context c, SerializableFlaggedItem category) {
        return c.getString(R.string.sr_details_double_picker_child_error_multiple_streetlight_issue);
    }

    @Override
    protected void prepareStep(RequestWrapper<MultipleStreetLightRequest> req) {
        req.getServiceRequest().setMultipleStreetlightItemList(null);
    }

    @Override
    protected ServiceRequestItems buildSelection(RequestWrapper<MultipleStreetLightRequest> req, ItemSelection selection) {
        final MultipleStreetlightIssueItem item = new MultipleStreetlightIssueItem();
        item.setStreetlightsProblemType(selection.getParentItemName());
        // The child item name is the chosen count, for example "7" for seven lights, as produced
        // by getChildItems.
        item.setNumberOfLights(selection.getChildItemName());
        item.setOtherDamage(selection.getParentOtherItemText());
        // The item type is copied from the request's service type, so each item carries its own
        // type string.
        item.setType(req.getServiceRequestType().getType().getAsString());
        final List<MultipleStreetlightIssueItem> arr = new ArrayList<>(1);
        arr.add(item);
        final MultipleStreetlightIssueList itemList = new MultipleStreetlightIssueList();
        itemList.setMultipleStreetlightIssueItems(arr);
        return itemList;
    }

    @Override
    public void onItemDeselected(MultipleStreetLightRequest req) {
        // Removes every item whose active status is set to something other than "Y"; items with a
        // null status are kept. For statuses "Y", "N" and null, only the "N" item is dropped.
        // Removal goes through the iterator rather than the list, as Java collections require
        // while iterating.
        final Iterator<MultipleStreetlightIssueItem> it = req.getMultipleStreetlightItemList().getMultipleStreetlightIssueItems().iterator();
        while (it.hasNext()) {
            final MultipleStreetlightIssueItem item = it.next();
            final String value = item.getActiveStatus();
            if (value != null && !value.equals("Y")) {
                it.remove();
            }
        }
    }

    @Override
    protected String getItemText(MultipleStreetLightRequest req) {
        final DoublePickerDao categoryDao = new DoublePickerDao(getCategoryKey());
        final MultipleStreetlightIssueItem item = req.getMultipleStreetlightItemList().getMultipleStreetlightIssueItems().get(0);
        final String categoryId = item.getStreetlightsProblemType();
        // An id missing from the category table falls back to the raw id as the displayed name.
        final SerializableFlaggedItem categoryItem = categoryDao.findByItemId(categoryId);
        final String streetCat;
        if (categoryItem != null) {
            streetCat = categoryItem.getItemValue();
        } else {
            streetCat = categoryId;
        }
        final String summary;
        //get the values of the multiple light fields
        final String numOfLights = item.getNumberOfLights();
        final String otherDamage = item.getOtherDamage();
        final String streetlightTypeIssue = ServiceRequestUtils.translateLabel(ResourceUtils.getContext(), item.getIssue());
        final String status = ServiceRequestUtils.translateLabel(ResourceUtils.getContext(), item.getStatus());
        final String timeFrame = ServiceRequestUtils.translateLabel(ResourceUtils.getContext(), item.getTimeFrame());
        String updatedDate = req.getUpdatedDate();

        // Empty translated labels show as the literal "N/A", not the localised not-available text
        // used for a blank date.
        String newIssue = streetlightTypeIssue.isEmpty() ? "N/A" : streetlightTypeIssue;
        String newStatus = status.isEmpty() ? "N/A" : status;
        String newTimeFrame = timeFrame.isEmpty() ? "N/A" : timeFrame;

        if (StringUtils.isBlank(updatedDate)) {
            updatedDate = ResourceUtils.getString(R.string.common_not_available);
        } else {
            try {
                // Stored update times are read as month/day/year with a 24-hour clock. Text that
                // does not parse is left as it was, because the exception is only logged.
                SimpleDateFormat formatColon = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
                DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                symbols.setAmPmStrings(new String[] {"AM", "PM"});
                formatColon.setDateFormatSymbols(symbols);

                final Date parsedDate = formatColon.parse(updatedDate);

                if (parsedDate != null) {
                    // Output uses a 12-hour clock with a US AM/PM marker, so a stored time of
                    // 14:07:00 becomes 02:07 PM with the date part unchanged.
                    SimpleDateFormat formatColon2 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                    updatedDate = formatColon2.format(parsedDate);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //if there are Other Failures or Other Damage deal with the summary differently
        if(categoryId.matches("Other Damage|Other Failure")){
            summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_multiple_street_light_other_damage, streetCat, otherDamage, numOfLights,
                    updatedDate, newIssue, newStatus, newTimeFrame);
        }else {
            summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_multiple_street_light, streetCat, numOfLights,
                    updatedDate, newIssue, newStatus, newTimeFrame);
        }
        return summary;
    }

    @Override
    public CharSequence getFooterText(Context c) {
        return c.getString(R.string.sr_details_double_picker_parent_spinner_label_multiple_streetlight_issue);
    }

    @Override
    public CharSequence getHeaderText(Context c) {
        return c.getString(R.string.sr_details_double_picker_parent_spinner_text_multiple_streetlight_issue);
    }

    @Override
    public CharSequence getTitle(Context c) {
        return c.getString(R.string.sr_details_double_picker_parent_error_multiple_streetlight_issue);
    }

    @Override
    public int getIconResource(Context c) {
        // Returns an integer value read from resources, not a drawable id.
        return c.getResources()
                .getInteger(R.integer.sr_details_double_picker_parent_other_length_multiple_streetlight);
    }

    //Always returns the numbers 2 to 10000 as child items
    @Override
    public List<ParentItem> getChildItems(SerializableFlaggedItem parent) {
        final String parentId = parent.getItemId();
        // Builds 9,999 fresh items on every call, ids 2 through 10000, each linked back to the
        // parent by its item id; index 7 gives item id and value "7" and numeric id 7.
        List<ParentItem> arr = new ArrayList<>(10001);
        for (int index = 2; index < 10001; index++) {
            final String indexStr = String.valueOf(index);
            final ParentItem item = new ParentItem();
            item.setItemId(indexStr);
            item.setItemValue(indexStr);
            item.setId((long)index);
            item.setOtherRequired(false);
            item.setParentItemId(parentId);
            arr.add(item);
        }
        return arr;
    }



}
