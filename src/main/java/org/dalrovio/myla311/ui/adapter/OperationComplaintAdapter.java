/*
 * Shows the operation complaints of a request as list rows, each with a complaint type line and a
 * franchisee line built from format strings. The constructor keeps the model's complaint list, and
 * initialize loads the inflater and the three strings, so it has to run before rows are created or
 * bound. For each row, the raw type and franchise codes are mapped to display values through two
 * DAOs, and a code with no match is shown as it is.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.dao.OperationComplaintFranchiseDao;
import org.dalrovio.myla311.dao.OperationComplaintTypeDao;
import org.dalrovio.myla311.model2.IdItem2;
import org.dalrovio.myla311.model2.ItemOption2;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.ArrayList;

public class OperationComplaintAdapter extends BaseListAdapter2<OperationComplaintRequest, OperationComplaintAdapter.OperationComplaintHolder> {

    private LayoutInflater layoutInflater;

    private String strType;

    private String strFranchisee;

    private String strNotAvailable;

    /**
     * Reference to the model's list, fetched once at construction; getItem and getCount both read
     * it.
     */
    private ArrayList<FranchiseeComplaintDetail> operationComplaintItems;

    public OperationComplaintAdapter(OperationComplaintRequest operationComplaintRequest) {

        super(operationComplaintRequest);

        operationComplaintItems = getModel().getOperationComplaintItemList().getOperationComplaintItemItems();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);

        strType = context.getString(R.string.sr_duplicate_details_list_item_str_format_operation_complaint_type);

        strFranchisee = context.getString(R.string.sr_duplicate_details_list_item_str_format_operation_complaint_franchisee);

        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public FranchiseeComplaintDetail getItem(int position) {

        return operationComplaintItems.get(position);

    }

    @Override
    public int getCount() {
        return operationComplaintItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public OperationComplaintHolder createViewHolder(ViewGroup parent, int viewType) {

        View item = layoutInflater.inflate(R.layout.list_item_duplicate_details_operation_complaint, parent, false);

        OperationComplaintHolder holder = new OperationComplaintHolder(item);

        holder.textType = (TextView) item.findViewById(R.id.textType);
        holder.textFranchisee = (TextView) item.findViewById(R.id.textFranchisee);

        return holder;

    }

    @Override
    public void bindViewHolder(OperationComplaintHolder holder, int position) {

        FranchiseeComplaintDetail item = getItem(position);

        // Both DAOs are created anew on every bind, so each row does its own lookups.
        OperationComplaintTypeDao operationComplaintTypeDao = new OperationComplaintTypeDao();

        OperationComplaintFranchiseDao operationComplaintFranchiseDao = new OperationComplaintFranchiseDao();

        // The lookup key is the type code, or the not-available text when the code is empty, and
        // if findByItemId returns null the key itself is shown. For example, a code found in the
        // table is shown as its item value, while an unknown code appears raw inside the type
        // format.
        String complaintType = ViewUtils.firstNonEmpty(item.getOperationComplaintType(), strNotAvailable);

        ItemOption2 operationComplaint = operationComplaintTypeDao.findByItemId(complaintType);

        if(operationComplaint != null){

            complaintType = operationComplaint.getItemValue();
        }

        holder.textType.setText(String.format(strType, complaintType));

        // Same pattern as the type: the fallback comes first, then a lookup whose item value
        // replaces the name only on a match.
        String franchisee = ViewUtils.firstNonEmpty(item.getFranchiseName(), strNotAvailable);

        IdItem2 idItem = operationComplaintFranchiseDao.findByItemId(franchisee);

        if(idItem != null){

            franchisee = idItem.getItemValue();
        }

        holder.textFranchisee.setText(String.format(strFranchisee, franchisee));

    }

    class OperationComplaintHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textType;

        private TextView textFranchisee;

        public OperationComplaintHolder(View itemView) {
            super(itemView);
        }
    }

}
