/*
 * Drives the company-name field of a dockless mobility request form. bindViews fills a spinner
 * with the companies from MobilityDeviceCompanyDao.findByIsEScooter(1) and sets an asterisk based
 * on the request's first dockless item. When that item's violation is "Sidewalk Riding", the
 * asterisk is hidden and canProceed accepts an empty selection; otherwise a company must be
 * picked. onDataAdded copies the chosen company's item id into a VehicleViolationItem, and
 * onDataRemoved selects it back in the spinner by that id. The other methods use fields that
 * bindViews assigns, so it must run first.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.dao.MobilityDeviceCompanyDao;
import org.dalrovio.myla311.model2.CodeValueAlt;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityItems;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.complaints.VehicleViolationItem;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Helper class for choosing dockless company to populate request
 */
public class DocklessCompanyHelper2 extends BaseItemHelper {

    private View layoutCompanyName;
    /**
     * Holds CodeValueAlt entries; its selected position is -1 when nothing is chosen, which
     * canProceed and saveState rely on.
     */
    private SpinnerTextView spinnerCompanyName;
    private View imgCompanyNameAsterisk;

    public DocklessCompanyHelper2(Fragment parent, RequestWrapper<DocklessMobilityRequest> modelSource, FormFieldPresenter<DocklessMobilityRequest> presenter) {
        super(parent, modelSource, presenter);
    }

    private void populateCompanyNames() {
        // The adapter wraps this list as returned, so spinner positions index into it in DAO
        // order; a saved position only points at the same company if the DAO returns the same
        // order on restore.
        final List<CodeValueAlt> companies = new MobilityDeviceCompanyDao().findByIsEScooter(1);
        final ArrayAdapter<CodeValueAlt> companyAdapter =
                new ArrayAdapter<>(getActivity(),R.layout.list_item_dialog_default, R.id.textView, companies);
        spinnerCompanyName.setAdapter(companyAdapter);
    }

    @Override
    public void saveState(Bundle outState) {
        // Stores the spinner position, -1 if no company is selected, so restoreState can reselect
        // by index.
        outState.putInt("SPINNER_COMPANY_NAME", spinnerCompanyName.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Bundle.getInt returns 0 when the key is absent, so a bundle without this key selects the
        // first company.
        final int companyPosition = savedState.getInt("SPINNER_COMPANY_NAME");
        spinnerCompanyName.setSelectedItemPosition(companyPosition);
        final DocklessMobilityItems dockMobility = requestSource.getServiceRequest().getDocklessMobilityItemList();
        // The asterisk rule is recomputed here from the request's current first item; with no
        // dockless item list the asterisk is shown.
        if (dockMobility != null && ((VehicleViolationItem) dockMobility.getDocklessMobilityItems().get(0)).getViolation().equals("Sidewalk Riding")) {
            imgCompanyNameAsterisk.setVisibility(View.GONE);
        }else {
            imgCompanyNameAsterisk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean canProceed() {
        final DocklessMobilityItems dockMobility = requestSource.getServiceRequest().getDocklessMobilityItemList();
        // Blocks only when a company is required and none is chosen. For violation "Sidewalk
        // Riding" with position -1, the condition is false and true is returned. A null item list
        // with position -1 shows the toast and returns false.
        if ((dockMobility == null || !((VehicleViolationItem) dockMobility.getDocklessMobilityItems().get(0)).getViolation().equals("Sidewalk Riding")) &&
                spinnerCompanyName.getSelectedItemPosition() == -1) {
            final String errorMessage = getString(R.string.sr_details_dockless_mobility_error_select_company_name);
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void setCallback(RequestWrapper<DocklessMobilityRequest> callbackListener) {
        // The callback argument is not read; only the details-added listener, if one is set, is
        // dismissed.
        final Dismissible detailsAddedListener = getDetailsAddedListener();
        if (detailsAddedListener != null) detailsAddedListener.dismiss();
    }

    @Override
    public void onDataAdded(final VehicleViolationItem vehicleViolation) {
        // With no selection nothing is written, so the violation keeps any company name it already
        // had.
        final CodeValueAlt selectedItem = (CodeValueAlt) spinnerCompanyName.getSelectedItem();
        if (selectedItem != null) {
            vehicleViolation.setCompanyName(selectedItem.getItemId());
        }
    }

    @Override
    public void onDataRemoved(final VehicleViolationItem vehicleViolation) {
        // Reverse of onDataAdded: the spinner entry whose item id equals the stored company name
        // is selected.
        spinnerCompanyName.selectMatchingItem(vehicleViolation.getCompanyName(), new ItemMatcher<CodeValueAlt, String>() {
            @Override
            public boolean matches(CodeValueAlt candidate, String match) {
                return candidate.getItemId().equals(match);
            }
        });
        if (((VehicleViolationItem) requestSource.getServiceRequest().getDocklessMobilityItemList().getDocklessMobilityItems().get(0)).getViolation().equals("Sidewalk Riding")) {
            imgCompanyNameAsterisk.setVisibility(View.GONE);
        }else {
            imgCompanyNameAsterisk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reset() {
        // Hides the whole company section; bindViews is what sets it visible again.
        layoutCompanyName.setVisibility(View.GONE);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_mobility_device_type, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        layoutCompanyName = view.findViewById(R.id.layoutDocklessCompanyName);
        layoutCompanyName.setVisibility(View.VISIBLE);
        imgCompanyNameAsterisk = view.findViewById(R.id.imgCompanyNameAsterisk);
        spinnerCompanyName = (SpinnerTextView) view.findViewById(R.id.spinnerCompanyName);
        spinnerCompanyName.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerCompanyName);
            }
        });

        // Hide the asterisk of the Company Name field if the violation is Sidewalk Riding
        DocklessMobilityItems dockMobility = requestSource.getServiceRequest().getDocklessMobilityItemList();
        // Unlike restoreState and canProceed, a null item list here leaves the asterisk at its
        // layout default.
        if (dockMobility != null) {
            if (((VehicleViolationItem) dockMobility.getDocklessMobilityItems().get(0)).getViolation().equals("Sidewalk Riding")) {
                imgCompanyNameAsterisk.setVisibility(View.GONE);
            }else{
                imgCompanyNameAsterisk.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the views are bound, since it sets the adapter on spinnerCompanyName.
        populateCompanyNames();

    }
}
