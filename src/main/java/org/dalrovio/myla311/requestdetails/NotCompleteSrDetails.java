/*
 * Handles a "service not complete" request. It stores one of two item-list shapes on a
 * DetailedServiceRequest and renders the stored list as multi-line summary text.
 * applyStepSelection stores the commercial (Fr) ServiceNotCompleteItems or the plain
 * ServiceNotCompleteList, depending on wrapper.isCommercialServiceRequest(). getItemText formats
 * the plain list when it is non-null and otherwise falls back to the Fr list. Both formatters read
 * only the first detail and turn stored ids into labels by trying several DAOs in a fixed order.
 * Where no lookup matches, they keep the raw value.
 */
package org.dalrovio.myla311.requestdetails;

import lib.support.ui.core.NavigationItem;

import com.LA.MyLA311.R;

import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.ServiceNotCompleteDetail;
import org.dalrovio.myla311.complaints.ServiceNotCompleteItems;
import org.dalrovio.myla311.complaints.ServiceNotCompleteList;
import org.dalrovio.myla311.complaints.ServiceNotCompleteReport;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.ContainerTypeDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.dao.ServiceNotCompleteContainerLocationDao;
import org.dalrovio.myla311.dao.ServiceNotCompleteContainerTypeDao;
import org.dalrovio.myla311.dao.ServiceNotCompleteReasonDao;
import org.dalrovio.myla311.dao.ServiceNotCompleteServiceTypeDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.AddressContainerItem;
import org.dalrovio.myla311.model2.ContainerOtherItem;
import org.dalrovio.myla311.model2.ContainerTypeItem;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.NamedItem3;
import org.dalrovio.myla311.model2.ValueItem2;
import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class NotCompleteSrDetails extends ServiceStepBase<DetailedServiceRequest> {
    /**
     * Renders the commercial list as up to four newline-joined lines: parent SR number, missed
     * service, container type and reason. The first and third lines are omitted when blank.
     */
    private String formatLegacyDetails(DetailedServiceRequest serviceRequest) {
        ServiceNotCompleteReasonDao reasonsDao = new ServiceNotCompleteReasonDao();
        ServiceNotCompleteContainerTypeDao containerTypesDao = new ServiceNotCompleteContainerTypeDao();
        ServiceNotCompleteServiceTypeDao serviceTypesDao = new ServiceNotCompleteServiceTypeDao();

        // The Fr list must be non-null. getItemText calls this method only when the plain list is
        // null.
        List<ServiceNotCompleteDetail> items = serviceRequest.getFrServiceNotCompleteItemList().getFrServiceNotCompleteItems();
        if (StringUtils.isEmptyList(items)) {
            return "";
        }

        String result = "";
        String parentSrNumber = serviceRequest.getParentSRNumber();
        // A blank parent SR number drops that line, so the missed-service line comes first.
        if (!StringUtils.isBlank(parentSrNumber)) {
            String item = ResourceUtils.getString(R.string.my_sr_details_str_format_service_not_complete_sr_no);
            item = String.format(item, parentSrNumber);
            result += item + "\n";
        }

        ServiceNotCompleteDetail detail = items.get(0);

        String serviceMissed = detail.getMissedCollectionService();

        // The container-type table is tried before the service-type table. An id present in both
        // resolves to the container label.
        AddressContainerItem containerItem = containerTypesDao.findByItemId(serviceMissed);
        if (containerItem != null) {
            serviceMissed = containerItem.getItemValue();
        } else {
            NamedItem3 serviceItem = serviceTypesDao.findByItemId(serviceMissed);
            if (serviceItem != null) {
                serviceMissed = serviceItem.getItemValue();
            } else if (serviceMissed.contains("Containers")) {
                // Combined values have the form "<service> - <container type>"
                String serviceItemId = null;
                String typeItemId = null;
                String sr="";
                String srTypeCode = "";
                String srReason = "";
                String serviceName = "";
                String containerType = "";

                // Splits on " - ". For example, "A Containers - B" gives sr "A Containers" and
                // srTypeCode "B". Any third part is ignored.
                String[] containerItems = serviceMissed.split(" - ");
                if (containerItems.length > 0) {
                    sr = containerItems[0] != null ? containerItems[0] : null;
                    if (containerItems.length > 1 && containerItems[1] != null) {
                        srTypeCode = containerItems[1];
                    }
                }
                serviceItemId = sr;
                typeItemId = srTypeCode;

                // The service half is mapped through the service-type table and keeps the raw text
                // when there is no match.
                if (!StringUtils.isBlank(serviceItemId)) {
                    NamedItem3 newServiceItem = serviceTypesDao.findByItemId(serviceItemId);
                    if (newServiceItem != null) {
                        serviceName = newServiceItem.getItemValue();
                    } else {
                        serviceName = serviceItemId;
                    }
                }

                if (!StringUtils.isBlank(typeItemId)) {
                    // Tests whether the fixed phrase contains the code, not the other way round.
                    // So a fragment such as "New" or "Container" is widened to "New Container
                    // Request", and "Rental" to "Temporary Service-Rental".
                    if ("New Container Request".contains(typeItemId)) {
                        srReason = "New Container Request";
                    } else if ("Temporary Service-Rental".contains(typeItemId)) {
                        srReason = "Temporary Service-Rental";
                    } else {
                        srReason = typeItemId;
                    }
                    ContainerTypeDao containerTypeDao = new ContainerTypeDao();
                    // The widened reason is then looked up as a container-type id. If nothing
                    // matches, the reason text itself is used as the container type.
                    ValueItem2 containerTypeValueItem = containerTypeDao.findByItemId(srReason);
                    if (containerTypeValueItem != null) {
                        containerType = containerTypeValueItem.getItemValue();
                    } else {
                        containerType = srReason;
                    }
                }
                // The combined string is rebuilt only when both halves are non-blank. Otherwise
                // serviceMissed stays as the original stored value.
                if (!StringUtils.isBlank(serviceName) && !StringUtils.isBlank(containerType)) {
                    serviceMissed = serviceName + " - " + containerType;
                }
            }
        }

        String item = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_service_not_complete_missed_collection, serviceMissed);
        result += item;

        String serviceMissedType = detail.getServiceMissedType();
        // This lookup matches on container type, not item id. When it hits, the text becomes that
        // row's container-type label.
        AddressContainerItem serviceMissedTypeValueItem = containerTypesDao.findByContainerType(serviceMissedType);
        if (serviceMissedTypeValueItem != null) {
            serviceMissedType = serviceMissedTypeValueItem.getContainerTypeValue();
        }

        // A blank container type skips this line entirely.
        if (!StringUtils.isBlank(serviceMissedType)) {
            item = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_service_not_complete_container_type, serviceMissedType);
            result += "\n" + item;
        }

        String reason;
        // A non-blank free-text "other" reason takes precedence over the coded reason. Either one
        // is run through the reasons table and keeps its raw text if unmatched.
        if (!StringUtils.isBlank(detail.getOtherServiceMissedReason())) {
            reason = detail.getOtherServiceMissedReason();
            ContainerOtherItem missedReasonOtherItem = reasonsDao.findByItemId(reason);
            if (missedReasonOtherItem != null) {
                reason = missedReasonOtherItem.getItemValue();
            }
        } else {
            reason = detail.getServiceMissedReason();
            ContainerOtherItem missedReasonValueItem = reasonsDao.findByItemId(reason);
            if (missedReasonValueItem != null)  {
                reason = missedReasonValueItem.getItemValue();
            }
        }
        // The reason line is always appended, unlike the optional parent and container-type lines.
        item = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_service_not_complete_sr_reason, reason);
        result += "\n" + item;

        return result;
    }

    /**
     * Renders the plain list. The lookup order differs from the legacy path: service types are
     * tried before container types, and a container location line can appear.
     */
    private String formatCurrentDetails(DetailedServiceRequest serviceRequest) {
        ServiceNotCompleteReasonDao reasonsDao = new ServiceNotCompleteReasonDao();
        ServiceNotCompleteServiceTypeDao serviceTypeDao = new ServiceNotCompleteServiceTypeDao();
        IllegalDumpLocationDao locationDao = new IllegalDumpLocationDao();
        ServiceNotCompleteContainerTypeDao containerTypeDao = new ServiceNotCompleteContainerTypeDao();
        ServiceNotCompleteContainerLocationDao containerLocationDao = new ServiceNotCompleteContainerLocationDao();

        // Called only after getItemText has confirmed the plain list is non-null. An empty list
        // still returns an empty string.
        List<ServiceNotCompleteReport> items = serviceRequest.getServiceNotCompleteItemList().getServiceNotCompleteItems();
        if (StringUtils.isEmptyList(items)) {
            return "";
        }

        String result = "";
        String parentSrNumber = serviceRequest.getParentSRNumber();
        if (!StringUtils.isBlank(parentSrNumber)) {
            String item = ResourceUtils.getString(R.string.my_sr_details_str_format_service_not_complete_sr_no);
            item = String.format(item, parentSrNumber);
            result += item + "\n";
        }

        ServiceNotCompleteReport detail = items.get(0);

        String serviceMissed = detail.getMissedCollectionService();
        // The service-type table is tried first, then the container-type table. A value found in
        // neither is shown raw.
        NamedItem3 serviceMissedValueItem = serviceTypeDao.findByItemId(serviceMissed);
        if (serviceMissedValueItem != null) {
            serviceMissed = serviceMissedValueItem.getItemValue();
        } else {
            AddressContainerItem containerItem = containerTypeDao.findByItemId(serviceMissed);
            if (containerItem != null) {
                serviceMissed = containerItem.getItemValue();
            }
        }

        String item = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_service_not_complete_missed_collection, serviceMissed);
        result += item;

        String containerType = detail.getContainerType();
        // The container type is matched by type, not id, and replaced with the container-type
        // label when found.
        AddressContainerItem containerTypeAutoLabelItem = containerTypeDao.findByContainerType(containerType);
        if (containerTypeAutoLabelItem != null) {
            containerType = containerTypeAutoLabelItem.getContainerTypeValue();
        }

        String containerLocationId = detail.getContainerLocation();
        String containerLocation = containerLocationId;
        // The location is resolved through the illegal-dump location table first, then the
        // container-location table. If neither matches, containerLocation keeps the raw id.
        EquatableItem containerLocationItem = locationDao.findByItemId(containerLocationId);
        if (containerLocationItem != null) {
            containerLocation = containerLocationItem.getItemValue();
        } else {
            ContainerTypeItem containerLocationContainerItem = containerLocationDao.findByItemId(containerLocationId);
            if (containerLocationContainerItem != null) {
                containerLocation = containerLocationContainerItem.getItemValue();
            }
        }

        String wireBasketLocation = detail.getWireBasketLocation();

        // At most one location branch runs. A container type adds both a type line and a
        // container-location line. Otherwise a non-blank location id adds an sr_location line, and
        // failing that the wire-basket location is shown raw.
        if (!StringUtils.isBlank(containerType)) {
            item = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_service_not_complete_container_type, containerType);
            result += "\n" + item;
            item = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_service_not_complete_container_location, containerLocation);
            result += "\n" + item;
        } else if (!StringUtils.isBlank(containerLocationId)) {
            item = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_service_not_complete_sr_location, containerLocation);
            result += "\n" + item;
        } else if (!StringUtils.isBlank(wireBasketLocation)) {
            item = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_service_not_complete_sr_location, detail.getWireBasketLocation());
            result += "\n" + item;
        }

        String reason;
        // The same precedence as the legacy path applies: free-text "other" reason first, then the
        // coded reason, each resolved through the reasons table when it matches.
        if (!StringUtils.isBlank(detail.getOtherServiceMissedReason())) {
            reason = detail.getOtherServiceMissedReason();
            ContainerOtherItem srReasonOtherItem = reasonsDao.findByItemId(reason);
            if (srReasonOtherItem != null) {
                reason = srReasonOtherItem.getItemValue();
            }
        } else {
            reason = detail.getServiceMissedReason();
            ContainerOtherItem srReasonItem = reasonsDao.findByItemId(reason);
            if (srReasonItem != null) {
                reason = srReasonItem.getItemValue();
            }
        }

        item = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_service_not_complete_sr_reason, reason);
        result += "\n" + item;

        return result;
    }

    @Override
    public NavigationItem getIconStyle(RequestWrapper<DetailedServiceRequest> requestWrapper) {
        // The same navigation route is returned regardless of the wrapper.
        return MenuRoutes.SERVICE_REQUEST_SERVICE_NOT_COMPLETE;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<DetailedServiceRequest> wrapper, ServiceRequestItems items) {
        // The items must match the commercial flag: ServiceNotCompleteItems for commercial
        // requests, ServiceNotCompleteList otherwise. A mismatch throws ClassCastException.
        if (wrapper.isCommercialServiceRequest()) {
            ServiceNotCompleteItems list = (ServiceNotCompleteItems)items;
            wrapper.getServiceRequest().setFrServiceNotCompleteItemList(list);
        } else {
            ServiceNotCompleteList list = (ServiceNotCompleteList)items;
            wrapper.getServiceRequest().setServiceNotCompleteItemList(list);
        }
    }

    @Override
    protected void prepareStep(RequestWrapper<DetailedServiceRequest> requestWrapper) {
        // Both list shapes are nulled, so getItemText cannot render a leftover from the other
        // branch.
        requestWrapper.getServiceRequest().setServiceNotCompleteItemList(null);
        requestWrapper.getServiceRequest().setFrServiceNotCompleteItemList(null);
        requestWrapper.getServiceRequest().setFrServiceNotCompleteItemList(null);
        requestWrapper.getServiceRequest().setServiceNotCompleteItemList(null);
    }

    @Override
    public void onItemDeselected(DetailedServiceRequest serviceRequest) {
        // Only the plain list is pruned. A null plain list returns at once, and the Fr list is
        // never filtered here.
        if (serviceRequest.getServiceNotCompleteItemList() == null) {
            return;
        }
        Iterator<ServiceNotCompleteReport> iterator = serviceRequest.getServiceNotCompleteItemList().getServiceNotCompleteItems().iterator();
        while (iterator.hasNext()) {
            ServiceNotCompleteReport item = iterator.next();
            String answered = item.getActiveStatus();
            // Entries with a null or exactly "Y" active status stay. Any other status is removed
            // through the iterator.
            if (answered == null || answered.equals("Y")) {
                continue;
            }
            iterator.remove();
        }
    }

    @Override
    protected String getItemText(DetailedServiceRequest serviceRequest) {
        // The plain list wins whenever it is non-null, even when empty. In that case the summary
        // is an empty string and the Fr list is not consulted.
        if (serviceRequest.getServiceNotCompleteItemList() != null) {
            return formatCurrentDetails(serviceRequest);
        }

        return formatLegacyDetails(serviceRequest);
    }
}
