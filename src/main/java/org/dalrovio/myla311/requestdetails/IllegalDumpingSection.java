/*
 * Builds and summarizes the illegal dumping pickup part of a request. createModel turns each form
 * detail entry into an IllegalDumpingPickup, copying suspect and vehicle fields with crime flag
 * "Y" only when the wrapper reports criminal activity, and applyStepSelection stores the resulting
 * list on the request. getItemText, getItems, onItemSelected and onItemDeselected all read that
 * stored list back. getItemText resolves item types, locations and vehicle type through DAOs, with
 * the item-type catalogue chosen by getItemTypeKey from the first pickup's crime flag and the
 * first GIS layer's food waste flag.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.complaints.IllegalDumpingPickup;
import org.dalrovio.myla311.complaints.IllegalDumpingPickupList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.dao.VehicleTypeDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestDetails;
import org.dalrovio.myla311.model.photo.TextFieldBase;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SimpleItemRecord;
import org.dalrovio.myla311.model3.ItemOption;
import org.dalrovio.myla311.servicerequest2.DuplicateBosRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.helper.FormSection;
import org.dalrovio.myla311.ui.helper.LocationStep;
import org.dalrovio.myla311.ui.helper.PlaceholderStep;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class IllegalDumpingSection extends TextFieldBase<DuplicateBosRequest> {
    /**
     * Picks one of four item-type keys from two flags read off the stored request. For example,
     * crime flag "Y" on the first pickup with food waste "N" on the first GIS layer gives the
     * criminal activity key. A null list, an empty list or a null first entry leaves the matching
     * flag false.
     */
    private String getItemTypeKey(DuplicateBosRequest serviceRequest) {
        boolean isCrime = false;
        IllegalDumpingPickupList pickupList = serviceRequest.getIllegalDumpingPickupItemList();
        if (pickupList != null) {
            List<IllegalDumpingPickup> items = pickupList.getIllegalDumpingPickupItems();
            if (!StringUtils.isEmptyList(items)) {
                IllegalDumpingPickup item = items.get(0);
                // A null crime report flag, as the server may answer, leaves isCrime false.
                if (item != null && "Y".equals(item.getCrimeReportFlag())) {
                    isCrime = true;
                }
            }
        }
        boolean isFoodWaste = false;
        AddressCollection collection = serviceRequest.getGisLayerList();
        if (collection != null) {
            List<AddressEntry> entries = collection.getGisLayers();
            if (!StringUtils.isEmptyList(entries)) {
                AddressEntry entry = entries.get(0);
                // Only an exact "Y" counts; blank or any other value leaves isFoodWaste false.
                if (entry != null && !StringUtils.isBlank(entry.getFoodWaste()) && entry.getFoodWaste().equals("Y")) {
                    isFoodWaste = true;
                }
            }
        }
        String itemTypeKey;
        if (isCrime) {
            if (isFoodWaste) {
                itemTypeKey = "LA311_ILLEGAL_DUMP_CRIMINAL_ACTIVITY_FOOD_WASTE_ITEM_TYPE";
            } else {
                itemTypeKey = "LA311_ILLEGAL_DUMP_CRIMINAL_ACTIVITY_ITEM_TYPE";
            }
        } else {
            if (isFoodWaste) {
                itemTypeKey = "LA311_ILLEGAL_DUMP_FOOD_WASTE_ITEM_TYPE";
            } else {
                itemTypeKey = "LA311_ILLEGAL_DUMP_ITEM_TYPE";
            }
        }
        return itemTypeKey;
    }

    @Override
    public NavigationItem getIconStyle(RequestWrapper<DuplicateBosRequest> wrapper) {
        // The icon depends only on the wrapper's criminal activity state, not on the stored
        // pickups.
        if (wrapper.isCriminalActivity()) {
            return MenuRoutes.SERVICE_REQUEST_CRIMINAL_ACTIVITY;
        }
        return MenuRoutes.SERVICE_REQUEST_BOS;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<DuplicateBosRequest> wrapper, ServiceRequestItems items) {
        // Expects the IllegalDumpingPickupList produced by createModel; other subtypes throw
        // ClassCastException.
        IllegalDumpingPickupList illegalDumpingPickupList = (IllegalDumpingPickupList) items;
        wrapper.getServiceRequest().setIllegalDumpingPickupItemList(illegalDumpingPickupList);
    }

    @Override
    public FormSection createStepFragment(Fragment parentFragment, RequestWrapper<DuplicateBosRequest> wrapper) {
        // This step returns a placeholder section rather than an editing form.
        return new PlaceholderStep(parentFragment);
    }

    @Override
    protected void prepareStep(RequestWrapper<DuplicateBosRequest> wrapper) {
        // Nulls the stored list. getItemText, getItems, onItemSelected and onItemDeselected
        // dereference it unchecked, so applyStepSelection must set it before they run.
        wrapper.getServiceRequest().setIllegalDumpingPickupItemList(null);
    }

    @Override
    protected ServiceRequestItems createModel(RequestWrapper<DuplicateBosRequest> wrapper, ServiceRequestDetails details) {
        // One pickup is made per item wrapper, in the same order. An empty wrapper list still
        // yields a non-null, empty pickup list.
        ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> itemWrappers = details.getItemWrappers();
        ArrayList<IllegalDumpingPickup> pickups = new ArrayList<>(itemWrappers.size());
        String serviceType = wrapper.getServiceRequestType().getType().getAsString();
        for (org.dalrovio.myla311.model3.ServiceRequestDetails wrap : itemWrappers) {
            IllegalDumpingPickup pickup = new IllegalDumpingPickup();
            pickup.setType(serviceType);
            pickup.setCollectionLocation(wrap.getIllegalLocationName());
            pickup.setIllegalDumpItem(wrap.getItemTypeName());
            // The quantity is stored in its string form, and getItemText later prints it
            // unchanged.
            pickup.setIllegalDumpItemCount(String.valueOf(wrap.getQuantity()));
            pickup.setOtherIllegalDumpItem(wrap.getOtherItemType());
            // Suspect and vehicle fields are copied only on this branch. Otherwise the flag is "N"
            // and those fields keep whatever a new IllegalDumpingPickup starts with.
            if (wrapper.isCriminalActivity()) {
                pickup.setCrimeReportFlag("Y");
                pickup.setSuspectDescription(wrap.getSuspectDesc());
                pickup.setVehicleDescription(wrap.getSuspectVehicle());
                pickup.setVehicleType(wrap.getVehicleType());
                pickup.setLicensePlate(wrap.getLicencePlate());
                pickup.setColor(wrap.getColor());
                pickup.setMake(wrap.getMake());
                pickup.setModel(wrap.getModel());
                pickup.setNumberReachedat(wrap.getNumber());
                pickup.setOtherVehicleType(wrap.getOtherVehicleType());
            } else {
                pickup.setCrimeReportFlag("N");
            }
            pickups.add(pickup);
        }
        IllegalDumpingPickupList dumpingPickupList = new IllegalDumpingPickupList();
        dumpingPickupList.setIllegalDumpingPickupItems(pickups);
        return dumpingPickupList;
    }

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getString(R.string.sr_details_bos_title_illegal_dumping_pickup);
    }

    @Override
    protected String getText(RequestWrapper<DuplicateBosRequest> wrapper) {
        // Returns the item-type key itself, not display text. It is chosen from the wrapper's
        // flags with the same four-way split that getItemTypeKey applies to the stored request.
        String itemTypeKey;
        if (wrapper.isCriminalActivity()) {
            if (wrapper.isFoodWaste()) {
                itemTypeKey = "LA311_ILLEGAL_DUMP_CRIMINAL_ACTIVITY_FOOD_WASTE_ITEM_TYPE";
            } else {
                itemTypeKey = "LA311_ILLEGAL_DUMP_CRIMINAL_ACTIVITY_ITEM_TYPE";
            }
        } else {
            if (wrapper.isFoodWaste()) {
                itemTypeKey = "LA311_ILLEGAL_DUMP_FOOD_WASTE_ITEM_TYPE";
            } else {
                itemTypeKey = "LA311_ILLEGAL_DUMP_ITEM_TYPE";
            }
        }
        return itemTypeKey;
    }

    @Override
    public void onItemDeselected(DuplicateBosRequest request) {
        // Entries with a null status survive; only non-null statuses other than "Y" are removed
        // through the iterator.
        Iterator<IllegalDumpingPickup> iterator = request.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems().iterator();
        while (iterator.hasNext()) {
            IllegalDumpingPickup item = iterator.next();
            String selectedFlag = item.getActiveStatus();
            if (selectedFlag != null && !selectedFlag.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(DuplicateBosRequest request) {
        VehicleTypeDao vehicleTypeDao = new VehicleTypeDao();
        IllegalDumpLocationDao dao = new IllegalDumpLocationDao();
        String dumpTypeKey = getItemTypeKey(request);
        // The item-type catalogue follows getItemTypeKey, so a crime or food-waste request
        // resolves ids against its own list of types.
        BosItemTypeDao itemTypeDao = (!StringUtils.isBlank(dumpTypeKey)) ? new BosItemTypeDao(dumpTypeKey) : null;
        ArrayList<IllegalDumpingPickup> items = request.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems();
        // An empty pickup list gives "" and skips the crime section.
        if (StringUtils.isEmptyList(items)) return "";
        String summary = "";
        String str = ResourceUtils.getString(R.string.my_sr_details_str_format_illegal_dumping_pick_up_type_quantity);
        // Each pickup adds a type-and-quantity part and then a location part, in list order. Ids
        // with no DAO match appear raw, e.g. an unknown location id is printed as stored.
        for (IllegalDumpingPickup item : items) {
            // Lookups use getEffectiveIllegalDumpItem, while onItemSelected sorts on
            // getIllegalDumpItem.
            String itemTypeId = item.getEffectiveIllegalDumpItem();
            String itemType = itemTypeId;
            if (itemTypeDao != null) {
                RuleChoiceItem dumpType = itemTypeDao.findByItemId(itemTypeId);
                if (dumpType != null) {
                    itemType = dumpType.getItemValue();
                }
            }
            summary += String.format(str, itemType, item.getIllegalDumpItemCount());
            String location = item.getCollectionLocation();
            EquatableItem find = dao.findByItemId(location);
            if (find != null) {
                location = find.getItemValue();
            }
            summary += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pick_up_location, location);
        }
        // The crime section reads only the first pickup, since createModel gives every pickup the
        // same crime flag.
        IllegalDumpingPickup firstItem = items.get(0);
        if (!StringUtils.isBlank(firstItem.getCrimeReportFlag()) && firstItem.getCrimeReportFlag().equals("Y")) {
            /* Resolve vehicle type; "Other" is checked on the raw id */
            String vehicleTypeId = firstItem.getVehicleType().isEmpty() ? "N/A" : firstItem.getVehicleType();
            // The shown name starts as the raw id, so "N/A" or an id the vehicle DAO doesn't know
            // is printed as is.
            String vehicle_type = vehicleTypeId;
            SimpleItemRecord item = vehicleTypeDao.findByItemId(vehicleTypeId);
            if (item != null) {
                vehicle_type = item.getItemValue();
            }
            String other_info = firstItem.getOtherVehicleType();
            // The "Other" check uses the raw id. For example, id "Other" with other type " van "
            // prints the resolved name followed by " - van".
            if ((vehicleTypeId.equals("Other")) && (!other_info.trim().isEmpty())) {
                vehicle_type += " - " + other_info.trim();
            }
            /* Add describe suspect info*/
            summary += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_describe_suspect,
                    firstItem.getSuspectDescription().isEmpty() ? "N/A" : firstItem.getSuspectDescription().trim())
                    + "\n\n" + ResourceUtils.getString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_vehicle_information);
            /* Add vehicle description and type */
            summary += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_describe_suspect_vehicle,
                    firstItem.getVehicleDescription().isEmpty() ? "N/A" : firstItem.getVehicleDescription().trim())
                    + "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_vehicle_type, vehicle_type.trim());
            /* Add description license plate*/
            summary += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_licence_plate,
                    firstItem.getLicensePlate().isEmpty() ? "N/A" : firstItem.getLicensePlate().trim());
            /*Add description color*/
            summary += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_color,
                    firstItem.getColor().isEmpty() ? "N/A" : firstItem.getColor().trim());
            /*Add description make*/
            summary += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_make,
                    firstItem.getMake().isEmpty() ? "N/A" : firstItem.getMake().trim());
            /*Add description model*/
            summary += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_model,
                    firstItem.getModel().isEmpty() ? "N/A" : firstItem.getModel().trim());
            /*Add description number to be reached at*/
            String number = ViewUtils.digitsOnly(ViewUtils.formatPhoneNumber(firstItem.getNumberReachedat()).trim());
            // The number is formatted and then reduced to digits, so separators never show. If no
            // digits remain, "N/A" is used.
            if (number.isEmpty()) {
                number = "N/A";
            }
            summary += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_phone_number, number.trim());
        }
        return summary;
    }

    @Override
    public HashSet<ItemOption> getItems(DuplicateBosRequest request) {
        // Builds one option per pickup, with the raw location id as item id and the resolved name,
        // or the raw id when unmatched, as item value.
        IllegalDumpLocationDao dao = new IllegalDumpLocationDao();
        HashSet<ItemOption> options = new HashSet<>();
        for (IllegalDumpingPickup pickup : request.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems()) {
            String location = pickup.getCollectionLocation();
            EquatableItem item = dao.findByItemId(location);
            if (item != null) {
                location = item.getItemValue();
            }
            ItemOption option = new ItemOption();
            option.setItemId(pickup.getCollectionLocation());
            option.setItemValue(location);
            options.add(option);
        }
        return options;
    }

    @Override
    public LocationStep createDetailFragment(Fragment fragment, RequestWrapper<DuplicateBosRequest> wrapper) {
        // The detail fragment is always a new LocationStep, whatever the wrapper holds.
        return new LocationStep(fragment);
    }

    @Override
    public void onItemSelected(DuplicateBosRequest serviceRequest) {
        // We want to put "Other" to the end of the list
        super.onItemSelected(serviceRequest);
        // Sorts the stored list in place by raw item id, putting "Other" after everything else and
        // the rest in ascending string order, e.g. [Tires, Other, Couch] becomes [Couch, Tires,
        // Other]. It runs after super.onItemSelected.
        Collections.sort(serviceRequest.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems(), new Comparator<IllegalDumpingPickup>() {
            @Override
            public int compare(IllegalDumpingPickup o1, IllegalDumpingPickup o2) {
                String item1 = o1.getIllegalDumpItem();
                String item2 = o2.getIllegalDumpItem();
                if (item1.equals("Other")) {
                    return 1;
                } else if (item2.equals("Other")) {
                    return -1;
                } else {
                    return item1.compareTo(item2);
                }
            }
        });
    }

    @Override
    public boolean isSelectable(DuplicateBosRequest serviceRequest) {
        // Never selectable, yet always enabled, for any request.
        return false;
    }

    @Override
    public boolean isEnabled(DuplicateBosRequest serviceRequest) {
        return true;
    }
}
