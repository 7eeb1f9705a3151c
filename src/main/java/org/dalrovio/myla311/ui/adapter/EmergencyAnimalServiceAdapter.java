/*
 * Shows a list of RowItem values, one inflated row per item with its display text. addItems builds
 * the list on first use and appends to it afterwards. The count, item and binding methods all read
 * that same list, so rows appear in the order they were added.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.RowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a growable list of emergency animal services; each row shows the service name and
 * a tap opens its description.
 */
public class EmergencyAnimalServiceAdapter extends ViewHolderBaseAdapter<EmergencyAnimalServiceAdapter.ServiceHolder> {

    private LayoutInflater layoutInflater;

    /**
     * Null until the first addItems, which is why getCount checks for it.
     */
    private List<RowItem> services;

    public EmergencyAnimalServiceAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces.
     */
    public void addItems(List<RowItem> items) {
        if (services == null) {
            services = new ArrayList<>();
        }
        services.addAll(items);
    }

    @Override
    public int getCount() {
        // Zero before any items were added.
        return services != null ? services.size() : 0;
    }

    @Override
    public RowItem getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as row id; since items are only appended, an existing row keeps its id.
        return position;
    }

    @Override
    public ServiceHolder createViewHolder(ViewGroup parent, int viewType) {
        View item = layoutInflater.inflate(R.layout.list_item_city_service_directory_popular, parent, false);
        ServiceHolder holder = new ServiceHolder(item);
        // The holder's text view is looked up once here, so binding only sets text.
        holder.textService = (TextView) item.findViewById(R.id.textService);
        return holder;
    }

    @Override
    public void bindViewHolder(ServiceHolder holder, int position) {
        holder.textService.setText(getItem(position).getItemValue());
    }

    public static class ServiceHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textService;

        public ServiceHolder(View itemView) {
            super(itemView);
        }
    }
}
