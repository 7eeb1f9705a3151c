/*
 * Declares the rendering hooks for a request field: a header from a previous location, a footer
 * from an account holder, the field body from request data, address text into a TextView, and a
 * description text. FormFieldPresenter declares the same five signatures, so one class can
 * implement both with a single method for each.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.widget.TextView;

import org.dalrovio.myla311.model.AddressInfo;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface FieldRenderer<SR extends ServiceRequest2> {
	void renderHeader(RequestWrapper<SR> state, PreviousLocation previous);
	void renderFooter(RequestWrapper<SR> state, LadwpAccountHolder holder);
	void renderField(RequestWrapper<SR> state, RequestData data);
	void renderText(TextView textView, AddressInfo info);
	CharSequence getDescription(Context context);
}
