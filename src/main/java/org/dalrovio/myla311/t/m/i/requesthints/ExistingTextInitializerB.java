/*
 * Prefills the description field once it is ready. It uses the first confined-animal detail's
 * description when there is one, and otherwise the comment of the request's External note.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.widget.EditText;

import org.dalrovio.myla311.model.photo.ContactInfoHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.utils.StringUtils;

public class ExistingTextInitializerB<SR extends ServiceRequest2> extends ContactInfoHandler<SR> {
	@Override
	public void onEditTextReady(RequestWrapper<SR> wrapper, EditText editText) {
		// The External note is looked up before the branch so both fallback paths can use it. It
		// may be null, and then the field keeps its current text.
		ServiceRequestNote note = wrapper.getServiceRequest().getServiceRequestNotesList().findNoteByCommentType("External");
		// Precondition: the wrapped request must be a ServiceRequest, or this cast throws
		// ClassCastException.
		ServiceRequest request = (ServiceRequest) wrapper.getServiceRequest();
		// Prefer the description of the first detail entry, fall back to the external note.
		if (request.getAnimalConfinedItemList() != null) {
			// Only the first confined-animal entry is consulted; any later entries are ignored.
			String noteText = ((AnimalConfined) request.getAnimalConfinedItemList().getAnimalConfinedItems().get(0)).getDescription();
			// A description that StringUtils.isBlank reports as blank counts as missing and falls
			// through to the note.
			if (!StringUtils.isBlank(noteText)) {
				editText.setText(noteText);
			} else {
				if (note != null) {
					editText.setText(note.getComment());
				}
			}
		} else if (note != null) {
			editText.setText(note.getComment());
		}
	}
}
