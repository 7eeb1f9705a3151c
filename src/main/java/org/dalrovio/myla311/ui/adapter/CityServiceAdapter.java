/*
 * Backs a list of city services; each row shows a service name, a plain-text description and an
 * arrow image. Callers fill the adapter with addCityServices, which appends to a list created on
 * first use, and empty it with clearCityServices. The list stays null until the first add, and
 * getCount reports zero in that state. createViewHolder inflates the row layout and caches its
 * three views in the holder, and bindViewHolder fills them from the ServiceInfo at the position.
 * Item ids are the positions themselves.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.ServiceInfo;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

//-------------------------------------------------------------------------------------------------
public class CityServiceAdapter extends ViewHolderBaseAdapter<CityServiceAdapter.CityServiceViewHolder> {

    /**
     * Null until the first addCityServices call. getItem assumes the list is non-null and the
     * position is within range.
     */
    private List<ServiceInfo> listCityServices;
    private final LayoutInflater layoutInflater;
    //---------------------------------------------------------------------------------------------
    public CityServiceAdapter(Context context) {
        super();
        // The inflater is taken once from the context and reused for every row that is created.
        layoutInflater = LayoutInflater.from(context);
    }

    //---------------------------------------------------------------------------------------------
    public void addCityServices(List<ServiceInfo> listCityServices) {
        // Appends rather than replaces, so two calls with two services each yield four rows.
        if (this.listCityServices == null) this.listCityServices = new ArrayList<>();
        this.listCityServices.addAll(listCityServices);
    }
    //---------------------------------------------------------------------------------------------
    public void clearCityServices() {
        // Empties the list but keeps the instance, so a later add reuses it. Before any add, this
        // does nothing.
        if (listCityServices != null) listCityServices.clear();
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public ServiceInfo getItem(int position) {
        // Throws if called before any add, or with a position outside the list.
        return listCityServices.get(position);
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public void bindViewHolder(CityServiceViewHolder viewHolder, int position) {
        ServiceInfo model = getItem(position);
        viewHolder.textService.setText(model.getServiceName());
        ViewUtils.setSpokenText(viewHolder.textService, true);

        // With an empty description the old text is cleared, so a recycled row does not show
        // the previous service's description.
        if (!StringUtils.isBlank(model.getDescription())) {
            // The description may contain HTML markup. Html.fromHtml parses it and toString drops
            // the tags, so a value such as <b>Parks</b> shows as Parks.
            String strDescription = Html.fromHtml(model.getDescription()).toString();
            viewHolder.textDescription.setText(strDescription);
        } else {
            viewHolder.textDescription.setText("");
        }
        ViewUtils.setSpokenText(viewHolder.textDescription, true);

        // Both views are made visible on every bind, so a recycled row shows them whatever state
        // it was left in.
        viewHolder.textDescription.setVisibility(View.VISIBLE);
        viewHolder.imgArrow.setVisibility(View.VISIBLE);
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public CityServiceViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_city_service_directory, parent, false);
        CityServiceViewHolder viewHolder = new CityServiceViewHolder(view);
        // The casts assume the row layout defines these ids with these view types.
        viewHolder.textService = (TextView) view.findViewById(R.id.textService);
        viewHolder.textDescription = (TextView) view.findViewById(R.id.textDescription);
        viewHolder.imgArrow = (ImageView) view.findViewById(R.id.imgArrow);
        return viewHolder;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public int getCount() {
        return listCityServices != null ? listCityServices.size() : 0;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when services are added or cleared.
        return position;
    }
    //---------------------------------------------------------------------------------------------
    public static class CityServiceViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        /**
         * Filled once by createViewHolder and read by bindViewHolder. The adapter can reach these
         * private fields because the holder class is nested inside it.
         */
        private TextView textDescription;
        private TextView textService;
        private ImageView imgArrow;
        //-----------------------------------------------------------------------------------------
        public CityServiceViewHolder(View view) {
            super(view);
        }
        //-----------------------------------------------------------------------------------------
    }
    //---------------------------------------------------------------------------------------------
}
//-------------------------------------------------------------------------------------------------
