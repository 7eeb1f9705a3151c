/*
 * Shows the sidewalk access details of a request as rows of multi-line text. Binding ignores the
 * row position: buildDescriptionText runs buildAccessDetails on the whole request, which reads
 * only the first access item, so every row shows the same text. buildAccessDetails chooses its
 * lines by the stored mobility-disability id. It adds the communication line from
 * buildCommunicationDetails and the last non-empty description note from findSidewalkDescription.
 * Unknown mobility or communication ids end in IllegalArgumentException rather than a partial
 * text.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.SidewalkAccessBarrierTypeDao;
import org.dalrovio.myla311.dao.SidewalkCommunicationTypeDao;
import org.dalrovio.myla311.dao.SidewalkMobilityDisabilityDao;
import org.dalrovio.myla311.model2.CodeItemWithIdField;
import org.dalrovio.myla311.model2.FlaggedItemOption;
import org.dalrovio.myla311.model2.ItemChoice;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.List;

import static org.dalrovio.myla311.utils.StringUtils.isBlank;
import static org.dalrovio.myla311.utils.StringUtils.isEmptyList;
import static org.dalrovio.myla311.utils.ViewUtils.digitsOnly;
import static org.dalrovio.myla311.utils.ViewUtils.formatPhoneNumber;
import static org.dalrovio.myla311.utils.ViewUtils.firstNonEmpty;

public class SidewalkAccessAdapter extends BaseListAdapter2<SidewalkRequest, SidewalkAccessAdapter.SidewalkAccessViewHolder> {

    private final List<SidewalkAccessDetails> sidewalkAccessItems;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    public SidewalkAccessAdapter(SidewalkRequest request) {
        super(request);
        this.sidewalkAccessItems = getModel().getSidewalkAccessItemList().getSidewalkAccessItems();
    }

    /**
     * Maps the stored communication method to its display name, falling back to the raw id, then
     * adds one contact value chosen by the raw id. That value is a formatted phone number for the
     * three telephone kinds, the email address as stored, or a postal address for standard mail.
     * Any id outside these five cases throws IllegalArgumentException, and a null id throws
     * NullPointerException from the switch.
     */
    private String buildCommunicationDetails(SidewalkAccessDetails details) {
        // A new lookup object is built on every call, and this method runs on every bind.
        SidewalkCommunicationTypeDao doaObj = new SidewalkCommunicationTypeDao();
        String communicationType = details.getCommunicationMethod();
        ItemChoice communicationMethod = doaObj.findByItemId(communicationType);
        String communicationMethodValue = communicationMethod != null ? communicationMethod.getItemValue() : communicationType;

        switch (communicationType) {
            case "Telephone (Video)":
            {
                // The three telephone cases differ only in which stored number they read: video,
                // voice or TTY. Each number goes through digitsOnly and then formatPhoneNumber.
                String displayPhoneNumber = digitsOnly(details.getVideoContactNumber());
                String formattedPhoneNumber = formatPhoneNumber(displayPhoneNumber);
                String communicationDetailsMsg = ""
                        + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type, communicationMethodValue, formattedPhoneNumber);
                return communicationDetailsMsg;
            }
            case "Telephone (Voice)":   // Voice
            {
                String displayPhoneNumber = digitsOnly(details.getTelephoneNumber());
                String formattedPhoneNumber = formatPhoneNumber(displayPhoneNumber);
                String communicationDetailsMsg = ""
                        + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type, communicationMethodValue, formattedPhoneNumber);
                return communicationDetailsMsg;
            }
            case "Telephone (TTY)":
            {
                String displayPhoneNumber = digitsOnly(details.getTtyNumber());
                String formattedPhoneNumber = formatPhoneNumber(displayPhoneNumber);
                String communicationDetailsMsg = ""
                        + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type, communicationMethodValue, formattedPhoneNumber);
                return communicationDetailsMsg;
            }
            case "Email (Electronic mail)":     // Email
            {
                String communicationDetailsMsg = ""
                        + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type, communicationMethodValue, details.getEmailAddress());
                return communicationDetailsMsg;
            }
            case "Standard Mail":
            {
                String street = details.getStreetAddress();
                String unitNumber = details.getUnitNumber();
                String city = details.getCity();
                String state = details.getState();
                String zip = details.getZip();
                // A blank unit number selects the four-part address format; otherwise the
                // five-part format places the unit after the street.
                String addressInfo = isBlank(unitNumber) ?
                        ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_address_info, street, city, state, zip) :
                        ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_address_info_with_unit_number, street, unitNumber, city, state, zip);
                String communicationDetailsMsg = ""
                        + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type, communicationMethodValue, addressInfo);
                return communicationDetailsMsg;
            }
        }

        throw new IllegalArgumentException("Item id not defined");
    }

    /**
     * Takes no position: it always describes the request as a whole through buildAccessDetails.
     */
    private String buildDescriptionText() {
        return buildAccessDetails(getModel());
    }

    /**
     * Returns the comment of the last "SidewalkAccess Description" note whose comment is not
     * empty, or "" when there are no such notes or all are empty. For notes "A", "" and "B" the
     * result is "B"; for "A" then "" it is "A". Each note's comment must be non-null, since
     * isEmpty is called on it.
     */
    private String findSidewalkDescription(SidewalkRequest request) {
        List<ServiceRequestNote> notesByType = request.getServiceRequestNotesList().findNotesByCommentType("SidewalkAccess Description");

        if (isEmptyList(notesByType)) {
            return "";
        }

        String sidewalkDescription = "";
        for (ServiceRequestNote note : notesByType) {
            if (!note.getComment().isEmpty()) {
                sidewalkDescription = note.getComment();
            }
        }

        return sidewalkDescription;
    }

    /**
     * Returns "" when the access item list is null. Otherwise the list must hold at least one
     * item, because get(0) on an empty list throws IndexOutOfBoundsException, and only that first
     * item is described.
     */
    private String buildAccessDetails(SidewalkRequest request) {
        SidewalkAccessBarrierTypeDao barrierTypeDao = new SidewalkAccessBarrierTypeDao();
        List<SidewalkAccessDetails> sidewalkAccessItems = request.getSidewalkAccessItemList().getSidewalkAccessItems();
        if (sidewalkAccessItems != null) {
            SidewalkAccessDetails item = sidewalkAccessItems.get(0);
            String barrierMType = item.getMobilityDisability();
            String barrierType = item.getAccessBarrierType();
            FlaggedItemOption barrierTypeObj = barrierTypeDao.findByItemId(barrierType);
            String barrierTypeValue = barrierTypeObj != null ? barrierTypeObj.getItemValue() : barrierType;

            String sidewalkDescription = findSidewalkDescription(request);

            final String naStr = ResourceUtils.getString(R.string.common_not_available);
            final String locDescriptionFmt = ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_location_description);
            // The lookup result itself, not its item value, is passed as the format argument of
            // the applicant type line.
            final CodeItemWithIdField applicantTypeObj = new SidewalkMobilityDisabilityDao().findByItemId(barrierMType);

            // Branches on the raw stored id. A self-applicant gets four lines: applicant type,
            // communication, barrier type and location description. A request on someone else's
            // behalf gets six, with name and relation added after the applicant type. Any other id
            // throws IllegalArgumentException, and a null one throws NullPointerException.
            switch (barrierMType) {
                case "I am a person with a Mobility":
                    String applicantTypeDetails = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_applicant_type, applicantTypeObj);
                    String communicationDetails = buildCommunicationDetails(item);
                    String barrierTypeDetails = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_barrier_type, barrierTypeValue);
                    // An empty description falls back to the not-available text, so the
                    // description line is always present.
                    String descDetails = String.format(locDescriptionFmt, firstNonEmpty(sidewalkDescription, naStr));
                    String requestDetails = "" + applicantTypeDetails + "\n" + communicationDetails + "\n" + barrierTypeDetails + "\n" + descDetails;
                    return requestDetails;
                case "I am requesting on behalf of s":
                    String firstName = item.getFirstName();
                    String lastName = item.getLastName();
                    String relation = item.getRelation();
                    applicantTypeDetails = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_applicant_type, applicantTypeObj);
                    String nameDetailsMsg = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_name, firstName, lastName);
                    String sidewalkAccessDetailsMsg = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_relation, relation);
                    communicationDetails = buildCommunicationDetails(item);
                    barrierTypeDetails = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_barrier_type, barrierTypeValue);
                    descDetails = String.format(locDescriptionFmt, ViewUtils.firstNonEmpty(sidewalkDescription, naStr));
                    requestDetails = "" + applicantTypeDetails + "\n" + nameDetailsMsg + "\n" + sidewalkAccessDetailsMsg + "\n" + communicationDetails + "\n" + barrierTypeDetails + "\n" + descDetails;
                    return requestDetails;
            }

            // Reached only when the mobility id matches neither case.
            throw new IllegalArgumentException("Item id not defined");
        }

        return "";
    }

    /**
     * Must run before createViewHolder, which uses this inflater.
     */
    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public SidewalkAccessDetails getItem(int position) {
        return sidewalkAccessItems.get(position);
    }

    @Override
    public int getCount() {
        return sidewalkAccessItems.size();
    }

    /**
     * Every row gets the same text, rebuilt from the request on each bind.
     */
    @Override
    public void bindViewHolder(SidewalkAccessViewHolder holder, int position) {
        String descText = buildDescriptionText();
        holder.textDetails.setText(descText);
        holder.textDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Single-text row layout; the whole description goes into its one text view.
     */
    @Override
    public SidewalkAccessViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, parent, false);
        SidewalkAccessViewHolder viewHolder = new SidewalkAccessViewHolder(view);
        viewHolder.textDetails = (TextView) view.findViewById(R.id.textDetails);

        return viewHolder;
    }

    /**
     * Row ids equal positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class SidewalkAccessViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textDetails;

        public SidewalkAccessViewHolder(View itemView) {
            super(itemView);
        }
    }
}
