/*
 * Fills duplicate-details rows for a public street receptacle request, one row per receptacle.
 * Each row shows the receptacle type, subtype and problem type in the first, third and fifth text
 * views and hides the second and fourth. Missing values fall back to a not-available string. The
 * problem type code is mapped to a display value through a DAO that attach creates.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.PublicStreetReceptaclesDao;
import org.dalrovio.myla311.model2.ItemOptionRecord;
import org.dalrovio.myla311.servicerequest2.PublicStreetReceptaclesRequest;
import org.dalrovio.myla311.complaints.PublicStreetReceptacle;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class PublicStreetReceptacleAdapter extends BaseDetailsAdapter2<PublicStreetReceptaclesRequest> {

    private PublicStreetReceptaclesDao publicStreetReceptaclesTypeDao;
    /**
     * Set in attach; binding before attach passes null as the fallback text.
     */
    protected String notAvailableText;

    public PublicStreetReceptacleAdapter(PublicStreetReceptaclesRequest model) {
        super(model);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @CallSuper
    @Override
    public void attach(Context context) {
        super.attach(context);

        notAvailableText = context.getString(R.string.common_not_available);

        // Created here, not in the constructor, so the problem type lookup is only available after
        // attach.
        publicStreetReceptaclesTypeDao = new PublicStreetReceptaclesDao();
    }

    @Override
    public int getCount() {
        return model.getPublicStreetReceptaclesItemList().getPublicStreetReceptaclesItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder viewHolder, int position) {
        // Positions past the end of the list leave the row untouched.
        if (position < model.getPublicStreetReceptaclesItemList().getPublicStreetReceptaclesItems().size()) {
            PublicStreetReceptacle psr = getReceptacleAt(position);
            String data = ViewUtils.firstNonEmpty(psr.getReceptacleType(), notAvailableText);
            viewHolder.textOne.setText(ResourceUtils
                    .getFormattedString(R.string.sr_duplicate_details_list_item_str_format_public_street_receptacle_receptacle_type,
                            data));
            viewHolder.textOne.setVisibility(View.VISIBLE);
            viewHolder.textTwo.setVisibility(View.GONE);

            data = ViewUtils.firstNonEmpty(psr.getReceptacleSubType(), notAvailableText);
            viewHolder.textThree.setText(ResourceUtils
                    .getFormattedString(R.string.sr_duplicate_details_list_item_str_format_public_street_receptacle_receptacle_sub_type,
                            data));
            viewHolder.textThree.setVisibility(View.VISIBLE);
            viewHolder.textFour.setVisibility(View.GONE);
            String problemType = psr.getProblemRequestType();
            // Before attach the DAO is null, and the raw problem type code is shown.
            if (publicStreetReceptaclesTypeDao != null) {
                ItemOptionRecord hcObj = publicStreetReceptaclesTypeDao.findByItemId(problemType);
                if (hcObj != null) {
                    problemType = hcObj.getItemValue();
                }

            }
            // For example, a code with no DAO entry is shown as the raw code, and a missing one is
            // replaced by the not-available text.
            data = ViewUtils.firstNonEmpty(problemType, notAvailableText);
            viewHolder.textFive.setText(ResourceUtils
                    .getFormattedString(R.string.sr_duplicate_details_list_item_str_format_public_street_receptacle_problem_type,
                            data));
            viewHolder.textFive.setVisibility(View.VISIBLE);
        }
    }

    public PublicStreetReceptacle getReceptacleAt(int position) {
        return model.getPublicStreetReceptaclesItemList().getPublicStreetReceptaclesItems().get(position);
    }
}
