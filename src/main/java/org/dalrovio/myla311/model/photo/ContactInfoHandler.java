/*
 * Keeps the request's note list in step with a contact-info text field. Text edits replace or
 * remove the External note, an existing External note fills the field, and reset stamps a creator
 * on every note. onTextChanged reuses onValidationError as its replace-by-comment-type helper, so
 * a subclass that overrides onValidationError changes both paths.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.EditText;

import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.complaints.ServiceRequestNotes;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.app.session.SessionManager;

public abstract class ContactInfoHandler<SR extends ServiceRequest2> implements ServiceRequestEditor<SR> {
    @Override
    public void onValidationError(RequestWrapper<SR> requestWrapper, ServiceRequestNote serviceRequestNote) {
        ServiceRequestNotes serviceRequestNotes = requestWrapper.getServiceRequest().getServiceRequestNotesList();
        // Removing notes of this comment type before adding makes repeated calls replace the note
        // rather than pile up copies.
        serviceRequestNotes.removeNoteByCommentType(serviceRequestNote.getCommentType());
        serviceRequestNotes.addServiceRequestNote(serviceRequestNote);
    }

    @Override
    public void onReset(RequestWrapper<SR> requestWrapper) {
        // The creator stays empty for logged-out users, for anonymous reporters, or when the
        // wrapper holds no contact-info argument. Only a logged-in, non-anonymous reporter gets
        // the profile user name.
        String emailAddress = "";
        ReporterInfo reporterInfo = (ReporterInfo) requestWrapper.getArgument("org.myla311.extras.ContactInfo");
        if (SessionManager.isLoggedIn() && reporterInfo != null && reporterInfo.getType() != ReporterInfo.ReporterType.ANONYMOUS) {
            // Relies on the session store holding a UserProfile under this key while the user is
            // logged in.
            UserProfile userProfile = (UserProfile) SessionManager.getSessionStore().getProperty("EXTRA_USER_INFO");
            emailAddress = userProfile.getUserName();
        }

        for (ServiceRequestNote note : requestWrapper.getServiceRequest().getServiceRequestNotesList().getServiceRequestNotes()) {
            // For example, on a private property inspection with one Internal and one External
            // note, the first gets WEBMOBILEUSER and the second gets the email address, which may
            // be empty.
            if (note.getCommentType().equals("Internal")
                    && requestWrapper.getServiceRequest().serviceRequestType == ServiceRequestType.PRIVATE_PROPERTY_INSPECTION) {
                // Internal notes of a private property inspection get a fixed creator
                note.setCreatedByUser("WEBMOBILEUSER");
            } else
                note.setCreatedByUser(emailAddress);
        }
    }

    @Override
    public void onEditTextReady(RequestWrapper<SR> requestWrapper, EditText editText) {
        final ServiceRequestNote note = requestWrapper.getServiceRequest().getServiceRequestNotesList().findNoteByCommentType("External");
        // Leaves the field untouched when no External note exists yet.
        if (note != null) {
            editText.setText(note.getComment());
        }
    }

    @Override
    public void onTextChanged(RequestWrapper<SR> requestWrapper, String text) {
        // Clearing the field deletes the External note outright instead of keeping an empty
        // comment.
        if (text.isEmpty()) {
            requestWrapper.getServiceRequest().getServiceRequestNotesList().removeNoteByCommentType("External");
        } else {
            ServiceRequestNote serviceRequestNote = new ServiceRequestNote();
            serviceRequestNote.setComment(text);
            serviceRequestNote.setCommentType("External");
            serviceRequestNote.setSRNoAvailable("N");

            onValidationError(requestWrapper, serviceRequestNote);
        }
    }
}
