/*
 * Hooks for the description editor, each given the wrapper: a validation error with its note,
 * reset, the EditText becoming ready, and each text change.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.EditText;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.ServiceRequestNote;

public interface ServiceRequestEditor<SR extends ServiceRequest2> {

    void onValidationError(RequestWrapper<SR> rw, ServiceRequestNote note);

    void onReset(RequestWrapper<SR> rw);

    void onEditTextReady(RequestWrapper<SR> rw, EditText editText);

    void onTextChanged(RequestWrapper<SR> rw, String text);
}
