/*
 * Shows each dockless mobility violation of a request as one row of multi-line text in a list. The
 * constructor takes the item list from the model. initialize must then run before any row is
 * created or bound, because it sets the inflater used by createViewHolder and the not-available
 * fallback text. Binding turns a violation into text through buildDetailsText, which resolves
 * stored ids to display names with three DAOs and formats each line from a string resource.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.VehicleViolationItem;
import org.dalrovio.myla311.dao.MobilityDeviceCompanyDao;
import org.dalrovio.myla311.dao.MobilityDeviceTypeDao;
import org.dalrovio.myla311.dao.MobilityViolationDao;
import org.dalrovio.myla311.model2.CodeValueAlt;
import org.dalrovio.myla311.model2.ItemCodeAlt;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class DocklessMobilityAdapter extends BaseListAdapter2<DocklessMobilityRequest, DocklessMobilityAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Taken once in the constructor, so if the model later swaps in a different list object, count
     * and items still come from this one.
     */
    private final List<VehicleViolationItem> docklessMobilityItems;
    private String strNotAvailable;

    public DocklessMobilityAdapter(DocklessMobilityRequest model) {
        super(model);
        this.docklessMobilityItems = getModel().getDocklessMobilityItemList().getDocklessMobilityItems();
    }

    /** @noinspection StringBufferReplaceableByString*/
    private String buildDetailsText(VehicleViolationItem detailItem) {
        // New DAO instances are made on every call, so each bind does fresh lookups. The violation
        // line is always present; each of the other lines is added after a newline only when its
        // value is available.
        MobilityViolationDao violationDao = new MobilityViolationDao();
        MobilityDeviceTypeDao deviceTypeDao = new MobilityDeviceTypeDao();
        MobilityDeviceCompanyDao companyDao = new MobilityDeviceCompanyDao();

        StringBuilder stringBuilder = new StringBuilder();

        String violationName = violationDao.findNameByItemId(detailItem.getViolation());
        violationName = ViewUtils.firstNonEmpty(violationName, strNotAvailable);
        stringBuilder.append(ResourceUtils.getFormattedString(
                R.string.sr_duplicate_details_list_item_str_format_dockless_mobility_violation,
                violationName));

        String description = detailItem.getViolationDescription();
        if (!StringUtils.isBlank(description)) {
            stringBuilder.append("\n")
                    .append(ResourceUtils.getFormattedString(
                            R.string.sr_duplicate_details_list_item_str_format_dockless_mobility_description,
                            description));
        }

        // Device type and company lines appear only when the id resolves; an unknown id drops the
        // line instead of showing the not-available text, which is used only when the found record
        // has an empty value. For example, a resolved violation, a blank description, a known
        // device type, an unknown company and a vehicle id give three lines.
        ItemCodeAlt itemType = deviceTypeDao.findByItemId(detailItem.getDeviceType());
        if (itemType != null) {
            stringBuilder.append("\n");
            String type = ViewUtils.firstNonEmpty(itemType.getItemValue(), strNotAvailable);
            stringBuilder.append(ResourceUtils.getFormattedString(
                    R.string.sr_duplicate_details_list_item_str_format_dockless_mobility_device_type,
                    type));
        }
        CodeValueAlt companyName = companyDao.findByItemId(detailItem.getCompanyName());
        if (companyName != null) {
            stringBuilder.append("\n");
            String company = ViewUtils.firstNonEmpty(companyName.getItemValue(), strNotAvailable);
            stringBuilder.append(ResourceUtils.getFormattedString(
            R.string.sr_duplicate_details_list_item_str_format_dockless_mobility_company_name,
            company));
        }
        // The vehicle id is shown as stored, with no lookup, and is left out when blank.
        String vehicleID = detailItem.getVehicleID();
        if (!StringUtils.isBlank(vehicleID)) {
            stringBuilder.append("\n");
            stringBuilder.append(ResourceUtils.getFormattedString(
                    R.string.sr_duplicate_details_list_item_str_format_dockless_mobility_vehicle_id,
                    vehicleID));
        }
        return stringBuilder.toString();
    }

    @Override
    public void initialize(Context context) {
        // Must run before createViewHolder, which inflates with this field.
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public int getCount() {
        return docklessMobilityItems.size();
    }

    @Override
    public VehicleViolationItem getItem(int position) {
        return docklessMobilityItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        VehicleViolationItem detailItem = getItem(position);
        String details = buildDetailsText(detailItem);
        holder.textDetails.setText(details);
        holder.textDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the list apply the parent's layout
        // params and add the row itself.
        View itemView = layoutInflater.inflate(R.layout.list_item_duplicate_details_dockless_mobility_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.textDetails = itemView.findViewById(R.id.textDetails);
        return viewHolder;
    }

    class ViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textDetails;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
