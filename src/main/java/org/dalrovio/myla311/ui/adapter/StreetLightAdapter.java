/*
 * Builds the detail rows for a multiple-streetlight request, one per issue item. textOne shows the
 * problem type, textThree the number of affected lights, and the other text views are hidden.
 * attach must run before binding, because it loads both format strings, the not-available text and
 * the lookup DAO.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.MultipleStreetLightRequest;
import org.dalrovio.myla311.complaints.MultipleStreetlightIssueItem;
import org.dalrovio.myla311.utils.ViewUtils;

public class StreetLightAdapter extends BaseDetailsAdapter2<MultipleStreetLightRequest> {
    private DoublePickerDao doublePickerParentItemDao;

    protected String probTypeFormat;
    protected String affectedCountFormat;
    protected String notAvailableText;

    public StreetLightAdapter(MultipleStreetLightRequest request) {
        super(request);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        probTypeFormat = context.getString(R.string.sr_duplicate_list_item_str_format_multiple_streetlight_prob_type);
        affectedCountFormat = context.getString(R.string.sr_duplicate_list_item_str_format_multiple_streetlight_affected_count);
        notAvailableText = context.getString(R.string.common_not_available);

        // The DAO is made once per attach and reused by every bind.
        doublePickerParentItemDao = new DoublePickerDao("LA311_M_STREET_LIGHT_PROB_TYPE");
    }

    @Override
    public int getCount() {
        return model.getMultipleStreetlightItemList().getMultipleStreetlightIssueItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // Positions past the end of the issue list leave the holder untouched.
        if (position < model.getMultipleStreetlightItemList().getMultipleStreetlightIssueItems().size()) {
            MultipleStreetlightIssueItem item = getItemAt(position);

            // A missing light count is shown as the not-available text inside the count format.
            String affectedCount = ViewUtils.firstNonEmpty(item.getNumberOfLights(), notAvailableText);
            holder.textThree.setText(String.format(affectedCountFormat, affectedCount));
            holder.textThree.setVisibility(View.VISIBLE);

            String probType = item.getResolvedStreetlightsProblemType();
            // The problem type id is resolved to its display label, and an id with no entry stays
            // as the raw id. firstNonEmpty then substitutes the not-available text when nothing
            // usable remains.
            SerializableFlaggedItem doublePicker = doublePickerParentItemDao.findByItemId(probType);
            probType = doublePicker != null ? doublePicker.getItemValue() : probType;
            probType = ViewUtils.firstNonEmpty(probType, notAvailableText);
            holder.textOne.setText(String.format(probTypeFormat, probType));
            holder.textOne.setVisibility(View.VISIBLE);

            // Hiding these on every bind clears any visibility a reused holder may carry from an
            // earlier row.
            holder.textTwo.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    public MultipleStreetlightIssueItem getItemAt(int position) {
        return model.getMultipleStreetlightItemList().getMultipleStreetlightIssueItems().get(position);
    }
}
