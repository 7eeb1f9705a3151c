/*
 * Shows a park, trees or animals request as one detail row per issue. textOne holds the problem
 * type and textThree the issue type when one is set; the other text views are hidden. Both values
 * are codes, resolved through the first and second picker DAOs and formatted with strings that
 * attach loads, so attach must run before bindViewHolder.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.ParkTreesAnimalsIssue;
import org.dalrovio.myla311.dao.ParkTreesAnimalsFirstPickerDao;
import org.dalrovio.myla311.dao.ParkTreesAnimalsSecondPickerDao;
import org.dalrovio.myla311.model2.FlaggedItem;
import org.dalrovio.myla311.model2.FlaggedItemBase;
import org.dalrovio.myla311.servicerequest2.ParkTreesAnimalsRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class ParkTreesAdapter extends BaseDetailsAdapter2<ParkTreesAnimalsRequest> {


	protected String strNotAvailable;
	/**
	 * One-slot format strings; each receives a resolved description in bindViewHolder.
	 */
	protected String problemTypeFormat;
	protected String issueTypeFormat;
	private ParkTreesAnimalsFirstPickerDao parkTreesAnimalsFirstPickerDao;
	private ParkTreesAnimalsSecondPickerDao parkTreesAnimalsSecondPickerDao;

	/*************************************************************************************************************
	 * Constructor.
	 *************************************************************************************************************/
	public ParkTreesAdapter(final ParkTreesAnimalsRequest model) {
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
	public void attach(final Context context) {
		super.attach(context);
		problemTypeFormat = context.getString(R.string.sr_duplicate_list_item_str_format_park_problem_type);
		issueTypeFormat = context.getString(R.string.sr_duplicate_list_item_str_format_park_issue_type);
		strNotAvailable = context.getString(R.string.common_not_available);
		parkTreesAnimalsFirstPickerDao = new ParkTreesAnimalsFirstPickerDao();
		parkTreesAnimalsSecondPickerDao = new ParkTreesAnimalsSecondPickerDao();
	}

	/*************************************************************************************************************
	 * BaseDetailsAdapter Overrides.
	 *************************************************************************************************************/
	@Override
	public int getCount() {
		// One row per issue in the model's list.
		return model.getParkTreesAnimalsItemList().getParkTreesAnimalsItems().size();
	}

	@Override
	public void bindViewHolder(final DuplicateServiceRequestAdapter.DetailRowViewHolder holder, final int position) {
		// Positions past the end of the list leave the holder unchanged.
		if (position < model.getParkTreesAnimalsItemList().getParkTreesAnimalsItems().size()) {
			final ParkTreesAnimalsIssue parkTreesAnimalsIssue = getItem(position);
			String problemType = parkTreesAnimalsIssue.getProblemType();
			// Resolve, then fall back. A code with a match shows its display value, an unmatched
			// code such as "X" is shown as "X", and an empty result becomes the not-available text
			// before formatting.
			FlaggedItem foundItem = parkTreesAnimalsFirstPickerDao.findByItemId(problemType);
			String problemTypeDescription = foundItem != null ? foundItem.getItemValue() : problemType;
			problemTypeDescription = ViewUtils.firstNonEmpty(problemTypeDescription, strNotAvailable);
			holder.textOne.setText(String.format(problemTypeFormat, problemTypeDescription));
			holder.textOne.setVisibility(View.VISIBLE);

			// The issue-type line is optional: a blank issue type hides textThree. Both branches
			// set its visibility, so the row never depends on what the holder showed before.
			if (!StringUtils.isBlank(parkTreesAnimalsIssue.getIssueType())) {
				String issueType = parkTreesAnimalsIssue.getIssueType();
				FlaggedItemBase foundSecondItem = parkTreesAnimalsSecondPickerDao.findByItemId(issueType);
				String issueTypeDescription = foundSecondItem != null ? foundSecondItem.getItemValue() : issueType;
				issueTypeDescription = ViewUtils.firstNonEmpty(issueTypeDescription, strNotAvailable);
				holder.textThree.setText(String.format(issueTypeFormat, issueTypeDescription));
				holder.textThree.setVisibility(View.VISIBLE);
			} else {
				holder.textThree.setVisibility(View.GONE);
			}

			holder.textTwo.setVisibility(View.GONE);
			holder.textFour.setVisibility(View.GONE);
			holder.textFive.setVisibility(View.GONE);

		}
	}

	/**
	 * Casts the list element; position must be below getCount.
	 */
	public ParkTreesAnimalsIssue getItem(final int position) {
		final ParkTreesAnimalsIssue duplicatePark =
				(ParkTreesAnimalsIssue) model.getParkTreesAnimalsItemList().getParkTreesAnimalsItems().get(position);
		return duplicatePark;
	}
}
