/*
 * Returns the localized incident-location label as summary text. The text is resolved from app
 * resources through the supplied context each time it is asked for.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.SummaryProvider;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class IncidentLocationLabel<SR extends ServiceRequest2> implements SummaryProvider {
    @Override
    public CharSequence getSummaryText(Context context) {
        return context.getString(R.string.sr_main_label_incident_location);
    }
}
