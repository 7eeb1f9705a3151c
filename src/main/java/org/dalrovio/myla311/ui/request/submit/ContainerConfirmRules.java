/*
 * Shows the confirm-before-submit step for every non-commercial container request, with a message
 * carrying the scheduled service date read from the wrapper's ServiceSchedule argument.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.model.photo.ItemStepValidator;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.model.photo.TextCallback;

public class ContainerConfirmRules implements ItemStepValidator<ContainerRequest> {

    @Override
    public boolean isAvailable(RequestWrapper<ContainerRequest> wrapper) {
        // Commercial requests skip the step; all others get it, with no scheduling check.
        if (wrapper.isCommercialServiceRequest()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public CharSequence getSummaryText(RequestWrapper<ContainerRequest> wrapper, Context context) {
        return context.getString(R.string.sr_main_confirm_submit_dialog_title);
    }

    @Override
    public CharSequence getDisplayText(RequestWrapper<ContainerRequest> wrapper, Context context, TextCallback callback) {
        // Expects a ServiceSchedule stored under this key. Only its date fills the message, while
        // the bulky-items rules also show the day name.
        ServiceSchedule schedule = (ServiceSchedule) wrapper.getArgument("org.myla311.extras.MiscWrapper");
        String servicedate = schedule.getServiceDate();
        return context.getString(R.string.sr_main_confirm_submit_dialog_message_container, servicedate);
    }

    @Override
    public int getSummaryColorResId(RequestWrapper<ContainerRequest> wrapper, Context context) {
        return R.string.common_confirm;
    }
}
