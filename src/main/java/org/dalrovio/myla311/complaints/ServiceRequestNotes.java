/*
 * Keeps an ordered list of ServiceRequestNote objects under the JSON key La311ServiceRequestNotes,
 * and lets callers add notes and look up or remove them by comment type, or by type and author.
 * The list is created empty in the constructor. Index lookup is the shared step behind the
 * single-note find and remove methods. Searches run in list order, so the first matching note
 * wins.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that provides structure to notes of request.
 *
 */
public class ServiceRequestNotes implements ServiceRequestItems {
    @Expose
    @SerializedName("La311ServiceRequestNotes")
    private List<ServiceRequestNote> serviceRequestNotes;

    public ServiceRequestNotes() {
        // The initial capacity of 3 only sizes the backing array; the list starts empty and grows
        // as notes are added.
        serviceRequestNotes = new ArrayList<ServiceRequestNote>(3);
    }

    public void addServiceRequestNote(ServiceRequestNote serviceRequestNote) {
        serviceRequestNotes.add(serviceRequestNote);
    }

    public List<ServiceRequestNote> getServiceRequestNotes() {
        return serviceRequestNotes;
    }

    public List<ServiceRequestNote> findNotesByCommentType(String commentType) {
        List<ServiceRequestNote> foundNotes = new ArrayList<ServiceRequestNote>();
        for (ServiceRequestNote note : serviceRequestNotes) {
            // equals is called on the argument, so a null commentType throws NullPointerException,
            // while a note with a null type simply does not match.
            if (commentType.equals(note.getCommentType())) {
                foundNotes.add(note);
            }
        }
        return foundNotes;
    }

    public ServiceRequestNote findNoteByCommentType(String commentType) {
        int index = indexOfNoteByCommentType(commentType);
        if (index == -1) {
            return null;
        } else {
            return serviceRequestNotes.get(index);
        }
    }

    public ServiceRequestNote findNoteByCommentTypeAndCreator(String commentType, String createdByUser) {
        int size = serviceRequestNotes.size();
        for (int i = 0; i < size; i++) {
            ServiceRequestNote note = serviceRequestNotes.get(i);
            // Both values must match exactly; the first note that meets both is returned, and null
            // if none does.
            if (commentType.equals(note.getCommentType()) && createdByUser.equals(note.getCreatedByUser())) {
                return note;
            }
        }
        return null;
    }

    public int indexOfNoteByCommentType(String commentType) {
        int size = serviceRequestNotes.size();
        for (int i = 0; i < size; i++) {
            ServiceRequestNote note = serviceRequestNotes.get(i);
            if (commentType.equals(note.getCommentType())) {
                return i;
            }
        }
        return -1;
    }

    public ServiceRequestNote removeNoteByCommentType(String commentType) {
        int index = indexOfNoteByCommentType(commentType);
        if (index == -1) {
            return null;
        }
        return serviceRequestNotes.remove(index);
    }
}
