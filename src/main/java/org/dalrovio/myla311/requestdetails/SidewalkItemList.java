/*
 * Implements the sidewalk detail step, which serves three request types over two item lists.
 * Simple sidewalk and rebate program requests keep a repair list, and access requests keep an
 * access list. getItemText describes the first repair item as rebate or repair text when a repair
 * list exists, and otherwise builds the access text. The access text is assembled from the first
 * access item, its communication details and the request's access description notes. Stored ids
 * are resolved to display values through the sidewalk DAOs, keeping the raw id when no match is
 * found. Ids that select text are matched against fixed strings, and an unmatched one throws
 * IllegalArgumentException.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;

import java.util.Iterator;
import java.util.List;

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
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.complaints.SidewalkAccessList;
import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.complaints.SidewalkRepairList;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class SidewalkItemList extends ServiceStepBase<SidewalkRequest> {

    @Override
    protected void applyStepSelection(RequestWrapper<SidewalkRequest> wrapper, ServiceRequestItems selectionMaplistToModel) {
        SidewalkRequest serviceRequest = wrapper.getServiceRequest();
        SidewalkRequest.RequestType requestType = serviceRequest.getType();
        // Simple sidewalk and rebate requests share the repair list, and access requests use the
        // access list. Any other type throws, and the model's runtime type must match or the cast
        // fails.
        switch (requestType) {
            case SIMPLE_SIDEWALK:
            case REBATE_PROGRAM:
                serviceRequest.setSidewalkRepairItemList((SidewalkRepairList) selectionMaplistToModel);
                break;
            case ACCESS_REQUEST:
                serviceRequest.setSidewalkAccessItemList((SidewalkAccessList) selectionMaplistToModel);
                break;
            default:
                throw new IllegalStateException("Sidewalk Item List not set for " + requestType);
        }
    }

    @Override
    protected void prepareStep(RequestWrapper<SidewalkRequest> wrapper) {
        // Only the repair list is cleared; the access list keeps whatever it holds.
        wrapper.getServiceRequest().setSidewalkRepairItemList(null);
    }

    @Override
    public void onItemDeselected(SidewalkRequest serviceRequest) {
        //removing unselected elements
        SidewalkRepairList sidewalkRepairList = serviceRequest.getSidewalkRepairItemList();
        // Each list is checked for null first, so a request holding only one kind of list prunes
        // just that one. An item is removed only when its status is non-null and not "Y".
        List<SidewalkRepairDetails> sidewalkRepairItems = sidewalkRepairList == null ? null : sidewalkRepairList.getSidewalkRepairItems();
        if (sidewalkRepairItems != null) {
            Iterator<SidewalkRepairDetails> iterator = sidewalkRepairItems.iterator();
            while (iterator.hasNext()) {
                SidewalkRepairDetails member = iterator.next();
                String flag = member.getActiveStatus();
                if (flag != null) {
                    if (!flag.equals("Y")) {
                        iterator.remove();
                    }
                }


            }
        }

        List<SidewalkAccessDetails> accessItems = serviceRequest.getSidewalkAccessItemList() == null ? null : serviceRequest.getSidewalkAccessItemList().getSidewalkAccessItems();
        if (accessItems != null) {
            Iterator<SidewalkAccessDetails> iterator = accessItems.iterator();
            while (iterator.hasNext()) {
                SidewalkAccessDetails member = iterator.next();
                String flag = member.getActiveStatus();
                if (flag != null) {
                    if (!flag.equals("Y")) {
                        iterator.remove();
                    }
                }


            }
        }

    }

    /**
     * Describes only the first access item. The access list object must be non-null, and its items
     * list must be null, which yields "", or hold at least one entry.
     */
    private String describeAccess(SidewalkRequest sidewalkServiceRequest){
        SidewalkAccessBarrierTypeDao sidewalkAccessBarrierTypeDao = new SidewalkAccessBarrierTypeDao();
        List<SidewalkAccessDetails> itemList = sidewalkServiceRequest.getSidewalkAccessItemList().getSidewalkAccessItems();

        if(itemList == null){
            return "";
        }

        SidewalkAccessDetails details = itemList.get(0);
            String itemId = details.getMobilityDisability();
            String barrierType = details.getAccessBarrierType();

            // The barrier type id is replaced by its display value when found.
            FlaggedItemOption option = sidewalkAccessBarrierTypeDao.findByItemId(barrierType);
            if(option != null){
                barrierType = option.getItemValue();
            }

            // When no description note has text, the common "not available" string fills the
            // location description line through firstNonEmpty.
            String message = getAccessDescription(sidewalkServiceRequest);
            String notAvailable = ResourceUtils.getString(R.string.common_not_available);
            String locationDescriptionFormat = ResourceUtils.getString(R.string.my_sr_details_str_format_sidewalk_access_location_description);

            String contents = "";

            SidewalkMobilityDisabilityDao dao = new SidewalkMobilityDisabilityDao();
            CodeItemWithIdField mobilityDisability = dao.findByItemId(itemId);

            // The switch uses the raw mobility disability id. The self case prints the applicant
            // type, communication, barrier type and location description. The on-behalf case adds
            // the first and last name and the relation after the applicant type. Any other id
            // throws IllegalArgumentException.
            switch (itemId){
                case "I am a person with a Mobility":
                    contents+= ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_applicant_type,
                            mobilityDisability);
                    contents+="\n"+describeCommunication(details);

                    contents+="\n"+ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_barrier_type,barrierType);


                    contents+="\n"+String.format(locationDescriptionFormat, ViewUtils.firstNonEmpty(message,notAvailable));

                    break;
                case "I am requesting on behalf of s":
                    String firstname =details.getFirstName();
                    String lastname =details.getLastName();

                    String relation =details.getRelation();

                    contents+= ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_applicant_type,
                            mobilityDisability);
                    contents+="\n"+ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_name,firstname,lastname);
                    contents+="\n"+ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_relation,relation);

                    contents+="\n"+describeCommunication(details);

                    contents+="\n"+ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_barrier_type,barrierType);


                    contents+="\n"+String.format(locationDescriptionFormat, ViewUtils.firstNonEmpty(message,notAvailable));
                    break;
                default:
                    throw new IllegalArgumentException("Item id not defined");
            }
            return contents;

    }

    /**
     * Returns the comment of the last note of type "SidewalkAccess Description" whose comment is
     * non-empty. For comments "A", "", "B" the result is "B", and with no such notes the result is
     * "". Every matched note's comment must be non-null.
     */
    private String getAccessDescription(SidewalkRequest details) {
        List<ServiceRequestNote> notes =  details.getServiceRequestNotesList().findNotesByCommentType("SidewalkAccess Description");

        if(StringUtils.isEmptyList(notes)){
            return "";
        }
        String message = "";
        for (ServiceRequestNote note : notes){
            if(!note.getComment().isEmpty()){
                message = note.getComment();
            }
        }

        return message;
    }

    /**
     * The displayed method is the DAO value, or the raw id when no match exists. The switch itself
     * uses the raw id to choose which contact field follows it, and an unknown id throws
     * IllegalArgumentException.
     */
    private String describeCommunication(SidewalkAccessDetails details){
        SidewalkCommunicationTypeDao dao = new SidewalkCommunicationTypeDao();
        String communicationId = details.getCommunicationMethod();
        String communicationMethod = communicationId;
        ItemChoice itemChoice = dao.findByItemId(communicationId);
        if(itemChoice != null){
            communicationMethod = itemChoice.getItemValue();
        }
        String contents = "";
        switch (communicationId){
            case "Email (Electronic mail)":
                String email = details.getEmailAddress();
                contents+= ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_communication_type,
                        communicationMethod, email);
                break;
            case"Telephone (TTY)":
                String ttyNumber = details.getTtyNumber();
                // The number is reduced to digits before formatting, as are the video and voice
                // numbers below.
                ttyNumber = ViewUtils.formatPhoneNumber(ViewUtils.digitsOnly(ttyNumber));
                contents +=ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_communication_type,
                        communicationMethod, ttyNumber);
                break;
            case "Telephone (Video)":
                String videoContact = details.getVideoContactNumber();
                videoContact = ViewUtils.formatPhoneNumber(ViewUtils.digitsOnly(videoContact));
                contents+=ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_communication_type,
                        communicationMethod, videoContact);
                break;
            case"Telephone (Voice)":
                String telNumber = details.getTelephoneNumber();
                telNumber = ViewUtils.formatPhoneNumber(ViewUtils.digitsOnly(telNumber));
                contents+=ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_communication_type,
                        communicationMethod, telNumber);
                break;
            case "Standard Mail":
                String streetAddress = details.getStreetAddress();
                String unitNumber = details.getUnitNumber();
                String city = details.getCity();
                String State = details.getState();
                String Zip = details.getZip();
                String message;
                // A blank unit number selects the address format without a unit. Otherwise the
                // unit is placed between the street and the city.
                if(StringUtils.isBlank(unitNumber)){
                    message = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_address_info,
                            streetAddress, city,State,Zip);
                }else{
                    message = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_address_info_with_unit_number,
                            streetAddress, unitNumber, city,State,Zip);
                }
                contents+=ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_access_communication_type,
                        communicationMethod, message);

                break;

            default:
                throw new IllegalArgumentException("Item id not defined");
        }

        return contents;
    }

    /**
     * Renders the rebate line with the property owner's display value, or with the raw owner id
     * when the lookup finds nothing.
     */
    private String describeRebate(SidewalkRepairDetails details) {
        String owner = details.getPropertyOwnedBy();
        SidewalkPropertyOwnerDao propertyOwnerDao = new SidewalkPropertyOwnerDao();
        ItemCodeWithIdField item = propertyOwnerDao.findByItemId(owner);
        if(item != null){
            owner = item.getItemValue();
        }

        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_rebate, owner);
    }


    /**
     * A problem id equal to "other" in any letter case, such as "OTHER", shows the free-text other
     * problem. Any other id shows its resolved display value. The problem id must be non-null,
     * since equalsIgnoreCase is called on it.
     */
    private String describeRepair(SidewalkRepairDetails details) {
        SidewalkProblemTypeDao problemTypeDao = new SidewalkProblemTypeDao();
        String problemId = details.getProblem();
        String problemType = problemId;

        CodeValueWithFlagAndId item = problemTypeDao.findByItemId(problemId);
        if(item != null){
            problemType = item.getItemValue();
        }
        String otherProblemType = details.getOtherProblem();

        if(problemId.equalsIgnoreCase("other")){
            return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_repair, otherProblemType);
        }else{
            return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_sidewalk_repair, problemType);
        }
    }

    /**
     * A non-null repair list selects repair or rebate text from its first item; otherwise the
     * access text is built. A missing repair list also leads to the access text.
     */
    @Override
    protected String getItemText(SidewalkRequest sidewalkServiceRequest) {
        SidewalkRepairList sidewalkRepairList = sidewalkServiceRequest.getSidewalkRepairItemList();
        List<SidewalkRepairDetails> repairList = sidewalkRepairList == null ? null : sidewalkRepairList.getSidewalkRepairItems() ;

        if(repairList != null){
            // The repair items list must hold at least one entry when it is non-null.
            SidewalkRepairDetails details = repairList.get(0);

            boolean rebateProgramFlag = details.isRebateProgramFlag();
            if(rebateProgramFlag){
                return describeRebate(details);

            }else{

                return describeRepair(details);
            }
        }else{
            // The access list object must be non-null here, since describeAccess reads it without
            // a check.
            return describeAccess(sidewalkServiceRequest);
        }

    }

    @Override
    public NavigationItem getIconStyle(RequestWrapper<SidewalkRequest> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_SIDEWALK_REPAIR;
    }
}
