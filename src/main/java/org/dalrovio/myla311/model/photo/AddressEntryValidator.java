/*
 * Declares the check that decides whether the address typed into an EditText is accepted for a
 * request wrapper; BaseServiceRequestFlow.validateInput returns its answer directly.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.widget.EditText;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface AddressEntryValidator<SR extends ServiceRequest2> {
    boolean validate(Context context, RequestWrapper<SR> request, EditText editor);
}
