/*
 * Detail adapter for waste assessment requests. It reports no rows, and bindViewHolder fills
 * textOne with a fixed waste assessment label formatted by the inherited itemTypeFormat and hides
 * the other text views.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.servicerequest2.WasteAssessmentRequest;

public class WasteAssessmentAdapter extends BaseDetailsAdapter<WasteAssessmentRequest> {

	/*************************************************************************************************************
	 * Constructor.
	 *************************************************************************************************************/
	public WasteAssessmentAdapter(final WasteAssessmentRequest model) {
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
		// Zero, whatever the model's waste assessment list holds.
		return 0;
	}

	@Override
	public void bindViewHolder(final DuplicateServiceRequestAdapter.DetailRowViewHolder holder, final int position) {
		if (position < model.getWasteAssessmentItemList().getWasteAssessmentItems().size()) {
			// The label is a fixed literal, not a value from the item; binding happens only for
			// positions inside the item list.
			holder.textOne.setText(String.format(itemTypeFormat, "Waste Assessment"));
			holder.textOne.setVisibility(View.VISIBLE);

			holder.textTwo.setVisibility(View.GONE);
			holder.textThree.setVisibility(View.GONE);
			holder.textFour.setVisibility(View.GONE);
			holder.textFive.setVisibility(View.GONE);
		}
	}

}
