package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.widget.EditText;

import org.dalrovio.myla311.model.request.entity.ServiceRequest;

/**
 * Checks the typed address for a request; returns false when it is not accepted.
 */
public interface AddressEntryValidator<SR extends ServiceRequest> {
    boolean validate(Context context, RequestWrapper<SR> request, EditText editor);
}
