/*
 * Handles the electronic-waste detail step. createModel turns each entered item wrapper into an
 * ElectronicWasteItem that shares the step's type, pickup location, gated-community and
 * mobile-home values, and wraps them in a container that applyStepSelection stores on the request.
 * getItemText prints one type and count line per item, adds dump locations for illegally dumped
 * items, and then adds the shared pickup location and its extras taken from the first item.
 * onItemSelected sorts the items by type with "Other" last. onItemDeselected drops items whose
 * active status is set to anything other than "Y".
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import org.dalrovio.myla311.complaints.ElectronicWasteContainer;
import org.dalrovio.myla311.complaints.ElectronicWasteItem;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestDetails;
import org.dalrovio.myla311.model.photo.TextFieldBase;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.model3.ItemOption;
import org.dalrovio.myla311.servicerequest2.ElectronicWasteRequest;
import org.dalrovio.myla311.ui.helper.FormSection;
import org.dalrovio.myla311.ui.helper.LocationItem;
import org.dalrovio.myla311.ui.helper.LocationStep;
import org.dalrovio.myla311.ui.helper.PlaceholderStep;
import org.dalrovio.myla311.ui.helper.RuleAgreementItem;
import org.dalrovio.myla311.ui.helper.SelectionContract;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class ElectronicWasteDetails extends TextFieldBase<ElectronicWasteRequest> {

	@Override
	protected void applyStepSelection(RequestWrapper<ElectronicWasteRequest> request, ServiceRequestItems item) {
		request.getServiceRequest().setElectronicWasteItemList((ElectronicWasteContainer) item);
	}

	@Override
	public FormSection createStepFragment(Fragment fragment, RequestWrapper<ElectronicWasteRequest> request) {
		// An illegal request gets a PlaceholderStep in place of the location form; any other
		// request gets a LocationItem.
		return request.isIllegalServiceRequest() ? new PlaceholderStep(fragment) : new LocationItem(fragment);
	}

	@Override
	protected void prepareStep(RequestWrapper<ElectronicWasteRequest> request) {
		request.getServiceRequest().setElectronicWasteItemList(null);
	}

	@Override
	protected ServiceRequestItems createModel(RequestWrapper<ElectronicWasteRequest> w, ServiceRequestDetails serviceRequestDetails) {

		ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> itemWrappers = serviceRequestDetails.getItemWrappers();
		// The capacity matches the wrapper count because the loop creates exactly one item per
		// wrapper.
		ArrayList<ElectronicWasteItem> items = new ArrayList<>(itemWrappers.size());

		// These values are read once from the step, so every item in one container has the same
		// type, pickup location, gated-community name and mobile-home space.
		String type = w.getServiceRequestType().getType().getAsString();
		String locationId = serviceRequestDetails.getPickupName();
		String gatedCommunityName = serviceRequestDetails.getGatedCommunityName();
		String mobileHomeSpace = serviceRequestDetails.getMobileHomeSpace();

		for (org.dalrovio.myla311.model3.ServiceRequestDetails srd : itemWrappers) {
			ElectronicWasteItem item = new ElectronicWasteItem();
			item.setType(type);
			item.setCollectionLocation(locationId);
			item.setGatedCommunityMultifamilyDwelling(gatedCommunityName);
			item.setMobileHomeSpace(mobileHomeSpace);
			item.setElectronicWestType(srd.getItemTypeName());
			item.setOtherElectronicWestType(srd.getOtherItemType());
			// The quantity is stored as text, so 3 becomes "3".
			item.setItemCount(String.valueOf(srd.getQuantity()));
			// The flag is written as "Y" or "N". Only flagged items get an illegal dump location;
			// the others leave that field unset.
			if (srd.isIllegalServiceRequest()) {
				item.setIllegallyDumped("Y");
				item.setIllegalDumpCollectionLoc(srd.getIllegalLocationName());
			} else {
				item.setIllegallyDumped("N");
			}
			items.add(item);
		}
		ElectronicWasteContainer c = new ElectronicWasteContainer();
		c.setElectronicWasteItems(items);
		return c;
	}

	@Override
	protected CharSequence getLabel(Context c) {
		return c.getString(R.string.sr_details_bos_title_electronic_waste);
	}

	@Override
	public void onItemDeselected(ElectronicWasteRequest request) {
		// Removes items whose status is non-null and not exactly "Y"; a null status or "Y" keeps
		// the item. Removing through the iterator keeps the walk valid and avoids a
		// ConcurrentModificationException.
		Iterator<ElectronicWasteItem> iterator = request.getElectronicWasteItemList().getElectronicWasteItems().iterator();
		while (iterator.hasNext()) {
			String status = iterator.next().getActiveStatus();
			if (status != null && !status.equals("Y")) {
				iterator.remove();
			}
		}
	}

	@Override
	protected String getItemText(ElectronicWasteRequest request) {
		String detail = "";
		// The DAOs are created on each call. The type DAO uses the same key that getText returns.
		BosItemTypeDao bosItemTypeDao = new BosItemTypeDao("LA311_EWASTE_TYPE");
		IllegalDumpLocationDao illegalDumpLocationDao = new IllegalDumpLocationDao();
		BosPickupLocationDao bosPickupLocationDao = new BosPickupLocationDao();
		PickupLocationTypeDao pickupLocationTypeDao = new PickupLocationTypeDao();
		ArrayList<ElectronicWasteItem> items = request.getElectronicWasteItemList().getElectronicWasteItems();
		// When StringUtils.isEmptyList reports no items, the empty summary is returned before any
		// lookup.
		if (StringUtils.isEmptyList(items)) {
			return detail;
		}
		String typeQuantityFormattedText = ResourceUtils.getString(R.string.my_sr_details_str_format_electronic_waste_type_quantity);
		for (ElectronicWasteItem item : items) {
			String type = item.getResolvedElectronicWestType();
			// Looks up the stored type id; with no match, the raw value from
			// getResolvedElectronicWestType is printed.
			RuleChoiceItem item1 = bosItemTypeDao.findByItemId(type);
			if (item1 != null) {
				type = item1.getItemValue();
			}
			// One type and count line per item, in list order, so call onItemSelected first if order
			// matters in the summary.
			detail += String.format(typeQuantityFormattedText, type, item.getItemCount());
			if (item.isIllegallyDumped()) {
				String location = item.getIllegalDumpCollectionLoc();
				// A dump location id with no match is printed as stored.
				EquatableItem item2 = illegalDumpLocationDao.findByItemId(location);
				if (item2 != null) {
					location = item2.getItemValue();
				}
				detail += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_electronic_waste_location,
						location);
			}
		}
		// The pickup location and its extras are shared by all items, so they are read from the
		// first item only, and only when that item is not illegally dumped.
		ElectronicWasteItem item = items.get(0);
		if (!item.isIllegallyDumped()) {
			String location = item.getCollectionLocation();
			SimpleItem2 item2 = bosPickupLocationDao.findByItemId(location);
			// Shows the display name when the pickup DAO knows the id, and the raw id otherwise.
			detail += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_electronic_waste_location,
					item2 != null ? item2.getItemValue() : location);
			// Extra details depend on the stored location id, not its display name
			switch (location) {
				// Only the ids "Gated Community" and "Mobile Home" add an extra line; any other id
				// adds nothing.
				case "Gated Community":
					String gatedCommunity = item.getGatedCommunityMultifamilyDwelling();
					// The gated-community value falls back to its stored form when the
					// location-type DAO finds no match.
					SerializableItem item1 = pickupLocationTypeDao.findByItemId(gatedCommunity);
					if (item1 != null) {
						gatedCommunity = item1.getItemValue();
					}
					detail += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_electronic_waste_gated_community,
							gatedCommunity);
					break;
				case "Mobile Home":
					// The mobile-home space is printed as entered, with no lookup.
					String mobileHomeSpace = item.getMobileHomeSpace();
					detail += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_electronic_waste_mobile_home_space,
							mobileHomeSpace);
					break;
			}
		}
		return detail;
	}

	@Override
	public boolean isSelectable(ElectronicWasteRequest request) {
		// Returns false, so this step is reported as not selectable for any request.
		return false;
	}

	@Override
	public HashSet<ItemOption> getItems(ElectronicWasteRequest request) {
		// Collects one option per illegally dumped item. The option's item id is the stored
		// location id, and its value is the looked-up name or the id itself. Items that are not
		// dumped add nothing, and duplicates collapse as far as ItemOption's equals and hashCode
		// allow.
		IllegalDumpLocationDao illegalDumpLocationDao = new IllegalDumpLocationDao();
		HashSet<ItemOption> list = new HashSet<>();
		ElectronicWasteContainer container = request.getElectronicWasteItemList();
		ArrayList<ElectronicWasteItem> items = container.getElectronicWasteItems();
		for (ElectronicWasteItem item : items) {
			if (item.isIllegallyDumped()) {
				String location = item.getIllegalDumpCollectionLoc();
				EquatableItem locationItem = illegalDumpLocationDao.findByItemId(location);
				if (locationItem != null) {
					location = locationItem.getItemValue();
				}
				ItemOption option = new ItemOption();
				option.setItemId(item.getIllegalDumpCollectionLoc());
				option.setItemValue(location);
				list.add(option);
			}
		}
		return list;
	}

	@Override
	public boolean isEnabled(ElectronicWasteRequest request) {
		ArrayList<ElectronicWasteItem> items = request.getElectronicWasteItemList().getElectronicWasteItems();
		// True when there are no items or the first item is illegally dumped. For example, a list
		// whose first item is not dumped disables the step.
		return StringUtils.isEmptyList(items) || items.get(0).isIllegallyDumped();
	}

	@Override
	public void onItemSelected(ElectronicWasteRequest request) {
		super.onItemSelected(request);
		// Sorts the list in place, so getItemText later prints items in this order. "Other" sorts
		// after every named type, and the rest sort by the case-sensitive String.compareTo. For
		// example, [Other, TV, Computer] becomes [Computer, TV, Other].
		Collections.sort(request.getElectronicWasteItemList().getElectronicWasteItems(), new Comparator<ElectronicWasteItem>() {
			@Override
			public int compare(ElectronicWasteItem lhs, ElectronicWasteItem rhs) {
				String lhsItem = lhs.getElectronicWestType();
				String rhsItem = rhs.getElectronicWestType();
				if (lhsItem.equals("Other")) { // Compare lhsItem to given String
					return 1; // lhsItem is Greater
				} else if (rhsItem.equals("Other")) {// rhsItem is Greater
					return -1;
				}
				return lhsItem.compareTo(rhsItem);
			}
		});
	}

	@Override
	protected String getText(RequestWrapper<ElectronicWasteRequest> w) {
		// This is the same key that getItemText passes to the type DAO.
		return "LA311_EWASTE_TYPE";
	}

	@Override
	public SelectionContract createDetailFragment(Fragment fragment, RequestWrapper<ElectronicWasteRequest> request) {
		// An illegal request gets a LocationStep detail view; any other request gets a
		// RuleAgreementItem.
		return request.isIllegalServiceRequest() ? new LocationStep(fragment) : new RuleAgreementItem(fragment);
	}
}
