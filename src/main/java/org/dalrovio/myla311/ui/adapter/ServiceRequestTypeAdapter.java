/*
 * Lists service request types by name, one row per entry in the list given to
 * setServiceRequestTypes. Rows are inflated with an inflater built from the constructor's context
 * and bound by position. The position also serves as the item id.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.model2.ServiceRequest2;

public class ServiceRequestTypeAdapter extends ViewHolderBaseAdapter<ServiceRequestTypeAdapter.ServiceRequestViewHolder> {
    private List<ServiceRequest2> serviceRequestTypes;
    private LayoutInflater inflater;

    public ServiceRequestTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * With no list set, getCount is zero, so no position should be requested from here.
     */
    @Override
    public ServiceRequest2 getItem(int position) {
        return serviceRequestTypes.get(position);
    }

    @Override
    public void bindViewHolder(ServiceRequestViewHolder viewHolder, int position) {
        ServiceRequest2 serviceRequest = getItem(position);
        viewHolder.textSRName.setText(serviceRequest.getServiceRequestName());
    }

    @Override
    public ServiceRequestViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_service_request, parent, false);
        ServiceRequestViewHolder viewHolder = new ServiceRequestViewHolder(view);
        viewHolder.textSRName = (TextView) view.findViewById(R.id.textSRName);
        return viewHolder;
    }

    /**
     * Stores the list reference without notifying observers of the change.
     */
    public void setServiceRequestTypes(List<ServiceRequest2> serviceRequestTypes) {
        this.serviceRequestTypes = serviceRequestTypes;
    }

    @Override
    public int getCount() {
        return serviceRequestTypes != null ? serviceRequestTypes.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ServiceRequestViewHolder extends BaseViewHolder {
        private TextView textSRName;

        public ServiceRequestViewHolder(View itemView) {
            super(itemView);
        }
    }

}
