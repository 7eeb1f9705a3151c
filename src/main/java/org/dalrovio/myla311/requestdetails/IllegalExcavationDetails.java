/*
 * Provides the illegal excavation step, a single picker whose choices come from the key returned
 * by getPickerKey. createPicker wraps the chosen item id and the request type into a one-entry
 * IllegalExcavationList, which applyStepSelection stores on the request and prepareStep clears.
 * getItemText reads the first stored entry back and shows its location as a display value, and
 * onItemDeselected prunes entries that are not active.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.IllegalExcavationInfo;
import org.dalrovio.myla311.complaints.IllegalExcavation;
import org.dalrovio.myla311.complaints.IllegalExcavationList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class IllegalExcavationDetails extends AbstractItemStep<IllegalExcavationInfo>	
{
	
	@Override
	public CharSequence getTitle(Context context)
	{
		return context.getString(
				R.string.sr_details_single_picker_spinner_label_illegal_excavation);
	}

	@Override
	protected void applyStepSelection(RequestWrapper<IllegalExcavationInfo> serviceRequestInfo,
            ServiceRequestItems model)
	{
		// A model that is not an IllegalExcavationList throws ClassCastException at this cast.
		serviceRequestInfo.getServiceRequest()
				.setIllegalExcavationItemList((IllegalExcavationList) model);
	}

	@Override
	protected void prepareStep(RequestWrapper<IllegalExcavationInfo> serviceRequestInfo)
	{
		serviceRequestInfo.getServiceRequest().setIllegalExcavationItemList(null);
	}

	@Override
	protected ServiceRequestItems createPicker(
			RequestWrapper<IllegalExcavationInfo> serviceRequestInfo,
            PickerSelection selection)
	{
		IllegalExcavation excavation = new IllegalExcavation();
		// Only the picked item's id is stored, not its display text; getItemText maps it back
		// through the picker lookup.
		excavation.setLocation(selection.getItem().getItemId());
		excavation.setType(serviceRequestInfo.getServiceRequestType().getType().getAsString());

		// Capacity 1 because each selection produces exactly one excavation entry.
		List<IllegalExcavation> illegalExcavations = new ArrayList<>(1);
		illegalExcavations.add(excavation);

		IllegalExcavationList illegalExcavationList = new IllegalExcavationList();
		illegalExcavationList.setIllegalExcavationItems(illegalExcavations);

		return illegalExcavationList;
	}

	@Override
	public void onItemDeselected(IllegalExcavationInfo serviceRequest)
	{
		Iterator<IllegalExcavation> iterator =
				serviceRequest.getIllegalExcavationItemList().getIllegalExcavationItems().iterator();
		IllegalExcavation illegalExcavation;
		String selected;
		while (iterator.hasNext())
		{
			illegalExcavation = iterator.next();
			selected = illegalExcavation.getActiveStatus();
			// Entries with any status other than "Y" are removed in place; a null status keeps the
			// entry.
			if (selected != null && !selected.equals("Y"))
			{
				iterator.remove();
			}
		}
	}
	
	@Override
	protected String getItemText(IllegalExcavationInfo serviceRequest)
	{
		// Use the Single Picker Dao
		SinglePickerDao dao = new SinglePickerDao(getPickerKey());
		List<IllegalExcavation> excavations =
				serviceRequest.getIllegalExcavationItemList().getIllegalExcavationItems();
		// An empty list returns empty text and guards the get(0) below, and only the first entry
		// is described.
		if (StringUtils.isEmptyList(excavations))
		{
			return "";
		}

		IllegalExcavation illegalExcavation = excavations.get(0);
		String location = illegalExcavation.getLocation();
		// Use the DAO above to give a more pretty name from the code / ID
		ItemOptionSerializable selection = dao.findByItemId(location);
		if (selection != null)
		{
			location = selection.getItemValue();
		}
		// A location id with no lookup entry is shown as stored.
		return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_excavation,
				location);
	}

	@Override
	public CharSequence getSummary(Context context)
	{
		return context.getString(
				R.string.sr_details_single_picker_spinner_text_illegal_excavation);
	}

	@Override
	public CharSequence getHint(Context context)
	{
		return context.getString(R.string.sr_details_single_picker_error_illegal_excavation);
	}

	@Override
	protected String getPickerKey()
	{
		// The picker and the summary lookup in getItemText share this key.
		return "LA311_ILLEGAL_EXCAVATION_LOC";
	}
}
