/*
 * Describes how an item step appears in a summary: whether it is available for a wrapper, its
 * summary text and color resource, and display text.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ItemStepValidator<SR extends ServiceRequest2> {

    boolean isAvailable(RequestWrapper<SR> rw);

    CharSequence getSummaryText(RequestWrapper<SR> rw, Context context);

    int getSummaryColorResId(RequestWrapper<SR> rw, Context context);

    CharSequence getDisplayText(RequestWrapper<SR> rw, Context context, TextCallback callback);
}
