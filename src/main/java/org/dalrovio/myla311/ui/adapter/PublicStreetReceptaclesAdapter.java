/*
 * Lists the public street receptacle items of a request, one row each with receptacle type,
 * sub-type and problem type. initialize, which needs a Context, loads the three format strings and
 * the not-available text and creates the lookup DAO. It must come before createViewHolder and
 * bindViewHolder, which use the inflater and those strings. Only the problem type is translated
 * through the DAO; receptacle type and sub-type are shown as stored. Each value falls back to the
 * not-available text when empty before it is put into its format string.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.PublicStreetReceptaclesDao;
import org.dalrovio.myla311.model2.ItemOptionRecord;
import org.dalrovio.myla311.servicerequest2.PublicStreetReceptaclesRequest;
import org.dalrovio.myla311.complaints.PublicStreetReceptacle;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.List;

public class PublicStreetReceptaclesAdapter extends BaseListAdapter2<PublicStreetReceptaclesRequest, PublicStreetReceptaclesAdapter.ReceptacleViewHolder> {

    private final List<PublicStreetReceptacle> publicStreetReceptaclesItems;
    private PublicStreetReceptaclesDao publicStreetReceptaclesTypeDao;
    private LayoutInflater layoutInflater;
    private String strReceptacleType;
    private String strReceptacleSubType;
    private String strProblemType;
    private String strNotAvailable;

    public PublicStreetReceptaclesAdapter(PublicStreetReceptaclesRequest publicStreetReceptaclesRequest) {
        super(publicStreetReceptaclesRequest);
        // Taken from the request once, here; count, item and bind lookups all use this field.
        publicStreetReceptaclesItems = publicStreetReceptaclesRequest.getPublicStreetReceptaclesItemList().getPublicStreetReceptaclesItems();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strReceptacleType = context.getString(R.string.sr_duplicate_details_list_item_str_format_public_street_receptacle_receptacle_type);
        strReceptacleSubType = context.getString(R.string.sr_duplicate_details_list_item_str_format_public_street_receptacle_receptacle_sub_type);
        strProblemType = context.getString(R.string.sr_duplicate_details_list_item_str_format_public_street_receptacle_problem_type);
        strNotAvailable = context.getString(R.string.common_not_available);
        // The DAO is created only here, so it stays null until initialize runs.
        publicStreetReceptaclesTypeDao  = new PublicStreetReceptaclesDao();
    }

    @Override
    public PublicStreetReceptacle getItem(int position) {
        return publicStreetReceptaclesItems.get(position);
    }

    @Override
    public void bindViewHolder(ReceptacleViewHolder holder, int position) {
        PublicStreetReceptacle publicStreetReceptacle = getItem(position);
        String problemRequestType = publicStreetReceptacle.getProblemRequestType();
        PublicStreetReceptaclesDao publicStreetReceptaclesDao = publicStreetReceptaclesTypeDao;

        //attempt to lookup problem request type description
        if (publicStreetReceptaclesDao != null) {
            ItemOptionRecord problem = publicStreetReceptaclesDao.findByItemId(problemRequestType);
            if (problem != null) {
                // A miss leaves the stored id as the displayed value.
                problemRequestType = problem.getItemValue();
            }
        }

        String receptacleType = publicStreetReceptacle.getReceptacleType();
        receptacleType = ViewUtils.firstNonEmpty(receptacleType, strNotAvailable);
        // Each format string gets exactly one argument; String.format ignores extra arguments, so
        // a format with no placeholder would show no value.
        holder.textReceptacleType.setText(String.format(strReceptacleType, receptacleType));

        String receptacleSubType = publicStreetReceptacle.getReceptacleSubType();
        receptacleSubType = ViewUtils.firstNonEmpty(receptacleSubType, strNotAvailable);
        holder.textReceptacleSubType.setText(String.format(strReceptacleSubType, receptacleSubType));

        // The fallback is applied after the lookup, so an empty stored id that finds no entry
        // shows the not-available text.
        problemRequestType = ViewUtils.firstNonEmpty(problemRequestType, strNotAvailable);
        holder.textProblemType.setText(String.format(strProblemType, problemRequestType));
    }

    @Override
    public ReceptacleViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_receptacles_item,
                parent, false);
        ReceptacleViewHolder holder = new ReceptacleViewHolder(view);
        // Views are found once per holder here rather than on every bind.
        holder.textReceptacleType = (TextView) view.findViewById(R.id.textReceptacleType);
        holder.textReceptacleSubType = (TextView) view.findViewById(R.id.textReceptacleSubType);

        holder.textProblemType = (TextView) view.findViewById(R.id.textProblemType);
        return holder;
    }

    @Override
    public int getCount() {
        return publicStreetReceptaclesItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when items move.
        return position;
    }

    class ReceptacleViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textReceptacleType;
        private TextView textReceptacleSubType;
        private TextView textProblemType;


        public ReceptacleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
