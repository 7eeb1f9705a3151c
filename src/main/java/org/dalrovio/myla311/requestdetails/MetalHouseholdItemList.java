/*
 * Implements the metal household appliance detail step, which keeps items in one of two lists on
 * the request. Commercial requests use the list of HouseholdItem entries, and all others use the
 * MetalHouseholdAppliancesList. createModel turns the UI's per-item details into appliance items
 * that share one pickup location. applyStepSelection then stores the model in the list matching
 * the request kind. The step and detail fragments are chosen by whether the request is for
 * illegally dumped items. getItemText, getItems, isSelectable and isEnabled each read whichever
 * list is present, resolving stored ids to display values through the lookup DAOs.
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

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.HouseholdApplianceTypeDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.LookupItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.model3.ItemOption;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.complaints.HouseholdItem;
import org.dalrovio.myla311.complaints.MetalHouseholdApplianceItems;
import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesItem;
import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestDetails;
import org.dalrovio.myla311.model.photo.TextFieldBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.helper.FormSection;
import org.dalrovio.myla311.ui.helper.LocationItem;
import org.dalrovio.myla311.ui.helper.LocationStep;
import org.dalrovio.myla311.ui.helper.PlaceholderStep;
import org.dalrovio.myla311.ui.helper.RuleAgreementItem;
import org.dalrovio.myla311.ui.helper.SelectionContract;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class MetalHouseholdItemList extends TextFieldBase<MetalHouseholdRequest> {


    @Override
    public NavigationItem getIconStyle(RequestWrapper<MetalHouseholdRequest> wrapper) {

        // Commercial requests show the metal appliance route, and all others the BOS route.
        if(wrapper.isCommercialServiceRequest()){
            return MenuRoutes.SERVICE_REQUEST_METAL_APPLICANCE;
        }
        return MenuRoutes.SERVICE_REQUEST_BOS;
    }


    @Override
    protected void applyStepSelection(RequestWrapper<MetalHouseholdRequest> wrapper, ServiceRequestItems selectionMaplistToModel) {

        // The model's runtime type must match the request kind, or the cast throws
        // ClassCastException.
        if (wrapper.isCommercialServiceRequest()) {
            wrapper.getServiceRequest().setFrMetalHouseholdAppsItemList((MetalHouseholdApplianceItems) selectionMaplistToModel);
        }else{
            wrapper.getServiceRequest().setMetalHouseholdAppsItemList((MetalHouseholdAppliancesList) selectionMaplistToModel);
        }


    }

    @Override
    public FormSection createStepFragment(Fragment fragment, RequestWrapper<MetalHouseholdRequest> wrapper) {
        // Illegal-dump requests get a placeholder step, and others a location step.
        return wrapper.isIllegalServiceRequest()?new PlaceholderStep(fragment) : new LocationItem(fragment);
    }

    @Override
    protected void prepareStep(RequestWrapper<MetalHouseholdRequest> wrapper) {
        // Both lists are cleared, so no selection from either request kind survives into the new
        // step.
        wrapper.getServiceRequest().setFrMetalHouseholdAppsItemList(null);
        wrapper.getServiceRequest().setMetalHouseholdAppsItemList(null);
    }


    @Override
    public SelectionContract createDetailFragment(Fragment fragment, RequestWrapper<MetalHouseholdRequest> wrapper) {
        // Illegal-dump requests ask for a location in the detail fragment, while others ask for
        // rule agreement.
        return wrapper.isIllegalServiceRequest() ? new LocationStep(fragment) : new RuleAgreementItem(fragment);
    }

    @Override
    protected ServiceRequestItems createModel(RequestWrapper<MetalHouseholdRequest> wrapper, ServiceRequestDetails serviceRequestDetails) {
        // Builds one appliance item per item wrapper, in the same order, and presizes the result
        // list to that count.
        ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> itemList = serviceRequestDetails.getItemWrappers();
        ArrayList<MetalHouseholdAppliancesItem> items = new ArrayList<>(itemList.size());
        // The request type and the pickup, gated community and mobile home values are read once
        // and copied into every item. This is why getItemText can read the pickup location from
        // the first item alone.
        String type = wrapper.getServiceRequestType().getType().getAsString();
        String pickupLocation = serviceRequestDetails.getPickupName();
        String gatedName = serviceRequestDetails.getGatedCommunityName();
        String mobileHomeSpace = serviceRequestDetails.getMobileHomeSpace();

        for (org.dalrovio.myla311.model3.ServiceRequestDetails itemWrapper : itemList) {
            MetalHouseholdAppliancesItem metalHouseholdAppliancesItem = new MetalHouseholdAppliancesItem();
            metalHouseholdAppliancesItem.setType(type);
            metalHouseholdAppliancesItem.setCollectionLocation(pickupLocation);
            metalHouseholdAppliancesItem.setGatedCommunityMultifamilyDwelling(gatedName);
            metalHouseholdAppliancesItem .setMobileHomeSpace(mobileHomeSpace);
            metalHouseholdAppliancesItem.setHouseholdItem(itemWrapper.getItemTypeName());
            metalHouseholdAppliancesItem.setOtherHouseholdItem(itemWrapper.getOtherItemType());
            // The quantity is stored as text, so a quantity of 3 becomes "3".
            metalHouseholdAppliancesItem.setHouseHoldItemCount(String.valueOf(itemWrapper.getQuantity()));

            // Illegal items are flagged "Y" and carry their own dump location. Others are flagged
            // "N", and get specialRule "Y" only when the rule was accepted, otherwise specialRule
            // is left unset.
            if (itemWrapper.isIllegalServiceRequest()) {
                metalHouseholdAppliancesItem.setIllegallyDumped("Y");
                metalHouseholdAppliancesItem.setIllegalDumpCollectionLoc(itemWrapper.getIllegalLocationName());
            } else {
                metalHouseholdAppliancesItem.setIllegallyDumped("N");
                boolean ruleAccepted = itemWrapper.isRuleAccepted();
                if(ruleAccepted) {
                    metalHouseholdAppliancesItem.setSpecialRule("Y");
                }
            }


            items.add(metalHouseholdAppliancesItem);
        }
        MetalHouseholdAppliancesList metalHouseholdAppliancesList = new MetalHouseholdAppliancesList();
        metalHouseholdAppliancesList.setMetalHouseholdAppsItems(items);

        return metalHouseholdAppliancesList;

    }

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getString(R.string.sr_details_bos_title_metal_household_appliances);
    }

    @Override
    public void onItemDeselected(MetalHouseholdRequest serviceRequest) {
        //removing unselected elements


        MetalHouseholdAppliancesList appsList = serviceRequest.getMetalHouseholdAppsItemList();
        // With no list there is nothing to prune.
        if(appsList == null){
           return;
        }

        Iterator<MetalHouseholdAppliancesItem> it = appsList.getMetalHouseholdAppsItems().iterator();
        while (it.hasNext()) {
            MetalHouseholdAppliancesItem member = it.next();
            String flag = member.getActiveStatus();
            // As in the other steps, only a non-null status other than "Y" removes an item.
            if (flag != null) {
                if (!flag.equals("Y")) {
                    it.remove();
                }
            }


        }
    }

    @Override
    protected String getItemText(MetalHouseholdRequest serviceRequest) {

        IllegalDumpLocationDao illegalDumpLocationDao = new IllegalDumpLocationDao();
        // The table name given here is the same literal that getText returns.
        BosItemTypeDao bosItemTypeDao = new BosItemTypeDao("LA311_HOUSEHOLD_APPLIANCE_TYPE");
        BosPickupLocationDao bosPickupLocationDao = new BosPickupLocationDao();
        HouseholdApplianceTypeDao householdApplianceTypeDao = new HouseholdApplianceTypeDao();
        PickupLocationTypeDao pickupLocationTypeDao = new PickupLocationTypeDao();
        // The format takes two arguments: the item type and its quantity.
        String typeAndQuantity = ResourceUtils.getString(R.string.my_sr_details_str_format_metal_house_hold_type_quantity);
         MetalHouseholdAppliancesList appsList = serviceRequest.getMetalHouseholdAppsItemList();
        // A present appliance list is described item by item. Otherwise the commercial list is
        // described in the else branch.
        if(appsList != null) {
            ArrayList<MetalHouseholdAppliancesItem> bosItemList =  serviceRequest.getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems();

            // An empty or missing items list yields an empty description.
            if(StringUtils.isEmptyList(bosItemList)){
                return "";
            }
            String description = "";
            for (MetalHouseholdAppliancesItem item : bosItemList) {
                // The resolved item id is replaced by its display value when the lookup finds it,
                // and otherwise kept as is.
                String type = item.getResolvedHouseholdItem();
                RuleChoiceItem bosItem = bosItemTypeDao.findByItemId(type);
                if(bosItem != null){
                    type = bosItem.getItemValue();
                }
                description += String.format(typeAndQuantity,type,item.getHouseHoldItemCount());

                // Illegal items add their own dump location right after their type and quantity
                // line.
                if(item.isIllegallyDumped()){
                    String location = item.getIllegalDumpCollectionLoc();
                    EquatableItem locationItem = illegalDumpLocationDao.findByItemId(location);
                    if(locationItem!= null){
                        location = locationItem.getItemValue();
                    }
                    description += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_metal_house_hold_location,location);
                }
            }


            // The pickup location is taken from the first item only, and is added once after all
            // items. It is skipped when that item was illegally dumped, and the list is known to
            // be non-empty here.
            MetalHouseholdAppliancesItem item1 = bosItemList.get(0);
            if(!item1.isIllegallyDumped()){
            String location = item1.getCollectionLocation();

            SimpleItem2 pickupItem = bosPickupLocationDao.findByItemId(location);
            if(pickupItem != null){
                location = pickupItem.getItemValue();
            }

            description += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_metal_house_hold_location,location);

                // The switch uses the stored location id rather than its display value. "Gated
                // Community" adds the resolved dwelling, "Mobile Home" adds the space, and any
                // other value adds nothing. The id must be non-null, since a switch on a null
                // String throws.
                switch (item1.getCollectionLocation()){
                    case "Gated Community":
                      String dwelling = item1.getGatedCommunityMultifamilyDwelling();
                        SerializableItem item = pickupLocationTypeDao.findByItemId(dwelling);
                        if(item != null){
                            dwelling = item.getItemValue();
                        }
                        description+=ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_metal_house_hold_gated_community,dwelling);
                        break;

                    case "Mobile Home":
                        description+=ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_metal_house_hold_mobile_home_space,item1.getMobileHomeSpace());
                        break;
                    default:
                        break;
                }





            }

            return description;

        }else{
            // In this branch each commercial entry renders its type and quantity followed by its
            // constituent account number.
            MetalHouseholdApplianceItems applianceItemsList = serviceRequest.getFrMetalHouseholdAppsItemList();
            ArrayList<HouseholdItem> metalHouseholdAppList = applianceItemsList.getFrMetalHouseholdApp();

            String description= "";
            for (HouseholdItem item : metalHouseholdAppList){
                String type = item.getHouseholdItem();
                LookupItem lookupItem = householdApplianceTypeDao.findByItemId(type);

                if(lookupItem != null){
                    type = lookupItem.getItemValue();
                }
                description += String.format(typeAndQuantity,type, item.getHouseHoldItemCount());
                description +=  ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_bulky_items_constituent_account_number,item.getConstituentAccountNum());
            }
            return description;
        }


    }


    @Override
    protected String getText(RequestWrapper<MetalHouseholdRequest> wrapper) {
            // Returns the appliance type table name, the same literal given to BosItemTypeDao in
            // getItemText.
            return "LA311_HOUSEHOLD_APPLIANCE_TYPE";
    }

    @Override
    public HashSet<ItemOption> getItems(MetalHouseholdRequest serviceRequest) {
        IllegalDumpLocationDao illegalDumpLocationDao = new IllegalDumpLocationDao();

        HashSet<ItemOption> items = new HashSet<>();
        MetalHouseholdAppliancesList appsList = serviceRequest.getMetalHouseholdAppsItemList();
                // A missing list returns null rather than an empty set. An existing list with no
                // illegal items returns an empty set.
                if(appsList == null){
                    return null;
                }

            ArrayList<MetalHouseholdAppliancesItem> bosItemList =  serviceRequest.getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems();
            for (MetalHouseholdAppliancesItem item : bosItemList){
                if(item.isIllegallyDumped()) {
                    String location = item.getIllegalDumpCollectionLoc();
                    EquatableItem locationItem = illegalDumpLocationDao.findByItemId(location);
                    if(locationItem!= null){
                        location = locationItem.getItemValue();
                    }

                    // Each option keeps the raw dump location id and shows the resolved value, or
                    // the raw id when no lookup match exists.
                    ItemOption option = new ItemOption();
                    option.setItemId(item.getIllegalDumpCollectionLoc());
                    option.setItemValue(location);
                    items.add(option);
                }
            }

        return items;

    }

    @Override
    public boolean isSelectable(MetalHouseholdRequest serviceRequest) {

        // Selectable only when the commercial list exists and holds at least one item.
        MetalHouseholdApplianceItems applianceItemsList = serviceRequest.getFrMetalHouseholdAppsItemList();
        if(applianceItemsList == null){
            return false;
        }
        ArrayList<HouseholdItem> metalHouseholdAppList = applianceItemsList.getFrMetalHouseholdApp();
        return !StringUtils.isEmptyList(metalHouseholdAppList);
    }

    @Override
    public boolean isEnabled(MetalHouseholdRequest serviceRequest1) {
        MetalHouseholdAppliancesList appsList = serviceRequest1.getMetalHouseholdAppsItemList();
        if(appsList == null){
            return false;
        }
        ArrayList<MetalHouseholdAppliancesItem> items = appsList.getMetalHouseholdAppsItems();


        // Three cases: a missing list gives false, an empty list gives true, and otherwise the
        // first item's illegal-dump flag decides.
        if(StringUtils.isEmptyList(items)){
            return true;
        }
        if(items.get(0).isIllegallyDumped()){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onItemSelected(MetalHouseholdRequest serviceRequest) {
        super.onItemSelected(serviceRequest);
        //Sorting list to bring the Other element to the end
        if(serviceRequest.getMetalHouseholdAppsItemList() == null){
            return;
        }
         Collections.sort(serviceRequest.getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems(), new Comparator<MetalHouseholdAppliancesItem>() {

            @Override
            public int compare(MetalHouseholdAppliancesItem o1, MetalHouseholdAppliancesItem  o2) {
                // Items are ordered by household item id, with "Other" placed last. Ids must be
                // non-null, since equals and compareTo are called on them.
                String o1Type = o1.getHouseholdItem();
                String o2Type = o2.getHouseholdItem();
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
