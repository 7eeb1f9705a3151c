/*
 * Decides whether the confirm-before-submit step appears and supplies its title and a message
 * naming the scheduled day and date. For bulky items, illegal dumping and homeless encampment
 * requests, a GIS layer flag can switch the step off. Commercial requests never get it; for the
 * rest, the FormFieldPresenter's scheduling requirements decide. getDisplayText reads a
 * ServiceSchedule stored in the wrapper, so that argument must be set before the message is built.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.dao.WeekDayDao;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.ItemStepValidator;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.model.photo.TextCallback;

public class BulkyIllegalConfirmRules<SR extends ServiceRequest2> implements ItemStepValidator<SR> {

    /**
     * Supplies the scheduling requirements that decide availability for non-commercial requests.
     */
    private final FormFieldPresenter<SR> helper;

    public BulkyIllegalConfirmRules(FormFieldPresenter<SR> helper) {
        this.helper = helper;
    }

    @Override
    public boolean isAvailable(RequestWrapper<SR> wrapper) {
        // Not available when the first GIS layer entry is flagged "Y"
        if (wrapper.getServiceRequestType().getType().equals(ServiceRequestType.BULKY_ITEMS) || wrapper.getServiceRequestType().getType().equals(ServiceRequestType.ILLEGAL_DUMPING) || wrapper.getServiceRequestType().getType().equals(ServiceRequestType.HOMELESS_ENCAMPMENT)) {
            // Only the first entry is read. A missing layer list, empty list, null first entry or
            // null flag leaves the decision to the commercial and scheduling checks below.
            ServiceRequest2 serviceRequest2 = wrapper.getServiceRequest();
            AddressCollection address = serviceRequest2.getGisLayerList();
            if (address != null) {
                List<AddressEntry> entries = address.getGisLayers();
                if (entries != null && !entries.isEmpty()) {
                    AddressEntry entry = entries.get(0);
                    if (entry != null) {
                        String v = entry.getAssignTo();
                        if (v != null && v.equals("Y")) {
                            return false;
                        }
                    }
                }
            }
        }
        if (wrapper.isCommercialServiceRequest()) {
            return false;
        } else {
            // The confirm step is shown when the request needs a service date
            return helper.getSchedulingRequirements(wrapper).getSchedulingRequired();
        }
    }

    @Override
    public CharSequence getSummaryText(RequestWrapper<SR> wrapper, Context context) {
        return context.getString(R.string.sr_main_confirm_submit_dialog_title);
    }

    @Override
    public CharSequence getDisplayText(RequestWrapper<SR> wrapper, Context context, TextCallback callback) {
        // Expects a ServiceSchedule stored under this key before the dialog text is requested.
        ServiceSchedule schedule = (ServiceSchedule) wrapper.getArgument("org.myla311.extras.MiscWrapper");
        String servicedate = schedule.getServiceDate();
        // The service day code becomes a day name through WeekDayDao. The day name and the date
        // fill the message's two format arguments, day first.
        String dayName = new WeekDayDao().findDayName(schedule.getServiceDay());
        return context.getString(R.string.sr_main_confirm_submit_dialog_message, dayName, servicedate);
    }

    @Override
    public int getSummaryColorResId(RequestWrapper<SR> wrapper, Context context) {
        // Returns the confirm label's string resource id.
        return R.string.common_confirm;
    }
}
