/*
 * Fallback handler usable with any ServiceRequest2 type. It still builds the standard duplicate
 * message label, but keeps submit disabled and supplies no form step and no step handler.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public class GenericDuplicateInfo<SR extends ServiceRequest2> extends AbstractServiceHandler<SR> {
    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<SR> wrapper) {
        // The label is built the same way as in the typed handlers: the type name first, then the
        // address.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(SR request) {
        // Returns false for every request without reading it.
        return false;
    }

    @Override
    public DuplicateDetailsItem<SR, ?> getFormStep(SR request) {
        // Returns null instead of an adapter, as does getStepHandler, so any code using either
        // result has to allow for null.
        return null;
    }

    @Override
    public ListItemDelegate<SR> getStepHandler(SR request) {
        return null;
    }

}
