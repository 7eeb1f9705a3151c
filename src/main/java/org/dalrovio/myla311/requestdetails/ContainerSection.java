/*
 * Builds the container request detail step for both commercial and residential requests.
 * applyStepSelection stores the selected items in the commercial or residential list according to
 * wrapper.isCommercialServiceRequest, and prepareStep nulls both lists. getItemText builds the
 * commercial summary whenever a commercial list is present and otherwise delegates to
 * getResidentialItemText. Each stored code is resolved through a DAO lookup and falls back to the
 * raw code. isSelectable and onItemSelected both depend on which list is set: only a non-empty
 * commercial list is selectable, and only a residential list gets sorted.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import lib.support.ui.core.NavigationItem;

import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.ContainerDamageOnDao;
import org.dalrovio.myla311.dao.ContainerRequestForDao;
import org.dalrovio.myla311.dao.ContainerRequestForDao2;
import org.dalrovio.myla311.dao.ContainerServiceSubTypeDao;
import org.dalrovio.myla311.dao.ContainerSizeDao;
import org.dalrovio.myla311.dao.ContainerTypeDao;
import org.dalrovio.myla311.dao.NewContainerSizeDao;
import org.dalrovio.myla311.dao.NewContainerTypeDao;
import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model2.ContainerColorTypeRecord;
import org.dalrovio.myla311.model2.ContainerItem;
import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model2.ContainerRecord;
import org.dalrovio.myla311.model2.ItemIdRecord;
import org.dalrovio.myla311.model2.SerialItemValue;
import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.model2.ParentRequestItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.model2.ValueItem2;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.complaints.CommercialContainerList;
import org.dalrovio.myla311.complaints.ContainerRequestDetails;
import org.dalrovio.myla311.complaints.ResidentialContainer;
import org.dalrovio.myla311.complaints.ResidentialContainerList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class ContainerSection extends ServiceStepBase<ContainerRequest> {

    /**
     * Item id looked up in ContainerTypeDao for the heading of a new commercial container; it is
     * shown as-is if no record matches.
     */
    private final String NEW_CONTAINER_REQUEST = "New Container Request";
    /**
     * Container color value that marks a rental. Existing containers with this color are labelled
     * by the color alone, without type or size.
     */
    private final String TEMPORARY_SERVICE_RENTAL = "Temporary Service-Rental";

    public ContainerSection() {}

    /**
     * Builds the residential summary: one block per top-level container, then request-wide
     * location details taken from the first list entry. Each DAO lookup replaces a stored code
     * with its display value when a record exists.
     */
    private String getResidentialItemText(ContainerRequest serviceRequest) {
        final ContainerSizeDao daoContainerSize = new ContainerSizeDao();
        final ContainerDamageOnDao daoDamageOn = new ContainerDamageOnDao();
        final BosPickupLocationDao daoBoxPickUpLocation = new BosPickupLocationDao();
        final PickupLocationTypeDao daoMobileHome = new PickupLocationTypeDao();
        String messageText = "";

        final ArrayList<ResidentialContainer> containerResidentialItems = serviceRequest.getContainerResidentialItemList().getContainerResidentialItems();
        // An empty residential list yields an empty summary before the first entry is read below.
        if (StringUtils.isEmptyList(containerResidentialItems)) {
            return messageText;
        }
        for (final ResidentialContainer item : containerResidentialItems) {
            // Only items without a parent container are described
            if (!StringUtils.isBlank(item.getParentContainer())) {
                continue;
            }
            // Container size holds a code that ContainerSizeDao resolves to a container name;
            // unresolved codes are shown raw.
            String value = item.getContainerSize();
            final ContainerItem2 containerType = daoContainerSize.findByItemId(value);
            if (containerType != null) {
                value = containerType.getContainerName();
            }
            // Each top-level container block begins with its size line, and blocks are appended to
            // messageText in list order.
            messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_container, value);
            // CASE : Not 24/7
            if (!item.getContainerSize().equals("24/7")) {
                if (!StringUtils.isBlank(item.getContainerNumber())) {
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_serial_no, item.getContainerNumber());
                }
                // The request-for code is resolved here for display, but the branches further down
                // compare the raw item.getRequestFor() value, not this resolved label.
                value = item.getRequestFor();
                final ContainerRequestForDao2 tbl_daoRequestFor = new ContainerRequestForDao2();
                final ItemIdRecord requestForList = tbl_daoRequestFor.findByItemId(value);
                if (requestForList != null) {
                    value = requestForList.getItemIdValue();
                }
                messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_type, value);
                // Damage On
                final List<String> damageOnList = new ArrayList<>();
                final StringBuilder builderDamageOn = new StringBuilder();
                // Each damage flag set to "Y" adds its part name in a fixed order: Axle, Body,
                // Handle/Endcap, Lid, Wheels.
                if (item.getDamageonAxle().equals("Y")) {
                    damageOnList.add("Axle");
                }
                if (item.getDamageonBody().equals("Y")) {
                    damageOnList.add("Body");
                }
                if (item.getDamageonHandleEndcap().equals("Y")) {
                    damageOnList.add("Handle/Endcap");
                }
                if (item.getDamageonLid().equals("Y")) {
                    damageOnList.add("Lid");
                }
                if (item.getDamageonWheels().equals("Y")) {
                    damageOnList.add("Wheels");
                }
                // Each part name is resolved through ContainerDamageOnDao and joined with ", "
                // only between entries. For example, with Axle and Lid flagged and no matching
                // records, the result is "Axle, Lid".
                for (int i = 0; i < damageOnList.size(); i++) {
                    value = damageOnList.get(i);
                    final SerialItemValue parent = daoDamageOn.findByItemId(value);
                    if (parent != null) {
                        value = parent.getItemValue();
                    }
                    builderDamageOn.append(value);
                    if (i != damageOnList.size() - 1) {
                        builderDamageOn.append(", ");
                    }
                }
                // A pickup shows the pickup reason and a delivery shows the delivery reason. Any
                // other request type shows the damage list instead, so the list is built for every
                // item but printed only in that case.
                if (item.getRequestFor().equals("Pickup")) {
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_reason, item.getPickupReason());
                } else if (item.getRequestFor().equals("Delivery")) {
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_reason, item.getDeliveryReason());
                } else {
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_damage_on, builderDamageOn);
                }
                // ViewUtils.firstNonEmpty supplies the not-available text when the distribution
                // code is not usable, so this line is present for every non-24/7 container.
                messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_distribution_code,
                        ViewUtils.firstNonEmpty(item.getDistributionCode(), ResourceUtils.getString(R.string.common_not_available)));
            }
        }
        // Collection Location
        final ResidentialContainer parentItem = containerResidentialItems.get(0);
        {
            String value = parentItem.getCollectionLocation();
            // The collection location code is resolved through BosPickupLocationDao, and its line
            // is printed unconditionally.
            final SimpleItem2 root = daoBoxPickUpLocation.findByItemId(value);
            if (root != null) {
                value = root.getItemValue();
            }
            messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_new_collection_location, value);
        }
        // Is a gated community, multi-family dwelling, mobile home or trailer park?
        if (!StringUtils.isBlank(parentItem.getGatedCommunityMultifamilyDwelling())) {
            String value = parentItem.getGatedCommunityMultifamilyDwelling();
            final SerializableItem root = daoMobileHome.findByItemId(value);
            if (root != null) {
                value = root.getItemValue();
            }
            messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_gated_community, value);
        }
        // Mobile Home Space
        if (!StringUtils.isBlank(parentItem.getMobileHomeSpace())) {
            messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_residential_container_items_mobile_home, parentItem.getMobileHomeSpace());
        }
        return messageText;
    }

    @Override
    public NavigationItem getIconStyle(RequestWrapper<ContainerRequest> wrapper) {
        // Commercial requests use a separate menu route, so the icon follows the same flag that
        // decides which list is filled.
        if (wrapper.isCommercialServiceRequest()) {
            return MenuRoutes.SERVICE_REQUEST_CONTAINER_CS_COMPLAINT;
        } else {
            return MenuRoutes.SERVICE_REQUEST_CONTAINER;
        }
    }

    @Override
    protected void applyStepSelection(RequestWrapper<ContainerRequest> wrapper, ServiceRequestItems items) {
        // The cast must match the flag: a commercial request expects a CommercialContainerList and
        // any other a ResidentialContainerList, or a ClassCastException results.
        if (wrapper.isCommercialServiceRequest()) {
            wrapper.getServiceRequest().setContainerCommercialItemList((CommercialContainerList) items);
        } else {
            wrapper.getServiceRequest().setContainerResidentialItemList((ResidentialContainerList) items);
        }
    }

    @Override
    protected void prepareStep(RequestWrapper<ContainerRequest> wrapper) {
        // Clearing both lists means the null check on the commercial list in getItemText reliably
        // chooses between the commercial and residential branches.
        wrapper.getServiceRequest().setContainerCommercialItemList(null);
        wrapper.getServiceRequest().setContainerResidentialItemList(null);
    }

    @Override
    public void onItemDeselected(ContainerRequest serviceRequest) {
        final ResidentialContainerList residentialList = serviceRequest.getContainerResidentialItemList();
        // Without a residential list there is nothing to filter, so a commercial request returns
        // early. Otherwise, entries with a set status other than "Y" are removed through
        // Iterator.remove.
        if (residentialList == null) {
            return;
        }
        final Iterator<ResidentialContainer> iterator = residentialList.getContainerResidentialItems().iterator();
        while (iterator.hasNext()) {
            final String activeStatus = iterator.next().getActiveStatus();
            if (activeStatus != null && !activeStatus.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(ContainerRequest serviceRequest) {
        final ContainerRequestForDao daoRequestFor = new ContainerRequestForDao();
        final ContainerServiceSubTypeDao daoContainerServiceType = new ContainerServiceSubTypeDao();
        final ContainerTypeDao daoContainerType = new ContainerTypeDao();
        final NewContainerSizeDao daoNewContainerSize = new NewContainerSizeDao();
        final NewContainerTypeDao daoNewContainerType = new NewContainerTypeDao();
        String messageText = "";
        // A non-null commercial list takes priority; the residential text is built only when it is
        // null.
        if (serviceRequest.getContainerCommercialItemList() != null) {
            // CASE : Commercial
            final ArrayList<ContainerRequestDetails> containerCommercialItems = serviceRequest.getContainerCommercialItemList().getContainerCommercialItems();
            if (StringUtils.isEmptyList(containerCommercialItems)) {
                return messageText;
            }
            for (final ContainerRequestDetails item : containerCommercialItems) {
                // Only an exact "Y" flag means a new container; any other value is treated as an
                // existing one.
                if (item.getNewContainerFlag().equals("Y")) {
                    // CASE : New Container
                    String value = NEW_CONTAINER_REQUEST;
                    // New containers show the looked-up heading, then color, type, size and count.
                    // The color is resolved through ContainerTypeDao, while type and size use the
                    // New* DAOs.
                    final ValueItem2 container = daoContainerType.findByItemId(NEW_CONTAINER_REQUEST);
                    if (container != null) {
                        value = container.getItemValue();
                    }
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_commercial_container_items_container, value);
                    value = item.getContainerColor();
                    final ValueItem2 containerColor = daoContainerType.findByItemId(value);
                    if (containerColor != null) {
                        value = containerColor.getItemValue();
                    }
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_commercial_container_items_color, value);
                    value = item.getContainerType();
                    final ContainerRecord containerType = daoNewContainerType.findByItemId(value);
                    if (containerType != null) {
                        value = containerType.getItemValue();
                    }
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_commercial_container_items_type, value);
                    value = item.getContainerSize();
                    final ContainerColorTypeRecord containerSize = daoNewContainerSize.findByItemId(value);
                    if (containerSize != null) {
                        value = containerSize.getItemValue();
                    }
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_commercial_container_items_size, value);
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_commercial_container_items_quantity, item.getNewContainerCount());
                } else {
                    // CASE : Existing Container
                    final String containerColorType;
                    // Rental containers are identified by their raw color value and described by
                    // the resolved color alone.
                    if (item.getContainerColor().equals(TEMPORARY_SERVICE_RENTAL)) {
                        String value = item.getContainerColor();
                        final ValueItem2 itemRoot = daoContainerType.findByItemId(value);
                        if (itemRoot != null) {
                            value = itemRoot.getItemValue();
                        }
                        containerColorType = value;
                    } else {
                        String value = item.getContainerColor();
                        final ValueItem2 itemRoot = daoContainerType.findByItemId(value);
                        if (itemRoot != null) {
                            value = itemRoot.getItemValue();
                        }
                        // Type and size are appended with "-" only when non-blank. For example,
                        // resolved values Black, Bin and 3 Yard give "Black-Bin-3 Yard", and a
                        // blank type gives "Black-3 Yard".
                        if (!StringUtils.isBlank(item.getContainerType())) {
                            String value2 = item.getContainerType();
                            final ValueItem2 root2 = daoContainerType.findByItemId(value2);
                            if (root2 != null) {
                                value2 = root2.getItemValue();
                            }
                            value = value.concat("-").concat(value2);
                        }
                        if (!StringUtils.isBlank(item.getContainerSize())) {
                            String value2 = item.getContainerSize();
                            final ContainerColorTypeRecord root2 = daoNewContainerSize.findByItemId(value2);
                            if (root2 != null) {
                                value2 = root2.getItemValue();
                            }
                            value = value.concat("-").concat(value2);
                        }
                        containerColorType = value;
                    }
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_commercial_container_items_container, containerColorType);
                    // The request type code is resolved through ContainerRequestForDao here,
                    // whereas the residential branch uses ContainerRequestForDao2.
                    String value = item.getRequestFor();
                    final ContainerItem request = daoRequestFor.findByItemId(value);
                    if (request != null) {
                        value = request.getItemValue();
                    }
                    messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_commercial_container_items_type, value);
                    // The subtype line is optional and is omitted when the subtype is blank.
                    if (!StringUtils.isBlank(item.getRequestSubtype())) {
                        value = item.getRequestSubtype();
                        final ParentRequestItem subtype = daoContainerServiceType.findByItemId(value);
                        if (subtype != null) {
                            value = subtype.getItemValue();
                        }
                        messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_commercial_container_items_subtype, value);
                    }
                }
                // Every commercial item, new or existing, ends with its constituent account number
                // or the not-available text.
                messageText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_commercial_container_items_constituent_account_number,
                        ViewUtils.firstNonEmpty(item.getConstituentAccountNum(), ResourceUtils.getString(R.string.common_not_available)));
            }
        } else {
            // CASE : Residential
            messageText = getResidentialItemText(serviceRequest);
        }
        return messageText;
    }

    @Override
    public boolean isSelectable(ContainerRequest serviceRequest) {
        // Only a commercial request with at least one item is selectable. A residential request,
        // whose commercial list is null, returns false.
        final CommercialContainerList commercialList = serviceRequest.getContainerCommercialItemList();
        if (commercialList == null) {
            return false;
        }
        return !StringUtils.isEmptyList(commercialList.getContainerCommercialItems());
    }

    @Override
    public void onItemSelected(ContainerRequest serviceRequest) {
        // The base selection handling runs first; the sort below only reorders the residential
        // list in place.
        super.onItemSelected(serviceRequest);
        // CASE : Commercial Container List => Don't apply the sort
        final ResidentialContainerList residentialContainerList = serviceRequest.getContainerResidentialItemList();
        if (residentialContainerList == null) {
            return;
        }
        // Sorted by type then size, with "Brown Horse Manure" placed last
        Collections.sort(residentialContainerList.getContainerResidentialItems(), new Comparator<ResidentialContainer>() {
            @Override
            public int compare(ResidentialContainer lhs, ResidentialContainer rhs) {
                // Types compare with String.compareTo, so the order is lexicographic and
                // case-sensitive. Equal types fall through to the same comparison on size.
                int compareTo = lhs.getContainerType().compareTo(rhs.getContainerType());
                // Whenever either side is "Brown Horse Manure", the type comparison is ignored and
                // that side is ranked after the other, so such containers are sorted toward the
                // end.
                if (lhs.getContainerType().equals("Brown Horse Manure")) {
                    return 1;
                } else if (rhs.getContainerType().equals("Brown Horse Manure")) {
                    return -1;
                } else {
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    // Sizes also compare as strings, so for example a size "10" sorts before "2".
                    return lhs.getContainerSize().compareTo(rhs.getContainerSize());
                }
            }
        });
    }
}
