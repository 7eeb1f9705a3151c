/*
 * Describes the submit step for a request: its label text, whether submitting is enabled for the
 * current request, and the form-step item and list delegate used for it.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public interface SubmissionStepProvider<SR extends ServiceRequest2> {
    CharSequence getSubmitLabel(Context context, RequestWrapper<SR> f);

    boolean isSubmitEnabled(SR sr);

    DuplicateDetailsItem<SR, ?> getFormStep(SR serviceRequest);

    ListItemDelegate<SR> getStepHandler(SR serviceRequest);
}
