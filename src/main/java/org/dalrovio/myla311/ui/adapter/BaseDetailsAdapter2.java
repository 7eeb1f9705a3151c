/*
 * Shared base for detail-row delegates. It holds the request model and records filter text. It
 * fixes one row layout for all subclasses, whose text fields each subclass fills in its own bind.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class BaseDetailsAdapter2<SR extends ServiceRequest2> implements ListItemDelegate<SR> {

    protected SR model;
    protected String filterText;

    public BaseDetailsAdapter2(SR requestModel) {
        model = requestModel;
    }

    @Override
    public SR getRequest() {
        return model;
    }

    @Override
    public void attach(Context context) {

    }

    @Override
    public void filter(CharSequence filterText) {
        // Expects a non-null argument; the stored text is what getType returns, and it is null
        // before the first call.
        this.filterText = filterText.toString();
    }

    @Override
    public final DuplicateServiceRequestAdapter.DetailRowViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int position) {
        // The method is final, so every subclass uses this row layout and holder type.
        View view = inflater.inflate(R.layout.include_duplicate_service_request_item_details,
                parent, false);
        return new DuplicateServiceRequestAdapter.DetailRowViewHolder(view);
    }

    @Override
    public String getType() {
        return filterText;
    }

    protected boolean isLastPosition(int position) {
        // With getCount() returning 4, only position 3 is last; with a count of 0, only position
        // -1 would match.
        return position == getCount() - 1;
    }
}
