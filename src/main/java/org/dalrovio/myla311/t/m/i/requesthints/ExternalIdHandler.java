/*
 * Text-change handler that mirrors the field into the request's External note only for commercial
 * requests. For any other request it defers to the ContactInfoHandler default.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import org.dalrovio.myla311.model.photo.ContactInfoHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.ServiceRequestNote;

public class ExternalIdHandler<SR extends ServiceRequest2> extends ContactInfoHandler<SR> {
	@Override
	public void onTextChanged(RequestWrapper<SR> wrapper, String value) {
		if (wrapper.isCommercialServiceRequest()) {
			// Empty text removes the external note, otherwise it is replaced.
			if (value.isEmpty()) {
				wrapper.getServiceRequest().getServiceRequestNotesList().removeNoteByCommentType("External");
				return;
			}
			// A new note with the typed value and the External type is built on every change and
			// handed to the inherited onValidationError.
			ServiceRequestNote note = new ServiceRequestNote();
			note.setComment(value);
			note.setCommentType("External");
			onValidationError(wrapper, note);
		} else {
			// Non-commercial requests get the base handling unchanged, and no External note is
			// touched.
			super.onTextChanged(wrapper, value);
		}
	}
}
