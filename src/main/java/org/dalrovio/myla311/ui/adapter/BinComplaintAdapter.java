/*
 * Lists the bin complaints of a franchise bin request, one row per complaint, showing each
 * complaint's type name. The constructor reads the complaint list from the model once.
 * initialize(Context) loads the inflater and the two strings, and createViewHolder and
 * bindViewHolder then use them, so initialize has to run before any row is created or bound.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.BinComplaintTypeDao;
import org.dalrovio.myla311.servicerequest2.FranchiseBinInfo;
import org.dalrovio.myla311.complaints.BinComplaint;
import org.dalrovio.myla311.model2.PlainLabelItem;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.ArrayList;

public class BinComplaintAdapter extends BaseListAdapter2<FranchiseBinInfo, BinComplaintAdapter.BinComplaintViewHolder> {
    private ArrayList<BinComplaint> binComplaintItems;
    private LayoutInflater layoutInflater;

    private String strType;
    private String strNotAvailable;

    public BinComplaintAdapter(FranchiseBinInfo franchiseBinInfo) {
        super(franchiseBinInfo);
        // The list reference is taken once here, so getCount and getItem read this list object and
        // not a later replacement set on the model.
        this.binComplaintItems = getModel().getBinComplaintItemList().getBinComplaintItems();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strType = context.getString(R.string.sr_duplicate_details_list_item_str_format_bin_complaint_type);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public int getCount() {
        return binComplaintItems.size();
    }

    @Override
    public BinComplaint getItem(int position) {
        return binComplaintItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void bindViewHolder(BinComplaintViewHolder holder, int position) {
        BinComplaint binComplaint = getItem(position);
        // A fresh DAO resolves the stored type id to its display label on each bind. When the
        // lookup returns null, firstNonEmpty puts the not-available text in its place, and the
        // result fills the strType format.
        BinComplaintTypeDao binComplaintTypeDao = new BinComplaintTypeDao();
        PlainLabelItem complaintType = binComplaintTypeDao.findByItemId(binComplaint.getBinComplaintType());
        String type = complaintType != null ? complaintType.getItemValue() : null;
        type = ViewUtils.firstNonEmpty(type, strNotAvailable);
        holder.textType.setText(String.format(strType, type));
    }

    @Override
    public BinComplaintViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_bin_complaint, parent, false);
        BinComplaintViewHolder holder = new BinComplaintViewHolder(view);
        holder.textType = (TextView) view.findViewById(R.id.textType);
        return holder;
    }

    class BinComplaintViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textType;

        public BinComplaintViewHolder(View itemView) {
            super(itemView);
        }
    }
}
