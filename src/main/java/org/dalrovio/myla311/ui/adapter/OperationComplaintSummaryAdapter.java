/*
 * Fills the five-line detail row for each operation complaint of a request, showing only the
 * complaint type and hiding lines two to five. The type format string is loaded in attach, after
 * the inherited setup, so attach must run before any bind. Each bind reads the model's complaint
 * list directly and maps the type code to its display value through a new
 * OperationComplaintTypeDao.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.dao.OperationComplaintTypeDao;
import org.dalrovio.myla311.model2.ItemOption2;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class OperationComplaintSummaryAdapter extends BaseDetailsAdapter<OperationComplaintRequest> {

    private String formatType;

    public OperationComplaintSummaryAdapter(OperationComplaintRequest model) {
        super(model);
    }

    @Override
    public void attach(Context context) {
        // The base attach runs first, then this adds the type format that bindViewHolder needs.
        super.attach(context);
        formatType = context.getString(R.string.sr_duplicate_details_list_item_str_format_operation_complaint_type);
    }

    @Override
    public int getItemCount() {

        return getCount();
    }

    @Override
    public int getCount() {

        return model.getOperationComplaintItemList().getOperationComplaintItemItems().size();

    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {

        // Out-of-range positions leave the holder unchanged.
        if (position < model.getOperationComplaintItemList().getOperationComplaintItemItems().size()) {

            FranchiseeComplaintDetail item = getOperationComplaintItem(position);

            OperationComplaintTypeDao operationComplaintTypeDao = new OperationComplaintTypeDao();

            // An empty code becomes the not-available text, which is then used as the lookup key;
            // only a found option replaces it with its item value.
            String complaintType = ViewUtils.firstNonEmpty(item.getOperationComplaintType(), notAvailableText);

            ItemOption2 operationComplaint = operationComplaintTypeDao.findByItemId(complaintType);

            if(operationComplaint != null){

                complaintType = operationComplaint.getItemValue();
            }

            holder.textOne.setText(String.format(formatType, complaintType));

            holder.textOne.setVisibility(View.VISIBLE);

            holder.textTwo.setVisibility(View.GONE);

            holder.textThree.setVisibility(View.GONE);

            holder.textFour.setVisibility(View.GONE);

            holder.textFive.setVisibility(View.GONE);

        }
    }

    public FranchiseeComplaintDetail getOperationComplaintItem(int position) {

        return model.getOperationComplaintItemList().getOperationComplaintItemItems().get(position);

    }
}
