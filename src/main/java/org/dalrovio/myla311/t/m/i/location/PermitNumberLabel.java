/*
 * Provides summary text for a step by resolving the private-property inspection permit number
 * label from resources through the supplied context.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.SummaryProvider;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class PermitNumberLabel<SR extends ServiceRequest2> implements SummaryProvider {
    @Override
    public CharSequence getSummaryText(Context context) {
        return context.getString(R.string.sr_private_property_inspection_permit_number_label);
    }
}
