/*
 * Supplies one detail row per park homelessness problem of a request, using only the first of the
 * five lines of DetailRowViewHolder to show the problem type. attach must run first, since it
 * loads the format string, the not-available text and the DAO that bindViewHolder uses.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.ParkProblemDetails;
import org.dalrovio.myla311.dao.ParkHomelessnessDao;
import org.dalrovio.myla311.model2.ItemOptionWithFlag;
import org.dalrovio.myla311.servicerequest2.ParkHomelessnessRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class ParkHomelessnessAdapter2 extends BaseDetailsAdapter2<ParkHomelessnessRequest>
{
	protected String problemTypeFormat;
	protected String notAvailableText;
	private ParkHomelessnessDao parkHomelessnessDao;
	
	public ParkHomelessnessAdapter2(ParkHomelessnessRequest model)
	{
		super(model);
	}
	
	@Override
	public int getItemCount()
	{
		return getCount();
	}
	
	@Override
	public void attach(Context context)
	{
		super.attach(context);
		problemTypeFormat =
				context.getString(R.string.sr_duplicate_list_item_str_format_park_problem_type);
		notAvailableText = context.getString(R.string.common_not_available);
		parkHomelessnessDao = new ParkHomelessnessDao();
	}
	
	@Override
	public int getCount()
	{
		return model.getParkHomelessnessItemList().getParkHomelessnessItems().size();
	}
	
	@Override
	public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position)
	{
		// A position past the end leaves the holder untouched.
		if (position < model.getParkHomelessnessItemList().getParkHomelessnessItems().size())
		{
			ParkProblemDetails item = getItem(position);
			String itemName = item.getProblemType();
			
			// Translates the stored id to its display value, keeping the id when no row matches.
			// firstNonEmpty then chooses between that and the not-available text before the result
			// fills the problem type format.
			ItemOptionWithFlag problemType = parkHomelessnessDao.findByItemId(itemName);
			
			String problem = ViewUtils.firstNonEmpty(
					(problemType != null) ? problemType.getItemValue() : itemName,
					notAvailableText);
			holder.textOne.setText(String.format(problemTypeFormat, problem));
			holder.textOne.setVisibility(View.VISIBLE);
			
			// Lines two to five are hidden so that a reused holder shows only this line.
			holder.textTwo.setVisibility(View.GONE);
			holder.textThree.setVisibility(View.GONE);
			holder.textFour.setVisibility(View.GONE);
			holder.textFive.setVisibility(View.GONE);
		}
	}
	
	public ParkProblemDetails getItem(int position)
	{
		return model.getParkHomelessnessItemList().getParkHomelessnessItems().get(position);
	}
}
