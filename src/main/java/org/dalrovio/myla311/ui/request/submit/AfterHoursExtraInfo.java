/*
 * Shows the default extra-info message on the submit screen only outside weekday working hours,
 * judged from the device's current local time, and hides the text view otherwise.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.Calendar;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class AfterHoursExtraInfo<SR extends ServiceRequest2> extends AbstractTextBinder<SR> {

    private boolean isAfterHours() {
        Calendar cal = Calendar.getInstance();
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        // Weekday hours 7 through 16 count as working time: Monday at 16:59 gives 16 and hides the
        // text, Monday at 17:00 gives 17 and shows it, and any time on Saturday or Sunday shows
        // it.
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY || hours < 7 || hours > 16;
    }

    @Override
    protected void bindView(RequestWrapper<SR> wrapper, TextView textView) {
        if (isAfterHours()) {
            textView.setText(R.string.sr_submitted_extra_info_default);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
