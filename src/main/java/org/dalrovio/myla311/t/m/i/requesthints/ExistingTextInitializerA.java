/*
 * Prefills the description field once it is ready. It uses the first loose-animal detail's
 * description when there is one, and otherwise the comment of the request's External note.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.widget.EditText;

import org.dalrovio.myla311.model.photo.ContactInfoHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AnimalLooseDetail;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.utils.StringUtils;

public class ExistingTextInitializerA<SR extends ServiceRequest2> extends ContactInfoHandler<SR> {
	@Override
	public void onEditTextReady(RequestWrapper<SR> wrapper, EditText editText) {
		// The External note is looked up before the branch so both fallback paths can use it. It
		// may be null, and then the field keeps its current text.
		ServiceRequestNote note = wrapper.getServiceRequest().getServiceRequestNotesList().findNoteByCommentType("External");
		// Precondition: the wrapped request must be an AnimalLooseInfo, or this cast throws
		// ClassCastException.
		AnimalLooseInfo loose = (AnimalLooseInfo) wrapper.getServiceRequest();
		// Prefer the description of the first detail entry, fall back to the external note.
		if (loose.getAnimalLooseItemList() != null) {
			// Only the first detail entry is consulted; any later entries are ignored.
			String noteText = ((AnimalLooseDetail) loose.getAnimalLooseItemList().getAnimalLooseItems().get(0)).getDescription();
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
