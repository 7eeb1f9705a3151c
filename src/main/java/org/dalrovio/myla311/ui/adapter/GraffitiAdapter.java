/*
 * Summarises a whole graffiti request as a single list row. buildDetailsText joins the surfaces,
 * the removal methods, the first-floor and mural answers and the contact type into one text block,
 * with blank lines between the parts. Stored ids become display text through the lookup DAOs, and
 * the raw id is kept when no row is found. initialize must run before createViewHolder or
 * bindViewHolder, because it sets the inflater and the DAOs.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.GraffitiList;
import org.dalrovio.myla311.servicerequest2.GraffitiRequest;
import org.dalrovio.myla311.dao.GraffitiContactTypeDao;
import org.dalrovio.myla311.dao.GraffitiOnDao;
import org.dalrovio.myla311.dao.SuggestedRemMethodDao;
import org.dalrovio.myla311.model2.NamedItem2;
import org.dalrovio.myla311.model2.OtherRequiredItem;
import org.dalrovio.myla311.model2.PromptableItem;
import org.dalrovio.myla311.utils.ResourceUtils;

public class GraffitiAdapter
		extends BaseListAdapter2<GraffitiRequest, GraffitiAdapter.ViewHolder>
{
	private final List<org.dalrovio.myla311.complaints.GraffitiRequest> graffitiItems;
	private LayoutInflater layoutInflater;
	private String strNotAvailable;
	private SuggestedRemMethodDao graffitiRemovalMethodDao;
	private GraffitiContactTypeDao graffitiContactTypeDao;
	private GraffitiOnDao graffitiLocationDao;
	
	private GraffitiList graffitiItemList;
	
	public GraffitiAdapter(GraffitiRequest model)
	{
		super(model);
		// Cached from the model once; getItem reads only its first entry.
		graffitiItems = getModel().getGraffitiItemList().getGraffitiItems();
	}
	
	@Override
	public void initialize(Context context)
	{
		layoutInflater = LayoutInflater.from(context);
		strNotAvailable = context.getString(R.string.common_not_available);
		graffitiRemovalMethodDao = new SuggestedRemMethodDao();
		graffitiContactTypeDao = new GraffitiContactTypeDao();
		graffitiLocationDao = new GraffitiOnDao();
	}
	
	/**
	 * Ignores position and always returns the first graffiti item; getCount is 1, so that is the
	 * only row bound.
	 */
	@Override
	public org.dalrovio.myla311.complaints.GraffitiRequest getItem(int position)
	{
		return graffitiItems.get(0);
	}
	
	private String buildDetailsText(org.dalrovio.myla311.complaints.GraffitiRequest item)
	{
		// The request list supplies separate item lists for surfaces and for removal methods, and
		// both are read regardless of which item was passed in.
		GraffitiList requestList = model.getGraffitiItemList();
		
		List<org.dalrovio.myla311.complaints.GraffitiRequest> locationItems = requestList.getItemsWithGraffitiOn();
		List<org.dalrovio.myla311.complaints.GraffitiRequest> removalItems = requestList.getItemsWithRemovalMethod();
		
		String contactTypeStr = item.getContactType();
		NamedItem2 contactType = graffitiContactTypeDao.findByItemId(contactTypeStr);
		
		// Only a contact type found in the DAO is wrapped in its format string; otherwise the raw
		// stored value is appended as it is.
		if(contactType != null)
			contactTypeStr = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_graffiti_contact_type,contactType.getItemValue()) ;
		
		String removalDetailsStr = ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_Removal_method) + " ";
		
		for (int i = 0; i < removalItems.size(); ++i)
		{
			org.dalrovio.myla311.complaints.GraffitiRequest currentItem = removalItems.get(i);
			PromptableItem currentRemovalMethod = graffitiRemovalMethodDao.findByItemId(currentItem.getRemovalMethod());
			if(currentRemovalMethod != null)
			{
				// The first index adds no separator and each later one adds a comma, so two found
				// methods read as label, first method, comma, second method.
				if(i == 0)
					removalDetailsStr = removalDetailsStr + currentRemovalMethod.getItemValue();
				else
					removalDetailsStr = removalDetailsStr + ", " + currentRemovalMethod.getItemValue();
			}
			// The paint colour is read from item, not currentItem, so every removal entry whose
			// method id is Paint gets the same colour suffix after a dash.
			PromptableItem currentPaintColor = graffitiRemovalMethodDao.findByItemId(item.getGraffitiPaintColor());
			if(currentPaintColor != null && currentItem.getRemovalMethod().equals("Paint"))
			{
				removalDetailsStr = removalDetailsStr + " - " + currentPaintColor.getItemValue();
			}
		}
		
		String specialCasesStr = ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_special_cases) + " ";
		
		String firstFloorValue = item.getFirstFloorCase();
		String muralValue = item.getMuralCase();
		
		// Both special-case answers go through the removal-method DAO and keep the stored value
		// when nothing matches. Y then picks the yes string and any other value the no string,
		// each on its own line.
		PromptableItem firstFloorRow = graffitiRemovalMethodDao.findByItemId(firstFloorValue);
		if(firstFloorRow != null)
			firstFloorValue = firstFloorRow.getItemValue();
		
		PromptableItem muralRow = graffitiRemovalMethodDao.findByItemId(muralValue);
		if(muralRow != null)
			muralValue = muralRow.getItemValue();
		
		if(firstFloorValue.equals("Y"))
			specialCasesStr = specialCasesStr + "\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_first_floor_case_yes);
		else
			specialCasesStr = specialCasesStr + "\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_first_floor_case_no);
		
		if(muralValue.equals("Y"))
			specialCasesStr = specialCasesStr + "\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_mural_case_yes);
		else
			specialCasesStr = specialCasesStr + "\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_mural_case_no);
		
		String locationDetailsStr = ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_location) + " ";
		
		// Surface names are joined the same way as removal methods, with a comma before every
		// index after the first.
		for (int i = 0; i < locationItems.size(); ++i)
		{
			org.dalrovio.myla311.complaints.GraffitiRequest currentItem = locationItems.get(i);
			
			OtherRequiredItem currentLocation = graffitiLocationDao.findByItemId(currentItem.getGraffitiOn());
			
			if(currentLocation != null) {
				if(i == 0)
					locationDetailsStr = locationDetailsStr + currentLocation.getItemValue();
				else
					locationDetailsStr = locationDetailsStr + ", " + currentLocation.getItemValue();
			}
			
			String other = currentItem.getOtherGraffitiSurface();
			
			
			// Only surfaces whose id is Other carry free text, which is appended after a dash when
			// present.
			if(currentItem.getGraffitiOn().equals("Other"))
			{
				if(other != null)
					locationDetailsStr = locationDetailsStr + " - " + other;
			}
			
		}
		
		// Block order is surfaces, removal methods, special cases, then contact type.
		String fullDetails = "";
		fullDetails = locationDetailsStr + "\n\n";
		fullDetails = fullDetails + removalDetailsStr + "\n\n";
		fullDetails = fullDetails + specialCasesStr + "\n\n";
		fullDetails = fullDetails + contactTypeStr;
		
		return fullDetails;
		
	}
	
	@Override
	public void bindViewHolder(ViewHolder holder, int position)
	{
		org.dalrovio.myla311.complaints.GraffitiRequest item = getItem(position);
		
		String detailStr = buildDetailsText(item);
		holder.textDetails.setText(detailStr);
		holder.textDetails.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The whole request collapses into one row.
	 */
	@Override
	public int getCount()
	{
		return 1;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public ViewHolder createViewHolder(ViewGroup parent, int viewType)
	{
		final View view = layoutInflater.inflate(
				R.layout.list_item_duplicate_details_graffiti_item,
				parent,
				false);
		final ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.textDetails = (TextView) view.findViewById(R.id.textDetails);
		return viewHolder;
	}
	
	/**
	 * textDetails is set by createViewHolder right after construction, not by the constructor.
	 */
	class ViewHolder extends ViewHolderBaseAdapter.BaseViewHolder
	{
		private TextView textDetails;
		
		public ViewHolder(View view)
		{
			super(view);
		}
	}
}
