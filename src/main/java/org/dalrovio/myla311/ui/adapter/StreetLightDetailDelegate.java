/*
 * Fills generic five-line detail rows for a single-streetlight request, one row per issue, with
 * the problem type on the first line and the other lines hidden. attach must run before binding,
 * because it loads the format string, the not-available text and the picker DAO for the
 * problem-type table, and all three are used without null checks.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.StreetlightIssue;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.SingleStreetLightRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class StreetLightDetailDelegate extends BaseDetailsAdapter2<SingleStreetLightRequest> {

    /**
     * This is a format with one slot for the problem type, and attach sets it.
     */
    protected String formatText;
    protected String notAvailableText;


    private SinglePickerDao singlePickerItemDao;

    public StreetLightDetailDelegate(SingleStreetLightRequest model) {
        super(model);
    }

    @Override
    public int getItemCount() {
        // Both counts return the size of the issue list.
        return getCount();
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        formatText = context.getString(R.string.sr_duplicate_list_item_str_format_single_streetlight_prob_type);
        notAvailableText = context.getString(R.string.common_not_available);

        singlePickerItemDao = new SinglePickerDao("LA311_S_STREET_LIGHT_PROB_TYPE");
    }

    @Override
    public int getCount() {
        return model.getSingleStreetlightItemList().getSingleStreetlightItems().size();
    }


    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // A position at or past the end of the issue list leaves the row untouched.
        if (position < model.getSingleStreetlightItemList().getSingleStreetlightItems().size()) {
            StreetlightIssue item = getItemAt(position);

            String damage = item.getDamage();
            // A damage code with no lookup entry is shown raw, and the not-available text is then
            // passed as its fallback.
            ItemOptionSerializable probType = singlePickerItemDao.findByItemId(damage);
            if (probType != null) {
                damage = probType.getItemValue();
            }

            damage = ViewUtils.firstNonEmpty(damage, notAvailableText);

            holder.textOne.setText(String.format(formatText, damage));
            holder.textOne.setVisibility(View.VISIBLE);

            // Hide the other rows
            holder.textTwo.setVisibility(View.GONE);
            holder.textThree.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    /**
     * There is no bounds check here, and bindViewHolder calls this only after its own size check.
     */
    public StreetlightIssue getItemAt(int position) {
        return model.getSingleStreetlightItemList().getSingleStreetlightItems().get(position);
    }

}
