/*
 * Holds a list of popular city service names and shows each one as a single text row. The list
 * starts as null and is created on the first addServices call, and getCount reports 0 while it is
 * null, so no row is requested before services are added. addServices appends, keeping earlier
 * entries and duplicates, and clearServices empties the list without dropping it.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PopularCityServicesAdapter extends ViewHolderBaseAdapter<PopularCityServicesAdapter.PopularServiceHolder> {

    private LayoutInflater layoutInflater;

    private List<String> listPopularCityServices;

    public PopularCityServicesAdapter(Context context) {

        layoutInflater = LayoutInflater.from(context);

    }

    public void addServices(List<String> listCityServices) {

        // The list is created lazily here; passing a null list to addAll throws
        // NullPointerException.
        if (listPopularCityServices == null) {

            listPopularCityServices = new ArrayList<String>();

        }

        listPopularCityServices.addAll(listCityServices);

    }

    public void clearServices() {
        if (!StringUtils.isEmptyList(listPopularCityServices)) {

            listPopularCityServices.clear();


        }
    }

    @Override
    public int getCount() {

        return listPopularCityServices != null ? listPopularCityServices.size() : 0;

    }

    @Override
    public String getItem(int position) {

        return listPopularCityServices.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public PopularServiceHolder createViewHolder(ViewGroup parent, int viewType) {
        View item = layoutInflater.inflate(R.layout.list_item_city_service_directory_popular, parent, false);

        PopularServiceHolder popularServiceHolder = new PopularServiceHolder(item);

        popularServiceHolder.textService = (TextView) item.findViewById(R.id.textService);

        return popularServiceHolder;
    }

    @Override
    public void bindViewHolder(PopularServiceHolder holder, int position) {

        String serviceName = getItem(position);

        holder.textService.setText(serviceName);

        // The content description, which accessibility services read, is the name followed by ".
        // To know more.", for example "Parking. To know more.".
        holder.textService.setContentDescription(serviceName + ". To know more.");

    }


    public static class PopularServiceHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textService;

        public PopularServiceHolder(View itemView) {

            super(itemView);

        }

    }
}
