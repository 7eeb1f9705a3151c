package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.model.request.entity.ServiceRequest;

/**
 * Gives summary text that depends only on the context, not on a request.
 */
public interface SummaryProvider<SR extends ServiceRequest> {
    CharSequence getSummaryText(Context context);
}
