/*
 * Shows a truck complaint request as one detail row per complaint item, with the complaint type in
 * textOne and the other text views hidden. The type code is resolved through a
 * TruckComplaintTypeDao and formatted with the inherited itemTypeFormat, with the inherited
 * notAvailableText as the fallback.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.complaints.TruckComplaintDetail;
import org.dalrovio.myla311.dao.TruckComplaintTypeDao;
import org.dalrovio.myla311.model2.PlainItem2;
import org.dalrovio.myla311.servicerequest2.TruckComplaintRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class SrTypeListAdapter extends BaseDetailsAdapter<TruckComplaintRequest> {

	/*************************************************************************************************************
	 * Constructor.
	 *************************************************************************************************************/
	public SrTypeListAdapter(final TruckComplaintRequest model) {
		super(model);
	}

	@Override
	public int getItemCount() {
		return getCount();
	}

	/*************************************************************************************************************
	 * BaseDetailsAdapter Overrides.
	 *************************************************************************************************************/
	@Override
	public int getCount() {
		return model.getTruckComplaintItemList().getTruckComplaintItems().size();
	}

	@Override
	public void bindViewHolder(final DuplicateServiceRequestAdapter.DetailRowViewHolder holder, final int position) {
		// Positions past the end of the list leave the holder unchanged.
		if (position < model.getTruckComplaintItemList().getTruckComplaintItems().size()) {
			final TruckComplaintDetail truckComplaintDetail = getItem(position);
			String problemType = truckComplaintDetail.getTruckComplaintType();
			// A new DAO is created on every bind call.
			final TruckComplaintTypeDao truckComplaintTypeDao = new TruckComplaintTypeDao();
			// The not-available fallback is applied before the lookup, so an empty code is looked
			// up as that text and, without a match, shown as it. A code "T1" with a match shows
			// its display value; without one it shows "T1".
			problemType = ViewUtils.firstNonEmpty(problemType, notAvailableText);
			final PlainItem2 foundTypeItem = truckComplaintTypeDao.findByItemId(problemType);
			if (foundTypeItem != null)
				problemType = foundTypeItem.getItemValue();
			holder.textOne.setText(String.format(itemTypeFormat, problemType));
			holder.textOne.setVisibility(View.VISIBLE);

			holder.textTwo.setVisibility(View.GONE);
			holder.textThree.setVisibility(View.GONE);
			holder.textFour.setVisibility(View.GONE);
			holder.textFive.setVisibility(View.GONE);
		}
	}

	/**
	 * Casts the list element; position must be below getCount.
	 */
	public TruckComplaintDetail getItem(final int position) {
		final TruckComplaintDetail duplicatePark =
				(TruckComplaintDetail) model.getTruckComplaintItemList().getTruckComplaintItems().get(position);
		return duplicatePark;
	}
}
