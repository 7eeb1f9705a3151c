/*
 * Turns off the confirm step for any request type: isAvailable is always false, and both text
 * methods return null.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.content.Context;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.ItemStepValidator;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.TextCallback;

public class NoConfirmRules<SR extends ServiceRequest2> implements ItemStepValidator<SR> {
    @Override
    public boolean isAvailable(RequestWrapper<SR> wrapper) {
        return false;
    }

    @Override
    public CharSequence getSummaryText(RequestWrapper<SR> wrapper, Context context) {
        return null;
    }

    @Override
    public int getSummaryColorResId(RequestWrapper<SR> wrapper, Context context) {
        // Returns -1, which is not a resource id, because the step is never shown.
        return -1;
    }

    @Override
    public CharSequence getDisplayText(RequestWrapper<SR> wrapper, Context context, TextCallback callback) {
        return null;
    }
}
