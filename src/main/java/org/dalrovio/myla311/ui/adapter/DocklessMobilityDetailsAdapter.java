/*
 * Fills the shared five-text detail row with one dockless mobility violation per position. attach
 * must run before binding so that the not-available text is set. bindViewHolder puts the violation
 * in textOne, the device type in textThree, and the company plus an optional vehicle id in
 * textFive, and hides textTwo and textFour.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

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

public class DocklessMobilityDetailsAdapter extends BaseDetailsAdapter2<DocklessMobilityRequest> {
    protected String notAvailableText;

    public DocklessMobilityDetailsAdapter(DocklessMobilityRequest model) {
        super(model);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        notAvailableText = context.getString(R.string.common_not_available);
    }

    @Override
    public int getCount() {
        // Read from the model on each call, so the count follows the model's current list.
        return model.getDocklessMobilityItemList().getDocklessMobilityItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // A position past the list leaves the row untouched, so it keeps whatever it showed
        // before.
        if (position < model.getDocklessMobilityItemList().getDocklessMobilityItems().size()) {
            VehicleViolationItem detailItem = getDocklessItem(position);
            // Fresh DAO instances are made on every bind.
            MobilityViolationDao violationDao = new MobilityViolationDao();
            MobilityDeviceTypeDao deviceTypeDao = new MobilityDeviceTypeDao();
            MobilityDeviceCompanyDao companyDao = new MobilityDeviceCompanyDao();

            String violationName = violationDao.findNameByItemId(detailItem.getViolation());
            violationName = ViewUtils.firstNonEmpty(violationName, notAvailableText);
            String details = ResourceUtils.getFormattedString(
                    R.string.sr_duplicate_details_list_item_str_format_dockless_mobility_violation,
                    violationName);
            holder.textOne.setText(details);
            holder.textOne.setVisibility(View.VISIBLE);
            // Hiding the unused views on each bind clears anything a recycled row showed there.
            holder.textTwo.setVisibility(View.GONE);

            // An unknown device type id falls back to the not-available text.
            ItemCodeAlt deviceType = deviceTypeDao.findByItemId(detailItem.getDeviceType());
            // Unlike the list adapter, the device type and company lines are always shown, with
            // the fallback text when needed.
            String type = deviceType != null ? deviceType.getItemValue() : null;
            type = ViewUtils.firstNonEmpty(type, notAvailableText);
            details = ResourceUtils.getFormattedString(
                    R.string.sr_duplicate_details_list_item_str_format_dockless_mobility_device_type,
                    type);
            holder.textThree.setText(details);
            holder.textThree.setVisibility(View.VISIBLE);
            holder.textFour.setVisibility(View.GONE);

            // Same as the device type, an unknown company id shows the not-available text.
            CodeValueAlt deviceCompany = companyDao.findByItemId(detailItem.getCompanyName());
            String company = deviceCompany != null ? deviceCompany.getItemValue() : null;
            company = ViewUtils.firstNonEmpty(company, notAvailableText);
            // The company text is not set yet; it becomes the first line of textFive.
            details = ResourceUtils.getFormattedString(
                    R.string.sr_duplicate_details_list_item_str_format_dockless_mobility_company_name,
                    company);

            String vehicleID = detailItem.getVehicleID();
            if (!StringUtils.isBlank(vehicleID)) {
                // The vehicle id is appended to the company text after a newline, so textFive
                // holds one or two lines. A blank id keeps it to the company line alone.
                details += "\n" + ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_dockless_mobility_vehicle_id,
                        vehicleID);
            }
            holder.textFive.setText(details);
            holder.textFive.setVisibility(View.VISIBLE);
        }
    }

    public VehicleViolationItem getDocklessItem(int position) {
        // No bounds check here; callers must pass a position within the list, as bindViewHolder
        // does.
        return model.getDocklessMobilityItemList().getDocklessMobilityItems().get(position);
    }
}
