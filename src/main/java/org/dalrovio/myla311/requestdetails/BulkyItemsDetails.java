/*
 * Drives the bulky item step, which stores one of two item lists on the request: a
 * BulkyItemContainer for commercial requests and a BulkyItemList otherwise. createModel turns the
 * entered item wrappers into a BulkyItemList, applyStepSelection stores whichever list fits the
 * request kind, and prepareStep clears both lists. getItemText reads the constituent list when one
 * is set and otherwise falls back to the commercial container, turning stored ids into display
 * values through several lookup DAOs. The other overrides filter, sort, test and collect items
 * from the constituent list, while isSelectable checks the commercial container.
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
import java.util.List;

import lib.support.ui.core.NavigationItem;
import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.BulkyItemTypeDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.model2.ReferenceItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model3.ItemOption;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.complaints.BulkyItem;
import org.dalrovio.myla311.complaints.BulkyItemContainer;
import org.dalrovio.myla311.complaints.BulkyItemDetails;
import org.dalrovio.myla311.complaints.BulkyItemList;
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

public class BulkyItemsDetails extends TextFieldBase<BulkyItemRequest>	
{


	@Override
	public NavigationItem getIconStyle(RequestWrapper<BulkyItemRequest> serviceRequestInfo)
	{
		// Commercial requests route to the bulky item details menu entry, and every other request
		// routes to the other entry.
		if (serviceRequestInfo.isCommercialServiceRequest())
		{
			return MenuRoutes.SERVICE_REQUEST_BULKY_ITEM_DETAILS;
		}
		else
		{
			return MenuRoutes.SERVICE_REQUEST_BOS;
		}

	}


	@Override
	protected void applyStepSelection(RequestWrapper<BulkyItemRequest> serviceRequestInfo,
            ServiceRequestItems model)
	{
		if (serviceRequestInfo.isCommercialServiceRequest())
		{
			// This branch expects a BulkyItemContainer and the else branch a BulkyItemList; a
			// model of the wrong type throws ClassCastException.
			serviceRequestInfo.getServiceRequest().setFrBulkyItemList((BulkyItemContainer) model);
		}
		else
		{
			serviceRequestInfo.getServiceRequest().setBulkyItemList((BulkyItemList) model);
		}
	}

	@Override
	public FormSection createStepFragment(Fragment parent,
            RequestWrapper<BulkyItemRequest> serviceRequestInfo)
	{
		// Illegal dump requests get a PlaceholderStep as the step fragment, and all other requests
		// get a LocationItem.
		return serviceRequestInfo.isIllegalServiceRequest() ? new PlaceholderStep(parent) : new LocationItem(parent);
	}

	@Override
	protected void prepareStep(RequestWrapper<BulkyItemRequest> serviceRequestInfo)
	{
		// Both lists are cleared because the request kind decides which one applyStepSelection
		// sets next. A leftover constituent list would be read by getItemText ahead of the
		// commercial container.
		serviceRequestInfo.getServiceRequest().setFrBulkyItemList(null);
		serviceRequestInfo.getServiceRequest().setBulkyItemList(null);
	}

	@Override
	protected ServiceRequestItems createModel(RequestWrapper<BulkyItemRequest> serviceRequestInfo,
            ServiceRequestDetails model)
	{
		// Build one bulky item entry per selected item
		ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> itemWrappers =
				model.getItemWrappers();
		// The list is sized to the wrapper count because exactly one BulkyItemDetails is added per
		// wrapper.
		ArrayList<BulkyItemDetails> bulkyItems = new ArrayList<>(itemWrappers.size());

		// The request type and the three location fields come from the request and the form as a
		// whole, so every item built below carries the same values.
		String requestType = serviceRequestInfo.getServiceRequestType().getType().getAsString();
		String pickupLocation = model.getPickupName();
		String gatedCommunityLocation = model.getGatedCommunityName();
		String mobileHomeSpaceNumber = model.getMobileHomeSpace();

		org.dalrovio.myla311.model3.ServiceRequestDetails bulkyItem;
		BulkyItemDetails item;
		for (Iterator<org.dalrovio.myla311.model3.ServiceRequestDetails> iterator = itemWrappers.iterator(); iterator.hasNext(); )
		{
			bulkyItem =  iterator.next();
			item = new BulkyItemDetails();
			item.setType(requestType);
			item.setCollectionLocation(pickupLocation);
			item.setGatedCommunityMultifamilyDwelling(gatedCommunityLocation);
			item.setMobileHomeSpace(mobileHomeSpaceNumber);
			item.setBulkyItemType(bulkyItem.getItemTypeName());
			item.setOtherBulkyItem(bulkyItem.getOtherItemType());
			item.setBulkyItemCount(String.valueOf(bulkyItem.getQuantity()));
			// The special rule starts blank, and only the non-illegal branch overwrites it with
			// "Y" or "N". Illegal dump items therefore keep an empty special rule.
			item.setSpecialRule("");

			// Illegal dump items are flagged "Y" and carry their dump location id in place of an
			// accepted-rule flag.
			if (bulkyItem.isIllegalServiceRequest())
			{
				item.setIllegallyDumped("Y");
				String expectedValue = bulkyItem.getIllegalLocationName();
				item.setIllegalDumpCollectionLoc(expectedValue);
			}
			else
			{
				item.setIllegallyDumped("N");
				// If this is not an illegal dump, record whether the rule was accepted
				if (!bulkyItem.isRuleAccepted())
				{
					item.setSpecialRule("N");
				}
				else
				{
					item.setSpecialRule("Y");
				}
			}

			bulkyItems.add(item);
		}

		BulkyItemList bulkyItemList = new BulkyItemList();
		bulkyItemList.setBulkyItems(bulkyItems);

		// This method builds only the constituent BulkyItemList shape; it never produces a
		// commercial container.
		return bulkyItemList;
	}

	@Override
	public CharSequence getLabel(Context context)
	{
		return context.getString(R.string.sr_details_bos_title_bulky_items);
	}

	@Override
	protected String getText(RequestWrapper<BulkyItemRequest> serviceRequest)
	{
		// The result is a lookup key, not display text. Food waste requests get the food waste
		// item type key, and all others get the general bulky item key.
		if(serviceRequest.isFoodWaste())
		{
			return "LA311_BULKY_FOOD_WASTE_ITEM_TYPE";
		}
		else
		{ return "LA311_BULKY_ITEM_TYPE"; }
	}

	@Override
	public  void onItemDeselected(BulkyItemRequest serviceRequest)
	{
		BulkyItemList bulkyItemDataList = serviceRequest.getBulkyItemList();
		// Without a constituent list there is nothing to filter, and the commercial container is
		// not touched.
		if (bulkyItemDataList == null)
		{
			return;
		}

		Iterator<BulkyItemDetails> iterator = bulkyItemDataList.getBulkyItems().iterator();
		BulkyItemDetails bulkyItem;
		String specialRule;
		while (iterator.hasNext())
		{
			bulkyItem = iterator.next();
			// A null special rule keeps the item. The empty value that createModel gives illegal
			// dump items is not "Y", so those items are removed.
			specialRule = bulkyItem.getSpecialRule();

			/* If the specialRule value is NOT "Y", then this item should be removed */
			if (specialRule != null && !specialRule.equals("Y"))
			{
				iterator.remove();
			}
		}
	}

	/**
	 * Returns a summary of the items of the service request
	 *
	 * @param serviceRequestInfo The Service Request info for the active request
	 * @return Text summarizing the available step data
	 */
	@Override
	protected String getItemText(BulkyItemRequest serviceRequestInfo)
	{
		// These four lookups are always built. The item type lookup is built further down, and
		// only when the first address entry has a food waste flag.
		IllegalDumpLocationDao locationsDao = new IllegalDumpLocationDao();
		BosPickupLocationDao bosLocationsDao = new BosPickupLocationDao();
		BulkyItemTypeDao typesDao = new BulkyItemTypeDao();
		PickupLocationTypeDao pickupTypesDao = new PickupLocationTypeDao();
		// BosItemTypeDao will be used to determine its value
		BosItemTypeDao itemTypesDao = null;

		// The item type key comes from the first address entry's food waste flag: "Y" selects the
		// food waste key and any other non-blank value selects the general key. A missing list or
		// entry, or a blank flag, leaves itemTypesDao null, so constituent types print as stored
		// ids.
		AddressCollection locationContainer = serviceRequestInfo.getGisLayerList();
		if (locationContainer != null)
		{
			List<AddressEntry> locations = locationContainer.getGisLayers();
			if (!StringUtils.isEmptyList(locations))
			{
				AddressEntry selectedLocation = locations.get(0);
				if (selectedLocation != null)
				{
					String foodWaste = selectedLocation.getFoodWaste();
					if (!StringUtils.isBlank(foodWaste))
					{
						// Determine the Item Type Key
						String serviceRequestItemTypeKey = foodWaste
								.equals("Y") ? "LA311_BULKY_FOOD_WASTE_ITEM_TYPE" : "LA311_BULKY_ITEM_TYPE";
						if (!StringUtils.isBlank(serviceRequestItemTypeKey))
						{

							itemTypesDao = new BosItemTypeDao(
									serviceRequestItemTypeKey);
						}
					}
				}
			}
		}

		String itemText = "";
		// The quantity format takes the type and then the count, and it is reused for every item
		// in both branches.
		String quantityText = ResourceUtils.getString(R.string.my_sr_details_str_format_bulky_items_type_quantity);

		BulkyItemList list = serviceRequestInfo.getBulkyItemList();
		// For Constituent -
		if (list != null)
		{
			ArrayList<BulkyItemDetails> details =
					serviceRequestInfo.getBulkyItemList().getBulkyItems();
			// An empty constituent list returns empty text at once, which also guards the get(0)
			// below.
			if (StringUtils.isEmptyList(details))
			{
				return "";
			}
			BulkyItemDetails currentDetail;
			String type;
			String quantity;
			for (Iterator<BulkyItemDetails> iterator = details.iterator(); iterator.hasNext(); )
			{
				currentDetail = iterator.next();

				// Type
				type = currentDetail.getEffectiveBulkyItemType();
				// Without a type lookup, the effective type id prints unchanged.
				if (itemTypesDao != null)
				{
					RuleChoiceItem typeChoice = itemTypesDao.findByItemId(type);
					if (typeChoice != null)
					{
						type = typeChoice.getItemValue();
					}
				}

				// Quantity
				quantity = currentDetail.getBulkyItemCount();

				// Each item appends its own formatted type and quantity. Three items give three
				// formatted pieces with no separator beyond what the format string itself holds.
				itemText += String.format(quantityText, type, quantity);

				// Illegal?
				if (currentDetail.isIllegallyDumped())
				{
					// Illegally dumped items also append their dump location, mapped to a display
					// value when the illegal dump lookup knows the id.
					String location = currentDetail.getIllegalDumpCollectionLoc();
					EquatableItem locationChoice = locationsDao.findByItemId(location);
					if (locationChoice != null)
					{
						location = locationChoice.getItemValue();
					}
					itemText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_bulky_items_location,
							location);
				}
			}


			// Location - only the first item's information is used
			currentDetail = details.get(0);
			// When the first item is illegally dumped, no collection location or area text is
			// added, because each illegal item already appended its own dump location in the loop.
			if (!currentDetail.isIllegallyDumped())
			{
				String locationId = currentDetail.getCollectionLocation();
				String location = locationId;
				// The raw id stays in locationId for the switch below, while location takes the
				// display value when the pickup lookup finds one.
				SimpleItem2 locationChoice = bosLocationsDao.findByItemId(locationId);
				if (locationChoice != null)
				{
					location = locationChoice.getItemValue();
				}
				itemText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_bulky_items_location,
						location);

				// Area
				switch (locationId)
				{
					// The switch compares the raw collection location id, so only ids stored
					// exactly as "Gated Community" or "Mobile Home" add area text.
					case "Gated Community":
						String gatedArea = currentDetail.getGatedCommunityMultifamilyDwelling();
						SerializableItem gatedAreaChoice =
								pickupTypesDao.findByItemId(gatedArea);
						if (gatedAreaChoice != null)
						{
							gatedArea = gatedAreaChoice.getItemValue();
						}
						itemText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_bulky_items_gated_community,
								gatedArea);
						break;
					case "Mobile Home":
						// The mobile home space number is shown as stored, with no lookup.
						String mobileSpaceNumber = currentDetail.getMobileHomeSpace();
						itemText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_bulky_items_mobile_home_space,
								mobileSpaceNumber);
						break;
				}
			}
		}
		// For Commercial -
		else
		{
			// This branch runs whenever the constituent list is null. Each commercial item appends
			// its type, mapped through the bulky item type lookup, then its quantity and its
			// account number.
			ArrayList<BulkyItem> details = serviceRequestInfo.getFrBulkyItemList()
					.getFrBulkyItems();

			BulkyItem currentDetail;
			String type;
			String quantity;
			String constituentAccountNumber;
			for (Iterator<BulkyItem> iterator = details.iterator(); iterator.hasNext(); )
			{
				currentDetail = iterator.next();

				// Type
				type = currentDetail.getBulkyItemType();
				ReferenceItem typeChoice = typesDao.findByItemId(type);
				if (typeChoice != null)
				{
					type = typeChoice.getItemValue();
				}

				// Quantity
				quantity = currentDetail.getBulkyItemCount();

				itemText += String.format(quantityText, type, quantity);

				// Account Number
				constituentAccountNumber = currentDetail.getConstituentAccountNum();
				itemText += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_bulky_items_constituent_account_number,
						constituentAccountNumber);
			}
		}

		// The text stays empty only when nothing was appended, for example a commercial container
		// with no items.
		return itemText;
	}

	// Collects the illegal dump locations of the illegally dumped items
	@Override
	public HashSet<ItemOption> getItems(BulkyItemRequest serviceRequest)
	{
		IllegalDumpLocationDao locationsDao = new IllegalDumpLocationDao();
		// Because this is a HashSet, ItemOption entries that compare equal under ItemOption's own
		// equals are kept only once.
		HashSet<ItemOption> itemIds = new HashSet<>();
		BulkyItemList details = serviceRequest.getBulkyItemList();
		if (details == null)
		{
			// Null rather than an empty set is returned when there is no constituent list, so
			// callers see the two cases differently.
			return null;
		}

		List<BulkyItemDetails> individualDetails =
				details.getBulkyItems();
		for (BulkyItemDetails bulkyItemDetails : individualDetails)
		{
			if (bulkyItemDetails.isIllegallyDumped())
			{
				String location = bulkyItemDetails.getIllegalDumpCollectionLoc();
				EquatableItem locationChoice =
						locationsDao.findByItemId(location);
				if (locationChoice != null)
				{
					location = locationChoice.getItemValue();
				}
				ItemOption item = new ItemOption();
				// The id keeps the raw stored location, while the value holds the display text, or
				// the raw id when the lookup has no entry.
				item.setItemId(bulkyItemDetails.getIllegalDumpCollectionLoc());
				item.setItemValue(location);
				itemIds.add(item);
			}
		}

		return itemIds;
	}

	/**
	 * Returns whether commercial bulky items have been entered.
	 *
	 * @param serviceRequest The ServiceRequestInfo (parcel) for this service request
	 * @return Whether the bulky item container holds items
	 */
	@Override
	public boolean isSelectable(BulkyItemRequest serviceRequest)
	{
		BulkyItemContainer container = serviceRequest.getFrBulkyItemList();
		if (container == null)
		{
			return false;
		}

		// Returns true only for a container holding at least one item; a null container or an
		// empty list gives false.
		return !StringUtils.isEmptyList(container.getFrBulkyItems());
	}

	/**
	 * Returns whether this step is enabled
	 *
	 * @param serviceRequest The ServiceRequestInfo (parcel) for this service request
	 * @return Whether this step is enabled
	 */
	@Override
	public boolean isEnabled(BulkyItemRequest serviceRequest)
	{
		BulkyItemList bulkyItemList = serviceRequest.getBulkyItemList();
		if (bulkyItemList == null)
		{
			return false;
		}

		ArrayList<BulkyItemDetails> items = bulkyItemList.getBulkyItems();
		// Returns true for an empty constituent list or when the first item is illegally dumped. A
		// missing list, or a first item that is not illegal, gives false.
		return StringUtils.isEmptyList(items) || items.get(0).isIllegallyDumped();
	}


	@Override
	public void onItemSelected(BulkyItemRequest serviceRequest)
	{
		// The base handling runs first, and the sort then applies only to the constituent list.
		super.onItemSelected(serviceRequest);
		if (serviceRequest.getBulkyItemList() == null)
		{
			return; // Don't sort
		}
		else
		{
			// Sorts the stored list in place by bulky item type in natural String order, with
			// "Other" moved toward the end. For example, the types "Sofa", "Other", "Chair" become
			// "Chair", "Sofa", "Other".
			Collections.sort(serviceRequest.getBulkyItemList().getBulkyItems(),
					new Comparator<BulkyItemDetails>()
					{
						@Override
						public int compare(BulkyItemDetails o1, BulkyItemDetails o2)
						{
							String o1Type = o1.getBulkyItemType();
							String o2Type = o2.getBulkyItemType();
							// Place the "Other" Option at the end
							if (o1Type.equals("Other"))
							{
								return 1;
							}
							else if (o2Type.equals("Other"))
							{
								return -1;
							}
							else
							{
								return o1Type.compareTo(o2Type);
							}
						}
					});
		}
	}


	@Override
	public SelectionContract createDetailFragment(Fragment parent,
            RequestWrapper<BulkyItemRequest> serviceRequestInfo)
	{
		// Illegal dump requests get a LocationStep as the detail fragment, and all other requests
		// get a RuleAgreementItem.
		return serviceRequestInfo.isIllegalServiceRequest() ?
				new LocationStep(parent) :
				new RuleAgreementItem(parent);
	}
}
