/*
 * Lists each trees-and-animals issue of a park request as a row with three lines. The problem type
 * line is always shown, the issue type line only when the issue has one, and the facility line is
 * always hidden. Two picker DAOs turn stored ids into display names, one for the first level and
 * one for the second. initialize must run before rows are created or bound, since it sets the
 * inflater, the format strings and both DAOs.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.ParkTreesAnimalsIssue;
import org.dalrovio.myla311.dao.ParkTreesAnimalsFirstPickerDao;
import org.dalrovio.myla311.dao.ParkTreesAnimalsSecondPickerDao;
import org.dalrovio.myla311.model2.FlaggedItem;
import org.dalrovio.myla311.model2.FlaggedItemBase;
import org.dalrovio.myla311.servicerequest2.ParkTreesAnimalsRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class ParkTreesAnimalsAdapter
		extends
		BaseListAdapter2<ParkTreesAnimalsRequest, ParkTreesAnimalsAdapter.ViewHolder>
{
	private final List<ParkTreesAnimalsIssue> parkTreesAnimalsItems;
	private LayoutInflater layoutInflater;
	private String strProblemType;
	private String strIssueType;
	private String strNotAvailable;
	private ParkTreesAnimalsFirstPickerDao parkTreesAnimalsFirstPickerDao;
	private ParkTreesAnimalsSecondPickerDao parkTreesAnimalsSecondPickerDao;
	
	public ParkTreesAnimalsAdapter(ParkTreesAnimalsRequest model)
	{
		super(model);
		// Cached from the model when the adapter is built; getCount and getItem read this list.
		parkTreesAnimalsItems = getModel().getParkTreesAnimalsItemList().getParkTreesAnimalsItems();
	}
	
	@Override
	public void initialize(Context context)
	{
		layoutInflater = LayoutInflater.from(context);
		strProblemType = context.getString(R.string.sr_duplicate_details_list_item_str_format_park_problem_type);
		strIssueType = context.getString(R.string.sr_duplicate_details_list_item_str_format_park_issue_type);
		strNotAvailable = context.getString(R.string.common_not_available);
		parkTreesAnimalsFirstPickerDao = new ParkTreesAnimalsFirstPickerDao();
		parkTreesAnimalsSecondPickerDao = new ParkTreesAnimalsSecondPickerDao();
	}
	
	@Override
	public ParkTreesAnimalsIssue getItem(int position)
	{
		return parkTreesAnimalsItems.get(position);
	}
	
	@Override
	public void bindViewHolder(ViewHolder holder, int position)
	{
		ParkTreesAnimalsIssue item = getItem(position);
		
		String problemTypeStr = item.getProblemType();
		// The stored id is kept when the first picker has no match, then firstNonEmpty picks
		// between it and the not-available text before formatting.
		FlaggedItem parkProblemType = parkTreesAnimalsFirstPickerDao.findByItemId(problemTypeStr); //find parkProblemType by item id
		problemTypeStr = (parkProblemType != null) ? parkProblemType.getItemValue() : problemTypeStr;
		
		problemTypeStr = ViewUtils.firstNonEmpty(problemTypeStr,
				strNotAvailable);
		holder.textProblemType.setText(String.format(strProblemType,
				problemTypeStr));
		holder.textProblemType.setVisibility(View.VISIBLE);
		
		// A blank issue type hides the line instead of showing the not-available text, while the
		// problem type line is filled in either way.
		if (!StringUtils.isBlank(item.getIssueType()))
		{
			String issueTypeStr = item.getIssueType();
			// Resolved with the second picker, with the same fallback to the stored id.
			FlaggedItemBase parkIssueType = parkTreesAnimalsSecondPickerDao.findByItemId(issueTypeStr); //find parkIssueType by item id
			issueTypeStr =
					(parkIssueType != null) ? parkIssueType.getItemValue()
							: issueTypeStr;
			issueTypeStr = ViewUtils.firstNonEmpty(issueTypeStr,
					strNotAvailable);
			holder.textIssueType.setText(String.format(strIssueType,
					issueTypeStr));
			holder.textIssueType.setVisibility(View.VISIBLE);
		}
		else
			holder.textIssueType.setVisibility(View.GONE);
		
		// Hidden on every bind, because this adapter never fills the facility line.
		holder.textFacilityType.setVisibility(View.GONE);
	}
	
	@Override
	public int getCount()
	{
		return parkTreesAnimalsItems.size();
	}
	
	/**
	 * Ids are positions, so they do not stay with an issue if the list changes order.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public ViewHolder createViewHolder(ViewGroup parent, int viewType)
	{
		final View view = layoutInflater.inflate(
				R.layout.list_item_duplicate_details_park_items, parent, false);
		final ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.textFacilityType = (TextView) view
				.findViewById(R.id.textFacilityType);
		viewHolder.textProblemType = (TextView) view
				.findViewById(R.id.textProblemType);
		viewHolder.textIssueType = (TextView) view.findViewById(R.id.textIssueType);
		return viewHolder;
	}
	
	/**
	 * Its three lines are filled in by createViewHolder after construction.
	 */
	class ViewHolder extends ViewHolderBaseAdapter.BaseViewHolder
	{
		private TextView textFacilityType, textProblemType, textIssueType;
		
		public ViewHolder(View itemView)
		{
			super(itemView);
		}
	}
}
