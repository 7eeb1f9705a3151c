/*
 * Receives field events for a request state: text changes, text submission and the selection of an
 * address choice. FormFieldPresenter declares the same three callbacks.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;

public interface InputListener<SR extends ServiceRequest2> {
	void onFieldChanged(RequestWrapper<SR> state, String text);
	void onFieldSubmitted(RequestWrapper<SR> state, String text);
	void onChoiceSelected(RequestWrapper<SR> state, AddressCollection choice);
}
