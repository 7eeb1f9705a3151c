/*
 * Lists the problems of a ParkHomelessnessRequest, one row per problem, showing only the problem
 * type. The code is turned into display text through ParkHomelessnessDao, with the raw code as
 * fallback. The facility and issue fields of the shared park row layout are hidden. initialize
 * must run before rows are created or bound.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.ParkHomelessnessDao;
import org.dalrovio.myla311.model2.ItemOptionWithFlag;
import org.dalrovio.myla311.servicerequest2.ParkHomelessnessRequest;
import org.dalrovio.myla311.complaints.ParkProblemDetails;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.List;

public class ParkHomelessnessAdapter extends BaseListAdapter2<ParkHomelessnessRequest, ParkHomelessnessAdapter.ParkHomelessnessHolder> {

    /**
     * Taken from the request once at construction. getCount and getItem always read this list.
     */
    private final List<ParkProblemDetails> parkHomelessnessItems;

    private LayoutInflater layoutInflater;

    private String strProblemType;
    private String strNotAvailable;

    private ParkHomelessnessDao parkHomelessnessDao;

    public ParkHomelessnessAdapter(ParkHomelessnessRequest parkHomelessnessRequest) {
        super(parkHomelessnessRequest);
        parkHomelessnessItems = getModel().getParkHomelessnessItemList().getParkHomelessnessItems();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);

        strProblemType = context.getString(R.string.sr_duplicate_details_list_item_str_format_park_problem_type);
        strNotAvailable = context.getString(R.string.common_not_available);

        parkHomelessnessDao = new ParkHomelessnessDao();
    }

    @Override
    public ParkProblemDetails getItem(int pos) {
        return parkHomelessnessItems.get(pos);
    }

    @Override
    public void bindViewHolder(ParkHomelessnessHolder holder, int pos) {
        ParkProblemDetails item = getItem(pos);
        String problemType = item.getProblemType();
        // A null lookup result means no table row for the code, so the raw code is passed on
        // instead of a display value.
        ItemOptionWithFlag parkProblemItem = parkHomelessnessDao.findByItemId(problemType);
        String pValue = ViewUtils.firstNonEmpty((parkProblemItem != null) ? parkProblemItem.getItemValue() : problemType, strNotAvailable);
        holder.textProblemType.setText(String.format(strProblemType, pValue));
        holder.textProblemType.setVisibility(View.VISIBLE);

        // The shared layout has facility and issue fields that this request type does not fill, so
        // they are hidden on every bind.
        holder.textFacilityType.setVisibility(View.GONE);
        holder.textIssueType.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        return parkHomelessnessItems.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public ParkHomelessnessHolder createViewHolder(ViewGroup viewGroup, int pos) {
        // This layout is shared with other park detail lists, so it must contain all three text
        // view ids looked up below.
        View v = layoutInflater.inflate(R.layout.list_item_duplicate_details_park_items, viewGroup, false);
        ParkHomelessnessHolder holder = new ParkHomelessnessHolder(v);
        holder.textFacilityType = (TextView) v.findViewById(R.id.textFacilityType);
        holder.textProblemType = (TextView) v.findViewById(R.id.textProblemType);
        holder.textIssueType = (TextView) v.findViewById(R.id.textIssueType);
        return holder;
    }


    class ParkHomelessnessHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textFacilityType;
        private TextView textProblemType;
        private TextView textIssueType;

        public ParkHomelessnessHolder(View itemView) {
            super(itemView);
        }
    }
}
