/*
 * Implements the illegal sign removal step as a parent and child picker: a sign type category and
 * a location option, each backed by its own key. buildSelection packs the parent choice, the child
 * choice, any free text for the parent and the request type into a one-entry
 * IllegalSignRemovalList. applyStepSelection stores that list on the request, and prepareStep
 * clears it. getItemText reads the first stored entry and turns the stored ids back into display
 * values through lookups built from the same two keys, while the context getters only fetch fixed
 * string and integer resources.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.IllegalSignRemovalInfo;
import org.dalrovio.myla311.complaints.IllegalSignRemoval;
import org.dalrovio.myla311.complaints.IllegalSignRemovalList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.CategoryStepBase;
import org.dalrovio.myla311.model.photo.ItemSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;

public class IllegalSignRemovalDetails extends CategoryStepBase<IllegalSignRemovalInfo>	
{
	@Override
	public CharSequence getItemDescription(Context context, SerializableFlaggedItem flaggedItem)
	{
		return context.getString(R.string.sr_details_double_picker_child_spinner_label_illegal_sign_removal);
	}

	@Override
	public CharSequence getHeaderText(Context context)
	{
		return context.getString(R.string.sr_details_double_picker_parent_spinner_text_illegal_sign_removal);
	}

	@Override
	public int getIconResource(Context context)
	{
		// Returns the value of an integer resource unchanged.
		return context.getResources().getInteger(R.integer.sr_details_double_picker_parent_other_length_illegal_sign_removal);
	}

	@Override
	public CharSequence getItemHint(Context context, SerializableFlaggedItem flaggedItem)
	{
		return context.getString(R.string.sr_details_double_picker_child_error_illegal_sign_removal);
	}

	@Override
	public CharSequence getFooterText(Context context)
	{
		return context.getString(R.string.sr_details_double_picker_parent_spinner_label_illegal_sign_removal);
	}

	@Override
	protected void applyStepSelection(RequestWrapper<IllegalSignRemovalInfo> serviceRequestInfo, ServiceRequestItems model)
	{
		// A model that is not an IllegalSignRemovalList throws ClassCastException at this cast.
		serviceRequestInfo.getServiceRequest().setIllegalSignRemovalItemList((IllegalSignRemovalList) model);
	}

	@Override
	public CharSequence getChildItemHint(Context context, SerializableFlaggedItem flaggedItem)
	{
		return context.getString(R.string.sr_details_double_picker_child_spinner_text_illegal_sign_removal);
	}

	@Override
	protected void prepareStep(RequestWrapper<IllegalSignRemovalInfo> serviceRequestInfo)
	{
		serviceRequestInfo.getServiceRequest().setIllegalSignRemovalItemList(null);
	}

	@Override
	protected ServiceRequestItems buildSelection(RequestWrapper<IllegalSignRemovalInfo> serviceRequest, ItemSelection selection)
	{
		IllegalSignRemoval singleSelection = new IllegalSignRemoval();
		// The parent pick is stored as the sign type and the child pick as the location.
		singleSelection.setSignType(selection.getParentItemName());
		singleSelection.setLocation(selection.getChildItemName());
		// The parent's free text is stored as the other obstruction. getItemText shows it in place
		// of the sign type when the type id is "Other".
		singleSelection.setOtherObstruction(selection.getParentOtherItemText());
		singleSelection.setType(serviceRequest.getServiceRequestType().getType().getAsString());

		List<IllegalSignRemoval> illegalSignRemovals = new ArrayList<>(1);
		illegalSignRemovals.add(singleSelection);

		IllegalSignRemovalList container = new IllegalSignRemovalList();
		container.setIllegalSignRemovalItems(illegalSignRemovals);

		return container;
	}

	@Override
	public void onItemDeselected(IllegalSignRemovalInfo serviceRequest)
	{
		Iterator<IllegalSignRemoval> iterator =
				serviceRequest.getIllegalSignRemovalItemList().getIllegalSignRemovalItems().iterator();
		IllegalSignRemoval sign;
		String selected;
		while (iterator.hasNext())
		{
			sign = iterator.next();
			selected = sign.getActiveStatus();
			// Entries with any status other than "Y" are removed in place; a null status keeps the
			// entry.
			if (selected != null && !selected.equals("Y"))
			{
				iterator.remove();
			}
		}
	}

	@Override
	protected String getItemText(IllegalSignRemovalInfo serviceRequest)
	{
		// Both lookups are built from the same category and option keys the picker uses, so the
		// stored ids can be mapped back to display values.
		DoublePickerDao typesDao = new DoublePickerDao(getCategoryKey());
		DoublePickerDetailDao locationsDao = new DoublePickerDetailDao(getOptionKey());

		// An empty list has no entry to describe, so the text is empty.
		List<IllegalSignRemoval> removals =
				serviceRequest.getIllegalSignRemovalItemList().getIllegalSignRemovalItems();
		if (removals.isEmpty())
			return "";
		// Only the first entry is summarized.
		IllegalSignRemoval removal = removals.get(0);
		String signTypeId = removal.getSignType();
		SerializableFlaggedItem typeChoice = typesDao.findByItemId(signTypeId);
		// An unknown sign type id is shown as stored.
		String signType = typeChoice != null ? typeChoice.getItemValue() : signTypeId;

		String location = removal.getLocation();
		ParentItem locationChoice = locationsDao.findByItemId(location);
		if (locationChoice != null)
		{
			location = locationChoice.getItemValue();
		}

		String otherObstruction = removal.getOtherObstruction();
		// When the stored type id is "Other", the typed text replaces the type. For example, type
		// "Other" with the text "Banner" formats "Banner" with the location, while a known id
		// formats its lookup value with the location.
		if (signTypeId.equals("Other"))
			return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_sign_removal,
					otherObstruction, location);
		else
			return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_sign_removal,
					signType, location);
	}

	@Override
	public CharSequence getTitle(Context context)
	{
		return context.getString(R.string.sr_details_double_picker_parent_error_illegal_sign_removal);
	}

	@Override
	protected String getOptionKey()
	{
		return "LA311_ILLEGAL_SIGN_TYPE_DETAIL";
	}

	@Override
	protected String getCategoryKey()
	{
		return "LA311_ILLEGAL_SIGN_TYPE_MASTER";
	}
}
