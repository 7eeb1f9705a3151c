/*
 * Supplies summary text that depends only on a Context; BaseServiceRequestFlow.getPlaceholder
 * returns it directly.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface SummaryProvider<SR extends ServiceRequest2> {
    CharSequence getSummaryText(Context context);
}
