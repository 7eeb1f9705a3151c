/*
 * Shows a service request's notes as rows of comment text and creation time. setNotes uses the
 * given list as it is, unsorted, while addNote appends one note and then sorts the whole list by
 * created date, newest first. Each row reformats the stored 24-hour timestamp into a 12-hour form
 * with AM or PM. getCount treats a missing list as empty.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.utils.DateFormatter;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ServiceRequestNotesAdapter extends ViewHolderBaseAdapter<ServiceRequestNotesAdapter.NoteHolder> {

    private List<ServiceRequestNote> serviceRequestNotes;

    private LayoutInflater inflater;

    public ServiceRequestNotesAdapter(Context context) {

        inflater = LayoutInflater.from(context);

    }

    /**
     * Keeps the caller's list object, not a copy, so later addNote calls add to and reorder that
     * same list.
     */
    public void setNotes(List<ServiceRequestNote> serviceRequestNotes) {

        this.serviceRequestNotes = serviceRequestNotes;

    }

    public void addNote(ServiceRequestNote serviceRequestNote) {

        if(serviceRequestNotes == null){

            serviceRequestNotes = new ArrayList<ServiceRequestNote>();
        }

        serviceRequestNotes.add(serviceRequestNote);

        // This pattern has to match the stored created-date layout, the same layout bindViewHolder
        // reads.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);

        // newest notes first; unparsable dates compare as equal
        Collections.sort(serviceRequestNotes, new Comparator<ServiceRequestNote>() {

            @Override
            public int compare(ServiceRequestNote lnote, ServiceRequestNote rnote) {

                String dateTime1 = lnote.getCreatedDate();

                String dateTime2 = rnote.getCreatedDate();

                try {
                    Date date1 = dateFormat.parse(dateTime1);

                    Date date2 = dateFormat.parse(dateTime2);

                    // Comparing the right date to the left gives a negative result when the left
                    // note is later, so the later note sorts first; for example, a note at 10:00
                    // sorts before one at 09:00 on the same day.
                    return date2.compareTo(date1);
                } catch (ParseException e) {

                }

                return 0;
            }

        });

    }

    @Override
    public int getCount() {
        return serviceRequestNotes== null ? 0 : serviceRequestNotes.size();
    }

    @Override
    public Object getItem(int position) {
        return serviceRequestNotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public NoteHolder createViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.list_item_my_sr_service_requests_notes, parent, false);

        NoteHolder holder = new NoteHolder(item);

        holder.txtServiceRequestNote = (TextView) item.findViewById(R.id.textServiceRequestNote);

        holder.txtNoteCreatedDate = (TextView) item.findViewById(R.id.textNoteCreatedDate);

        return holder;
    }

    @Override
    public void bindViewHolder(NoteHolder holder, int position) {
        // getItem returns Object, so the note is cast back here.
        ServiceRequestNote serviceRequestNote = (ServiceRequestNote) getItem(position);

        holder.txtServiceRequestNote.setText(serviceRequestNote.getComment());

        // Turns a stored time such as 14:05:00 into 02:05 PM; the not-available text is passed as
        // the default for values that cannot be reformatted.
        DateFormatter dateFormatter = new DateFormatter("MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy hh:mm a", Locale.US);
        holder.txtNoteCreatedDate.setText(dateFormatter.reformatOrDefault(serviceRequestNote.getCreatedDate(), ResourceUtils.getString(R.string.common_not_available)));

    }

    public static class NoteHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView txtServiceRequestNote;

        private TextView txtNoteCreatedDate;

        public NoteHolder(View itemView) {
            super(itemView);
        }
    }

}
