/*
 * Concrete FieldBinder with no overrides, so every method is the inherited one.
 */
package org.dalrovio.myla311.model.servicerequest.form.accela.binding;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class FieldBinderImpl<SR extends ServiceRequest2> extends FieldBinder<SR> {
}
