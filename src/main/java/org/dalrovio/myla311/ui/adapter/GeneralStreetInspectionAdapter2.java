/*
 * Supplies one detail row per general street inspection item of a request, with all of its text in
 * the fifth line of the shared five-line DetailRowViewHolder. Stored ids are turned into display
 * values through two picker tables before they go into format strings. The master table resolves
 * the inspection type, and the detail table resolves locations and problems.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.StreetInspectionDetails;
import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.GeneralStreetInspectionRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

public class GeneralStreetInspectionAdapter2 extends BaseDetailsAdapter2<GeneralStreetInspectionRequest>
{
	private final DoublePickerDao doublePickerParentItemDao;
	private final DoublePickerDetailDao doublePickerChildItemDao;
	
	public GeneralStreetInspectionAdapter2(GeneralStreetInspectionRequest model)
	{
		super(model);
		// Each DAO is bound to one named picker table: the master table for inspection types, the
		// detail table for the second-level answers.
		doublePickerParentItemDao = new DoublePickerDao("LA311_GENERAL_INSPECTION_TYPE_MASTER");
		doublePickerChildItemDao = new DoublePickerDetailDao("LA311_GENERAL_INSPECTION_TYPE_DETAIL");
	}
	
	/**
	 * Reports the same number as getCount, which is the size of the request's inspection list.
	 */
	@Override
	public int getItemCount()
	{
		return getCount();
	}
	
	/**
	 * Builds the row text from the raw inspection type id, with the type line always first. Metal
	 * Plates, Access Ramp, Oil Spill and Water Blowout add a second line after a newline, holding
	 * their own field translated through the detail table, or left as stored when no row is found.
	 * Other puts the type and the free text into one format, and any unlisted type gives an empty
	 * string.
	 */
	private String formatDetails(StreetInspectionDetails item)
	{
		String details = "";
		String inspectionType = item.getInspectionType();
		String type = inspectionType;
		// Falls back to the stored id when the master table has no matching row.
		SerializableFlaggedItem parentItem = doublePickerParentItemDao.findByItemId(type);
		if (null != parentItem)
			type = parentItem.getItemValue();
		
		// The switch tests the stored id, not the translated display value, so the case labels
		// must match the ids kept on the item.
		switch (inspectionType)
		{
			case "Metal Plates":
				details = details + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type, type);
				String location = item.getMetalPlateLocation();
				ParentItem childItem = doublePickerChildItemDao.findByItemId(location);
				if (null != childItem)
					location = childItem.getItemValue();
				details = details + "\n" + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_location,
						location);
				break;
			case "Access Ramp":
				details = details + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type, type);
				location = item.getAccessRampProblem();
				childItem = doublePickerChildItemDao.findByItemId(location);
				if (null != childItem)
					location = childItem.getItemValue();
				details = details + "\n" + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_problem,
						location);
				break;
			case "Maintenance Cover":
				details = details + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type, type);
				break;
			case "Stairway/Pedestrian Tunnel":
				details = details + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type, type);
				break;
			case "Oil Spill":
				details = details + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type, type);
				location = item.getOilSpillLocation();
				childItem = doublePickerChildItemDao.findByItemId(location);
				if (null != childItem)
					location = childItem.getItemValue();
				details = details + "\n" + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_location,
						location);
				break;
			case "Catch Basins":
				details = details + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type, type);
				break;
			case "Water Blowout":
				details = details + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type, type);
				location = item.getWaterBlowoutLocation();
				childItem = doublePickerChildItemDao.findByItemId(location);
				if (null != childItem)
					location = childItem.getItemValue();
				details = details + "\n" + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_location,
						location);
				break;
			// Formats the type together with the user's own description in a single line.
			case "Other":
				details = details + ResourceUtils.getFormattedString(
						R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_other,
						type,
						item.getOtherInspection());
				break;
		}
		return details;
	}
	
	@Override
	public int getCount()
	{
		return model.getGeneralStreetInspectionItemList().getGeneralStreetInspectionItems().size();
	}
	
	@Override
	public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position)
	{
		// A position past the end leaves the holder as it was.
		if (position < model.getGeneralStreetInspectionItemList().getGeneralStreetInspectionItems().size())
		{
			StreetInspectionDetails item = getItem(position);
			
			// The holder has five lines; this adapter hides the first four and shows only the
			// fifth.
			holder.textOne.setVisibility(View.GONE);
			holder.textTwo.setVisibility(View.GONE);
			holder.textThree.setVisibility(View.GONE);
			holder.textFour.setVisibility(View.GONE);
			String baseText = formatDetails(item);
			holder.textFive.setText(baseText);
			holder.textFive.setVisibility(View.VISIBLE);
		}
	}
	
	public StreetInspectionDetails getItem(int position)
	{
		return model.getGeneralStreetInspectionItemList().getGeneralStreetInspectionItems().get(position);
	}
}
