/*
 * Drives the single-streetlight step: a one-level picker keyed on the single streetlight problem
 * type. createPicker turns the picked option into a one-item list and adds the streetlight id when
 * the request has a location. applyStepSelection stores that list on the request, while
 * prepareStep clears it. getItemText reads the first stored item back into a localised summary
 * with the problem name, the update time and the translated issue, status and time-frame labels.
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

import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.SingleStreetLightRequest;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.SingleStreetlightList;
import org.dalrovio.myla311.complaints.StreetlightIssue;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ServiceRequestUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class SingleStreetLightPicker extends AbstractItemStep<SingleStreetLightRequest> {

    @Override
    public CharSequence getTitle(Context c) {
        return c.getString(R.string.sr_details_single_picker_spinner_label_single_streetlight);
    }

    @Override
    protected String getPickerKey() {
        return "LA311_S_STREET_LIGHT_PROB_TYPE";
    }

    @Override
    public int getLayoutResId(Context c) {
        // Returns an integer value read from resources rather than a layout resource id.
        return c.getResources()
                .getInteger(R.integer.sr_details_single_picker_other_length_single_streetlight);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<SingleStreetLightRequest> req, ServiceRequestItems state) {
        // The cast requires the step to pass a SingleStreetlightList.
        req.getServiceRequest().setSingleStreetlightItemList((SingleStreetlightList) state);
    }


    @Override
    protected void prepareStep(RequestWrapper<SingleStreetLightRequest> req) {
        req.getServiceRequest().setSingleStreetlightItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<SingleStreetLightRequest> req, PickerSelection state) {
        final StreetlightIssue item = new StreetlightIssue();
        // The problem type stores the option's id, which getItemText later resolves to a display
        // name.
        item.setStreetlightsProblemType(state.getItem().getItemId());
        item.setType(req.getServiceRequestType().getType().getAsString());
        item.setOtherDamage(state.getOtherItemText());
        // When a location was added, the request argument under this key must be a RequestData
        // carrying streetlight info, or the cast or the chained getters fail.
        if (req.isLocationAdded()) {
            final RequestData log = (RequestData) req.getArgument("org.myla311.extras.LocationWrapper");
            item.setStreetLightId(log.getStreetlightInfo().getStreetlightId());
        }
        List<StreetlightIssue> arr = new ArrayList<>(1);
        arr.add(item);
        final SingleStreetlightList itemList = new SingleStreetlightList();
        itemList.setSingleStreetlightItems(arr);
        return itemList;
    }


    @Override
    public void onItemDeselected(SingleStreetLightRequest req) {
        // Drops items whose active status is non-null and not exactly "Y"; null and "Y" entries
        // stay. The iterator's remove keeps the loop valid while the list shrinks.
        final Iterator<StreetlightIssue> it = req.getSingleStreetlightItemList().getSingleStreetlightItems().iterator();
        while (it.hasNext()) {
            final StreetlightIssue item = it.next();
            final String value = item.getActiveStatus();
            if (value != null && !value.equals("Y")) {
                it.remove();
            }
        }
    }

    @Override
    protected String getItemText(SingleStreetLightRequest req) {
        final SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        final List<StreetlightIssue> list = req.getSingleStreetlightItemList().getSingleStreetlightItems();
        // A request with no stored items yields an empty summary instead of an error.
        if (StringUtils.isEmptyList(list)) {
            return "";
        }
        final StreetlightIssue item = list.get(0);
        final String othenId = item.getStreetlightsProblemType();
        final ItemOptionSerializable serio = dao.findByItemId(othenId);
        final String streetLightProbType;
        if (serio != null) {
            streetLightProbType = serio.getItemValue();
        } else {
            // An id missing from the lookup table is shown as the raw id.
            streetLightProbType = othenId;
        }
        final String streetlightTypeIssue = ServiceRequestUtils.translateLabel(ResourceUtils.getContext(), item.getIssue());
        final String status = ServiceRequestUtils.translateLabel(ResourceUtils.getContext(), item.getStatus());
        final String timeFrame = ServiceRequestUtils.translateLabel(ResourceUtils.getContext(), item.getTimeFrame());
        String updatedDate = req.getUpdatedDate();

        // Blank translated labels become the literal "N/A", while a blank update time uses the
        // localised not-available string.
        String newIssue = streetlightTypeIssue.isEmpty() ? "N/A" : streetlightTypeIssue;
        String newStatus = status.isEmpty() ? "N/A" : status;
        String newTimeFrame = timeFrame.isEmpty() ? "N/A" : timeFrame;

        if (StringUtils.isBlank(updatedDate)) {
            updatedDate = ResourceUtils.getString(R.string.common_not_available);
        } else {
            try {
                // Parses month/day/year with 24-hour time. On a ParseException the raw stored text
                // is kept and only the stack trace is printed.
                SimpleDateFormat formatColon = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
                DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                symbols.setAmPmStrings(new String[] {"AM", "PM"});
                formatColon.setDateFormatSymbols(symbols);

                final Date parsedDate = formatColon.parse(updatedDate);

                if (parsedDate != null) {
                    // Reformats to a 12-hour clock with US AM/PM, so 09:30:00 becomes 09:30 AM and
                    // 21:30:00 becomes 09:30 PM.
                    SimpleDateFormat formatColon2 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                    updatedDate = formatColon2.format(parsedDate);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        final String summary;
        // Only the exact id "Other Damage" adds the free-text damage description to the summary;
        // every other id uses the shorter format.
        if (othenId.equals("Other Damage")) {
            summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_single_street_light_other_damage,
                    streetLightProbType, item.getOtherDamage(), updatedDate, newIssue, newStatus, newTimeFrame);
        } else {
            summary = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_single_street_light, streetLightProbType, updatedDate,
                    newIssue, newStatus, newTimeFrame);
        }
        return summary;
    }

    @Override
    public CharSequence getSummary(Context c) {
        return c.getString(R.string.sr_details_single_picker_spinner_text_single_streetlight);
    }

    @Override
    public CharSequence getHint(Context c) {
        return c.getString(R.string.sr_details_single_picker_error_single_streetlight);
    }


}
