/*
 * Configures the ForHireVehicleRequest flow on BaseServiceRequestFlow with no requirement rules, a
 * ContactInfoRequirement address check, BlankDetails as repository and a fixed manual-address
 * title. It also renders a request's vehicle details as styled text. bindSubject asks
 * buildDetailsHtml for an HTML fragment built from the first vehicle item, with ids resolved to
 * display names through three DAOs. It then converts that fragment with HtmlCompat and sets it on
 * the view. The DAOs are created per call, so nothing is kept between renders.
 */
package org.dalrovio.myla311.forms;

import android.content.Context;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.LA.MyLA311.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.dalrovio.myla311.dao.ForHireVehicleTypeDao;
import org.dalrovio.myla311.dao.PotentialViolationTypeDao;
import org.dalrovio.myla311.dao.TaxicabCompanyNameDao;
import org.dalrovio.myla311.model2.LabelItem;
import org.dalrovio.myla311.model.photo.AddressEntryValidator;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.BlankDetails;
import org.dalrovio.myla311.t.m.i.requesthints.ForHireVehicleHint;
import org.dalrovio.myla311.t.m.i.requirement.ContactInfoRequirement;
import org.dalrovio.myla311.t.m.i.requirementrules.NoRequirementRules;
import org.dalrovio.myla311.servicerequest2.ForHireVehicleRequest;
import org.dalrovio.myla311.complaints.ForHireVehicle;
import org.dalrovio.myla311.complaints.ForHireVehicleList;
import org.dalrovio.myla311.utils.HrTagHandler;
import org.dalrovio.myla311.utils.StringUtils;

public class HireVehicleDetailView extends BaseServiceRequestFlow<ForHireVehicleRequest> {

    @Override
    protected RequirementsProvider<ForHireVehicleRequest> createValidator() {
        return new NoRequirementRules<>();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ForHireVehicleRequest> wrapper) {
        return new ForHireVehicleHint();
    }

    @Override
    protected StepCallbacks<ForHireVehicleRequest> createRepository() {
        return new BlankDetails();
    }

    @Override
    public void bindTitle(RequestWrapper<ForHireVehicleRequest> wrapper, TextView view) {
        // Ignores the wrapper, so the title is the same string resource for every request.
        view.setText(R.string.sr_location_hint_manual_address_for_hire_vehicle);
    }

    @Override
    protected AddressEntryValidator<ForHireVehicleRequest> createAddressValidator() {
        return new ContactInfoRequirement<>();
    }

    @Override
    public ForHireVehicleRequest getSubject() {
        return new ForHireVehicleRequest();
    }

    /**
     * Returns an empty string when the request has no vehicle list or the list is empty. Otherwise
     * only the item at index 0 is rendered, as resource-formatted lines in the order type,
     * violation, date, company and id.
     */
    private String buildDetailsHtml(Context context, ForHireVehicleRequest request) {
        ForHireVehicleTypeDao typeDao = new ForHireVehicleTypeDao();

        String detailsHtml = "";
        ForHireVehicleList list = request.getForHireVehicleItemList();
        if (list != null) {
            List<ForHireVehicle> vehicleItemList = list.getForHireVehicleItemList();
            if (vehicleItemList != null && !vehicleItemList.isEmpty()) {
                ForHireVehicle vehicleItem = vehicleItemList.get(0);
                // The trimmed raw id is kept as a fallback in case the lookup below finds no
                // label. The lookup itself receives the untrimmed value.
                String vehicleType = vehicleItem.getVehicleType().trim();
                LabelItem labelItem = typeDao.findByItemId(vehicleItem.getVehicleType());
                if (null != labelItem) {
                    vehicleType = labelItem.getItemValue();
                }
                String potentialViolationType = vehicleItem.getViolationInfractionIssueType().trim();
                String dateAndTimeOfIssue = vehicleItem.getDateAndTimeOfIssue().trim();
                String vehicleId = vehicleItem.getVehicleID().trim();
                String taxicabCompanyName = vehicleItem.getTaxicabCompanyName().trim();

                // The violation id is overwritten by its looked-up name. The company keeps its raw
                // id in taxicabCompanyName, so the check below can still compare against it.
                PotentialViolationTypeDao potentialViolationTypeDao = new PotentialViolationTypeDao();
                potentialViolationType = potentialViolationTypeDao.findNameByItemId(potentialViolationType);
                TaxicabCompanyNameDao taxicabCompanyNameDao  = new TaxicabCompanyNameDao();
                String companyName = taxicabCompanyNameDao.getNameByItemId(taxicabCompanyName);

                // The comparison is against the trimmed raw id, not the looked-up name. When it
                // matches, the free-text name is appended, so a looked-up name N with other name X
                // becomes "N - X".
                if (taxicabCompanyName.equals("Other")) {
                    String otherCompanyName = vehicleItem.getOtherTaxicabCompanyName();
                    companyName = companyName + " - " + otherCompanyName;
                }
                if (!vehicleType.isEmpty()) {
                    detailsHtml = detailsHtml +
                            context.getString(R.string.my_sr_details_str_format_for_hire_vehicle_vehicle_type, vehicleType);;
                }
                if (!potentialViolationType.isEmpty()) {
                    // Each field after the vehicle type is preceded by an <hr>, which bindSubject
                    // hands to HrTagHandler.
                    detailsHtml = detailsHtml + "<hr>";
                    detailsHtml = detailsHtml +
                            context.getString(R.string.my_sr_details_str_format_for_hire_vehicle_potential_violation_type, potentialViolationType);
                }
                if (!dateAndTimeOfIssue.isEmpty()) {
                    detailsHtml = detailsHtml + "<hr>";

                    String formattedDate = "";
                    try {
                        // The stored value is parsed as MM/dd/yyyy HH:mm:ss and written back on a
                        // 12-hour clock. For example, a time of 14:30:00 comes out as 02:30
                        // followed by the locale's PM marker.
                        SimpleDateFormat sdf_src = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", java.util.Locale.getDefault());
                        Date date = sdf_src.parse(dateAndTimeOfIssue);
                        if (date != null) {
                            SimpleDateFormat sdf_detail = new SimpleDateFormat("MM/dd/yyyy hh:mm a", java.util.Locale.getDefault());
                            formattedDate = sdf_detail.format(date);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (!StringUtils.isBlank(formattedDate)) {
                        detailsHtml = detailsHtml +
                                context.getString(R.string.my_sr_details_str_format_for_hire_vehicle_date_and_time_of_issue, formattedDate);
                    }
                }
                if (!companyName.isEmpty()) {
                    detailsHtml = detailsHtml + "<hr>";
                    detailsHtml = detailsHtml +
                            context.getString(R.string.my_sr_details_str_format_for_hire_vehicle_company_name, companyName);
                }
                if (!vehicleId.isEmpty()) {
                    detailsHtml = detailsHtml + "<hr>";
                    detailsHtml = detailsHtml +
                            context.getString(R.string.my_sr_details_str_format_for_hire_vehicle_vehicle_id, vehicleId);
                }
            }
        }
        return detailsHtml;
    }

    @Override
    public void bindSubject(TextView view, ForHireVehicleRequest request) {
        // Flag 0 selects legacy HTML parsing, and no image getter is given. Tags the parser does
        // not handle, such as hr, go to the HrTagHandler built with the color #867CFC.
        CharSequence charSequence = HtmlCompat.fromHtml(buildDetailsHtml(view.getContext(), request),
                0,
                null,
                new HrTagHandler("#867CFC"));
        view.setText(charSequence);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
