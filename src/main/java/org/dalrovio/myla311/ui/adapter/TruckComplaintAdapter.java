/*
 * Shows each truck complaint detail of a request as a row with a type line, a franchisee line and
 * a company name line. The company name line appears only when a company name is given. Type and
 * franchisee ids go through their picker DAOs, which are built anew on each bind, and fall back to
 * the stored text when no row is found. initialize must run first, because it sets the inflater
 * and every format string.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.complaints.TruckComplaintDetail;
import org.dalrovio.myla311.dao.TruckComplaintFranchiseNameDao;
import org.dalrovio.myla311.dao.TruckComplaintTypeDao;
import org.dalrovio.myla311.model2.OtherRequiredFlagItem;
import org.dalrovio.myla311.model2.PlainItem2;
import org.dalrovio.myla311.servicerequest2.TruckComplaintRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class TruckComplaintAdapter
		extends BaseListAdapter2<TruckComplaintRequest, TruckComplaintAdapter.ViewHolder>
{
	/**
	 * Cached from the model at construction; every row reads this list.
	 */
	private final ArrayList<TruckComplaintDetail> truckComplaintItems;
	private LayoutInflater layoutInflater;
	private String strType;
	private String strFranchisee;
	private String strCompanyName;
	private String strNotAvailable;
	
	public TruckComplaintAdapter(TruckComplaintRequest model)
	{
		super(model);
		truckComplaintItems = getModel().getTruckComplaintItemList().getTruckComplaintItems();
	}
	
	@Override
	public void initialize(Context context)
	{
		layoutInflater = LayoutInflater.from(context);
		strType = context.getString(
				R.string.sr_duplicate_details_list_item_str_format_truck_complaint_type);
		strFranchisee = context.getString(
				R.string.sr_duplicate_details_list_item_str_format_truck_complaint_franchisee);
		strCompanyName = context.getString(
				R.string.sr_duplicate_details_list_item_str_format_truck_complaint_company_name);
		strNotAvailable = context.getString(R.string.common_not_available);
	}
	
	@Override
	public TruckComplaintDetail getItem(int position)
	{
		return truckComplaintItems.get(position);
	}
	
	@Override
	public void bindViewHolder(ViewHolder holder, int position)
	{
		TruckComplaintDetail item = getItem(position);
		
		TruckComplaintTypeDao truckComplaintTypeDao = new TruckComplaintTypeDao();
		TruckComplaintFranchiseNameDao truckComplaintFransiseeNameDao =
				new TruckComplaintFranchiseNameDao();
		
		// firstNonEmpty runs before the lookup. When it picks the not-available text, that text is
		// what the DAO is asked for and, if unmatched, what the line shows.
		String truckComplaintType =
				ViewUtils.firstNonEmpty(item.getTruckComplaintType(), strNotAvailable);
		PlainItem2 plainItemTruckComplaintType =
				truckComplaintTypeDao.findByItemId(truckComplaintType);
		
		String truckComplaintTypeStr = (plainItemTruckComplaintType != null) ?
				plainItemTruckComplaintType.getItemValue() :
				truckComplaintType;
		// The type and franchisee lines are never hidden here, so they keep the visibility the
		// layout gives them.
		holder.textType.setText(String.format(strType, truckComplaintTypeStr));
		
		// The franchisee follows the same order: fallback text first, then the lookup, then the
		// raw value when nothing matches.
		String frachisee = ViewUtils.firstNonEmpty(item.getFranchiseeName(), strNotAvailable);
		OtherRequiredFlagItem plainItemFranchiseName =
				truckComplaintFransiseeNameDao.findByItemId(frachisee);
		
		String frachiseeNameStr =
				(plainItemFranchiseName != null) ? plainItemFranchiseName.getItemValue() : frachisee;
		holder.textFranchisee.setText(String.format(strFranchisee, frachiseeNameStr));
		
		// The company name has no lookup. The line is hidden when the chosen value equals the
		// not-available text, which also hides a company whose name is exactly that text.
		String companyName = ViewUtils.firstNonEmpty(item.getCompanyName(), strNotAvailable);
		if (!companyName.equals(strNotAvailable))
		{
			holder.textCompanyName.setText(String.format(strCompanyName, companyName));
			holder.textCompanyName.setVisibility(View.VISIBLE);
		}
		else
			holder.textCompanyName.setVisibility(View.GONE);
	}
	
	@Override
	public int getCount()
	{
		return truckComplaintItems.size();
	}
	
	/**
	 * The id is the position, not a complaint key.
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
				R.layout.list_item_duplicate_details_truck_complaint, parent, false);
		final ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.textType = (TextView) view.findViewById(R.id.textType);
		viewHolder.textFranchisee = (TextView) view.findViewById(R.id.textFranchisee);
		viewHolder.textCompanyName = (TextView) view.findViewById(R.id.textCompanyName);
		return viewHolder;
	}
	
	/**
	 * The holder's three lines are assigned by createViewHolder right after construction.
	 */
	class ViewHolder extends ViewHolderBaseAdapter.BaseViewHolder
	{
		private TextView textType, textFranchisee, textCompanyName;
		
		public ViewHolder(View itemView)
		{
			super(itemView);
		}
	}
}
