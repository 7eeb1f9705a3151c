/*
 * Implements a request-detail step for dead animal removal requests, built on ServiceStepBase.
 * applyStepSelection stores the chosen item list on the request, and prepareStep clears it
 * beforehand. The callbacks then prune items whose active status is set to anything but "Y", and
 * sort the rest by animal type with "Other" last. getItemText renders the list as numbered lines.
 * It resolves each stored type and location id through the DAOs, and keeps the raw value when no
 * record is found.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.DeadAnimalLocationDao;
import org.dalrovio.myla311.dao.DeadAnimalTypeDao;
import org.dalrovio.myla311.model2.LocationRecord;
import org.dalrovio.myla311.model2.TypeItem;
import org.dalrovio.myla311.servicerequest2.DeadAnimalRemovalRequest;
import org.dalrovio.myla311.complaints.DeadAnimalRemovalItem;
import org.dalrovio.myla311.complaints.DeadAnimalRemovalList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;

public class BulkyItemList extends ServiceStepBase<DeadAnimalRemovalRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<DeadAnimalRemovalRequest> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_REMOVE_DEAD_ANIMAL;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<DeadAnimalRemovalRequest> wrapper, ServiceRequestItems selectionMaplistToModel) {
        DeadAnimalRemovalRequest serviceRequest = wrapper.getServiceRequest();
        // The selection model must be a DeadAnimalRemovalList, or the cast throws
        // ClassCastException.
        serviceRequest.setDeadAnimalRemovalItemList((DeadAnimalRemovalList) selectionMaplistToModel);
    }

    @Override
    protected void prepareStep(RequestWrapper<DeadAnimalRemovalRequest> wrapper) {
        // Starting the step with no list means getItemText returns an empty string until
        // applyStepSelection sets one.
        wrapper.getServiceRequest().setDeadAnimalRemovalItemList(null);

    }

    @Override
    public void onItemDeselected(DeadAnimalRemovalRequest serviceRequest) {
        //removing unselected elements
        Iterator<DeadAnimalRemovalItem> it = serviceRequest.getDeadAnimalRemovalItemList().getDeadAnimalRemovalItems().iterator();
        // Only items with a non-null status other than "Y" are removed, so "N" is dropped and null
        // is kept. The request's list and its items must be non-null here, since neither is
        // checked.
        while (it.hasNext()) {
            String flag = it.next().getActiveStatus();
            if (flag != null) {
                if (!flag.equals("Y")) {
                    it.remove();
                }
            }
        }
    }

    @Override
    protected String getItemText(DeadAnimalRemovalRequest serviceRequest) {

        // These two DAOs serve the findBy lookups. The per-item DAOs below answer only the "other"
        // and agreement questions.
        DeadAnimalLocationDao deadAnimalLocationDao = new DeadAnimalLocationDao();
        DeadAnimalTypeDao deadAnimalTypeDao = new DeadAnimalTypeDao();

        DeadAnimalRemovalList deadAnimalRemovalList = serviceRequest.getDeadAnimalRemovalItemList();
        String description = "";
        if(deadAnimalRemovalList != null) {


            List<DeadAnimalRemovalItem> bulkyItems = deadAnimalRemovalList.getDeadAnimalRemovalItems();

            // A missing items list yields an empty description.
            if(bulkyItems == null || !(bulkyItems.size()>=0)){
                return "";
            }
            int i = 1;

            for (DeadAnimalRemovalItem item : bulkyItems) {
                String type = item.getDeadAnimalType();
                DeadAnimalTypeDao animalTypeDao = new DeadAnimalTypeDao();
                // When the type needs free text, the typed "other" value replaces the id. It is
                // still passed to findByTypeId, so without a match the free text itself is shown.
                if(animalTypeDao.isOtherRequiredForType(type)){
                    type = item.getDeadAnimalTypeOther();
                }
                TypeItem typeItem = deadAnimalTypeDao.findByTypeId(type);
                if(typeItem != null){
                    type = typeItem.getTypeValue();
                }

                String animalLocation;
                DeadAnimalLocationDao locationDao = new DeadAnimalLocationDao();
                // Locations that need an agreement take the separate other-location text.
                // Otherwise the collection location id is looked up below.
                if(locationDao.isAgreementRequired(item.getCollectionLocation())){
                    animalLocation = item.getDeadAnimalOtherLocation();
                }else{
                    animalLocation = item.getCollectionLocation();
                }

                LocationRecord locationItem = deadAnimalLocationDao.findByLocationId(animalLocation);
                if(locationItem != null){
                    animalLocation = locationItem.getLocationValue();
                }


                // Each entry is numbered from 1, so two items produce "1) ..." and "2) ...". The
                // entry is type, the common_in resource string, then location.
                description += i++ + ") "+type + ResourceUtils.getString(R.string.common_in) + animalLocation;

                String color = item.getDeadAnimalColor();
                // Color is appended after a comma only when it is non-empty.
                if(color == null || color.isEmpty()){
                    //do nothing
                } else {
                    description+=", ".concat(color);
                }
                String count = item.getDeadAnimalItemCount();
                // The count always follows, and the newline ends the entry so the next number
                // starts a new line.
                description+=", "+count+"\n";
            }
        }

        return description;
    }

    @Override
    public void onItemSelected(DeadAnimalRemovalRequest serviceRequest) {

        // The base selection handling runs first, then the items list is reordered in place.
        super.onItemSelected(serviceRequest);
        //Sorting list to bring the Other element to the end
        Collections.sort(serviceRequest.getDeadAnimalRemovalItemList().getDeadAnimalRemovalItems(), new Comparator<DeadAnimalRemovalItem>() {
            @Override
            public int compare(DeadAnimalRemovalItem o1, DeadAnimalRemovalItem o2) {
                String o1Type = o1.getDeadAnimalType();
                String o2Type = o2.getDeadAnimalType();
                // Any item typed "Other" is placed after its partner, and other types sort
                // alphabetically. Every item's type must be non-null, since equals and compareTo
                // are called on it.
                if(o1Type.equals("Other")){
                    return 1;
                }
                if(o2Type.equals("Other")){
                    return -1;
                }

                return o1Type.compareTo(o2Type);
            }
        });

    }


}
