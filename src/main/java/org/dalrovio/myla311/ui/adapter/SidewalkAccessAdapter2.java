/*
 * Lists the details of a sidewalk request, one text row for each sidewalk repair item, or a single
 * row for the access request when the model has no repair item list. The repair list is captured
 * once in the constructor, and getCount, getItem and describeRepairItem all branch on whether it
 * is null. A repair item with its rebate flag set is described by its property owner; otherwise it
 * is described by its problem type. The access row combines the first applicant's type, contact
 * method, known barrier and a location description taken from the request's notes. Each describe
 * method builds a fresh DAO to resolve stored ids to display values and falls back to the id when
 * no entry exists. initialize must run before createViewHolder, because it sets the inflater.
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
import org.dalrovio.myla311.dao.SidewalkProblemTypeDao;
import org.dalrovio.myla311.dao.SidewalkPropertyOwnerDao;
import org.dalrovio.myla311.model2.CodeItemWithIdField;
import org.dalrovio.myla311.model2.CodeValueWithFlagAndId;
import org.dalrovio.myla311.model2.FlaggedItemOption;
import org.dalrovio.myla311.model2.ItemChoice;
import org.dalrovio.myla311.model2.ItemCodeWithIdField;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.List;

//-------------------------------------------------------------------------------------------------
/**
 A set of rules for rendering {@link SidewalkRepairDetails} in a list.
 <p>
 Each {@code SidewalkRepairDetails} object is described in a single line of text: a rebate line
 when the rebate program flag is set, otherwise a repair problem line. Without repair items, the
 applicant's access request ({@link SidewalkAccessDetails}) is described instead.
 */
public class SidewalkAccessAdapter2 extends BaseListAdapter2<SidewalkRequest, SidewalkAccessAdapter2.SidewalkViewHolder> {

    /**
     * Captured from the model at construction, where null marks the case with no repair item list.
     * A repair list set on the model after construction is not picked up.
     */
    private final List<SidewalkRepairDetails> sidewalkRepairItems;
    /**
     * Set by initialize and null until then.
     */
    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    //---------------------------------------------------------------------------------------------
    public SidewalkAccessAdapter2(SidewalkRequest model) {
        super(model);
        sidewalkRepairItems = getModel().getSidewalkRepairItemList() != null
                ? getModel().getSidewalkRepairItemList().getSidewalkRepairItems() : null;
    }
    //---------------------------------------------------------------------------------------------
    private String describeCommunication(SidewalkAccessDetails applicant) {

        SidewalkCommunicationTypeDao daoCommunicationType =
                new SidewalkCommunicationTypeDao();

        String typeId = applicant.getCommunicationMethod();

        // typeValue is the display text from the lookup, while the switch below compares the raw
        // contact id.
        ItemChoice communicationType = daoCommunicationType.findByItemId(typeId);

        String typeValue = communicationType != null ? communicationType.getItemValue() : typeId;

        String descriptionText = "";
        // An unrecognized contact id throws IllegalArgumentException instead of being shown as
        // stored.
        switch (typeId) {

            case "Standard Mail":

                String street = applicant.getStreetAddress();
                String unit = applicant.getUnitNumber();
                String city = applicant.getCity();
                String state = applicant.getState();
                String zip = applicant.getZip();

                // When StringUtils.isBlank(unit) holds, the address format without a unit is used
                // and takes four fields; otherwise the format with a unit takes five.
                if (StringUtils.isBlank(unit)) {
                    String strStreetAddress = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_address_info,
                            street, city, state, zip);
                    descriptionText += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type,
                            typeValue, strStreetAddress);
                } else {
                    String strStreetAddress =
                            ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_address_info_with_unit_number,
                                    street, unit, city, state, zip);

                    descriptionText +=
                            ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type, typeValue, strStreetAddress);
                }
                break;

            case "Telephone (Voice)":
                String telephoneNumber = applicant.getTelephoneNumber();
                // digitsOnly runs first so formatPhoneNumber receives only digits. The TTY and
                // video numbers below go through the same pair of calls.
                descriptionText += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type,
                        typeValue, ViewUtils.formatPhoneNumber(ViewUtils.digitsOnly(telephoneNumber)));
                break;

            case "Telephone (TTY)":
                String ttyNumber = applicant.getTtyNumber();
                descriptionText += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type,
                        typeValue, ViewUtils.formatPhoneNumber(ViewUtils.digitsOnly(ttyNumber)));
                break;

            case "Email (Electronic mail)":
                String email = applicant.getEmailAddress();
                // The email address is shown as stored, with no reformatting.
                descriptionText += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type,
                        typeValue, email);
                break;

            case "Telephone (Video)":
                String videoNumber = applicant.getVideoContactNumber();
                descriptionText += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_communication_type,
                        typeValue, ViewUtils.formatPhoneNumber(ViewUtils.digitsOnly(videoNumber)));
                break;

            default:
                throw new IllegalArgumentException("Item id not defined");
        }
        return descriptionText;
    }
    //---------------------------------------------------------------------------------------------
    private String describeRepairItem(SidewalkRepairDetails element) {

        // Without repair items getItem returns null, and the access request is described instead.
        if (sidewalkRepairItems != null) {
            // A rebate item is described only by its property owner, never by its problem.
            if (element.isRebateProgramFlag()) {
                return describeRebate(element);
            } else {
                return describeRepairProblem(element);
            }
        } else {
            // The field model is used here, so the element argument, which is null in this case,
            // is never read.
            return describeRequest(model);
        }
    }
    //---------------------------------------------------------------------------------------------
    private String getSidewalkDescription(SidewalkRequest model) {
        // Notes are matched on this comment type.
        String descriptionKey = "SidewalkAccess Description";
        List<ServiceRequestNote> descriptionItems = model.getServiceRequestNotesList().findNotesByCommentType(descriptionKey);
        String sidewalkDescription = "";
        // With no matching notes the result is an empty string, and describeRequest then offers
        // the not-available text in its place.
        if (StringUtils.isEmptyList(descriptionItems)) {
            return "";
        }
        // The last matching note with a non-empty comment wins. For example, comments A, empty, B
        // give B, and comments A, empty give A.
        for (ServiceRequestNote item : descriptionItems) {
            if (!item.getComment().isEmpty()) {
                sidewalkDescription = item.getComment();
            }
        }
        return sidewalkDescription;
    }
    //---------------------------------------------------------------------------------------------
    /**
     Describe the sidewalk access element for the POJO model structure
     */
    private String describeRequest(SidewalkRequest model) {
        SidewalkAccessBarrierTypeDao daoAccessBarrierType =
                new SidewalkAccessBarrierTypeDao();

        // The applicants list should have at least one item in the list.

        List<SidewalkAccessDetails> applicants = model.getSidewalkAccessItemList().getSidewalkAccessItems();
        // A null applicant list gives an empty description.
        if (applicants == null)
            return "";

        // Only the first applicant is described, even when the list holds several.
        SidewalkAccessDetails applicant = applicants.get(0);

        String applicantNameKey = applicant.getMobilityDisability();

        String barrierType = applicant.getAccessBarrierType();

        FlaggedItemOption accessBarrierType = daoAccessBarrierType.findByItemId(barrierType);

        // The barrier id is replaced by its display value when the table has an entry for it.
        barrierType = accessBarrierType != null ? accessBarrierType.getItemValue() : barrierType;

        String descriptionText = "";

        // Sidewalk Description for Location line
        final String strSidewalkDescription = getSidewalkDescription(model);
        // These strings are fetched on each call. An empty sidewalk description is paired with the
        // not-available text before it goes into the location line.
        final String strNotAvailable = ResourceUtils.getString(R.string.common_not_available);
        final String strLocationFormat = ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_location_description);

        CodeItemWithIdField applicantType =
                (new SidewalkMobilityDisabilityDao()).findByItemId(applicantNameKey);

        // Branches on the raw disability id. Any id other than the two labels throws
        // IllegalArgumentException.
        switch (applicantNameKey) {

            case "I am a person with a Mobility":

                // The lookup entry's item value is passed to the format; the key is used when the
                // lookup misses.
                descriptionText += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_applicant_type,
                        applicantType != null ? applicantType.getItemValue() : applicantNameKey);
                // The contact line follows the applicant-type line. describeCommunication throws
                // for a contact id it does not know, and that ends this description as well.
                descriptionText += "\n" + describeCommunication(applicant);

                // Known Access Barriers for Barrier line
                String strAccessBarrierType = barrierType;

                // This branch uses the my_sr_details barrier format, while the on-behalf branch
                // uses the duplicate-details barrier format.
                descriptionText +=
                        "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_barrier_type, strAccessBarrierType);
                descriptionText +=
                        "\n" + String.format(strLocationFormat, ViewUtils.firstNonEmpty(strSidewalkDescription, strNotAvailable));
                break;

            case "I am requesting on behalf of s":

                // The on-behalf branch puts name and relation lines between the type and contact
                // lines, giving six lines in total against four in the branch above.
                String firstName = applicant.getFirstName();
                String lastName = applicant.getLastName();
                String strRelation = applicant.getRelation();

                descriptionText += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_applicant_type,
                        applicantType != null ? applicantType.getItemValue() : applicantNameKey);
                descriptionText += "\n" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_name,
                        firstName, lastName);
                descriptionText += "\n" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_relation,
                        strRelation);

                descriptionText += "\n" + describeCommunication(applicant);

                // Known Access Barriers for Barrier line
                strAccessBarrierType = barrierType;

                descriptionText +=
                        "\n" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_barrier_type, strAccessBarrierType);

                descriptionText +=
                        "\n" + String.format(strLocationFormat, ViewUtils.firstNonEmpty(strSidewalkDescription, strNotAvailable));
                break;

            default:
                throw new IllegalArgumentException("Item id not defined");
        }
        return descriptionText;
    }

    //---------------------------------------------------------------------------------------------
    private String describeRebate(SidewalkRepairDetails element) {

        SidewalkPropertyOwnerDao daoPropertyOwner = new SidewalkPropertyOwnerDao();

        String idPropertyOwnedBy = element.getPropertyOwnedBy();

        ItemCodeWithIdField propertyOwnedBy = daoPropertyOwner.findByItemId(idPropertyOwnedBy);

        // The owner id is shown as stored when the property-owner table has no entry for it.
        String propertyOwnedByText = propertyOwnedBy != null ? propertyOwnedBy.getItemValue() : idPropertyOwnedBy;

        String strRebate = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_rebate, propertyOwnedByText);
        return strRebate;
    }
    //---------------------------------------------------------------------------------------------
    private String describeRepairProblem(SidewalkRepairDetails element) {

        SidewalkProblemTypeDao daoSidewalkProblemType =
                new SidewalkProblemTypeDao();

        String idProblem = element.getProblem();

        CodeValueWithFlagAndId problemType = daoSidewalkProblemType.findByItemId(idProblem);

        // The problem id is likewise shown as stored when no problem-type entry exists.
        String problemTypeText = problemType != null ? problemType.getItemValue() : idProblem;

        String otherProblem = element.getOtherProblem();

        String descriptionText = "";

        // The comparison ignores case, so both Other and OTHER add the free text from
        // getOtherProblem through the two-argument format.
        if ("other".equalsIgnoreCase(idProblem)) {
            descriptionText += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_repair_problem_other,
                    problemTypeText, otherProblem
            );
        } else {
            descriptionText += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_repair_problem,
                    problemTypeText
            );
        }
        return descriptionText;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public void initialize(Context context) {
        // Must run before createViewHolder, which depends on this inflater.
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public SidewalkRepairDetails getItem(int position) {
        // Null when there is no repair list. describeRepairItem then ignores its argument and
        // describes the request instead.
        return sidewalkRepairItems != null ? sidewalkRepairItems.get(position) : null;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public int getCount() {
        // A single row describing the access request when the model's repair list was null.
        return sidewalkRepairItems != null ? sidewalkRepairItems.size() : 1;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public void bindViewHolder(SidewalkAccessAdapter2.SidewalkViewHolder viewHolder, int position) {
        // The description is rebuilt on every bind, so the DAO lookups run each time a row is
        // shown.
        String strRepairSystem = describeRepairItem(getItem(position));
        viewHolder.textDetails.setText(strRepairSystem);
        viewHolder.textDetails.setVisibility(View.VISIBLE);
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public SidewalkAccessAdapter2.SidewalkViewHolder createViewHolder(ViewGroup parent, int viewType) {
        final View view = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, parent, false);
        SidewalkViewHolder viewHolder = new SidewalkViewHolder(view);
        viewHolder.textDetails = (TextView) view.findViewById(R.id.textDetails);
        return viewHolder;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }
    //---------------------------------------------------------------------------------------------
    class SidewalkViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        /**
         * Set in createViewHolder and read in bindViewHolder.
         */
        private TextView textDetails;
        //-----------------------------------------------------------------------------------------
        public SidewalkViewHolder(View itemView) {
            super(itemView);
        }
        //-----------------------------------------------------------------------------------------
    }
}
