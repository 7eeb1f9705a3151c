/*
 * Lets the user pick a dockless mobility company from a spinner filled by
 * MobilityDeviceCompanyDao. The selected position is saved to and restored from a Bundle key.
 * canProceed shows a toast and blocks while nothing is selected. onDataAdded copies the chosen
 * company's item id into a VehicleViolationItem, and onDataRemoved selects the spinner entry whose
 * id matches the item's company name. bindViews has to run first, because the other methods use
 * the spinner or layout field it sets.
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
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.complaints.VehicleViolationItem;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class DocklessCompanyHelper extends BaseItemHelper {

    private View layoutCompanyName;
    private SpinnerTextView spinnerCompanyName;

    /**
     * The Bundle key shared by saveState and restoreState.
     */
    private static final String SPINNER_COMPANY_NAME = "SPINNER_COMPANY_NAME";

    public DocklessCompanyHelper(Fragment fragment, RequestWrapper<DocklessMobilityRequest> wrapper, FormFieldPresenter<DocklessMobilityRequest> listWrapper) {
        super(fragment, wrapper, listWrapper);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_mobility_device_type, parent, false);
    }

    private void populateCompanySpinner() {
        MobilityDeviceCompanyDao dao = new MobilityDeviceCompanyDao();
        // The adapter shows the list from findByIsBike(1) in the order the DAO returns it.
        List<CodeValueAlt> list = dao.findByIsBike(1);
        ArrayAdapter<CodeValueAlt> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, list);
        spinnerCompanyName.setAdapter(adapter);
    }

    @Override
    protected void bindViews(View view) {
        layoutCompanyName = view.findViewById(R.id.layoutDocklessCompanyName);
        // Made visible when binding and hidden again by reset.
        layoutCompanyName.setVisibility(View.VISIBLE);

        spinnerCompanyName = (SpinnerTextView) view.findViewById(R.id.spinnerCompanyName);
        spinnerCompanyName.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                // Selecting an entry only hides the keyboard; the choice is read from the spinner
                // later.
                KeyboardUtils.hideKeyboard(spinnerCompanyName);
            }
        });

        populateCompanySpinner();
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt(SPINNER_COMPANY_NAME, spinnerCompanyName.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without this key selects the
        // first company, while a saved -1 restores no selection.
        int pos = savedInstanceState.getInt(SPINNER_COMPANY_NAME);

        spinnerCompanyName.setSelectedItemPosition(pos);
    }

    @Override
    public boolean canProceed() {
        // -1 is the spinner's no-selection position; any position from 0 up passes.
        if(spinnerCompanyName.getSelectedItemPosition() == -1) {
            String msg = getString(R.string.sr_details_dockless_mobility_error_select_company_name);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void setCallback(RequestWrapper<DocklessMobilityRequest> wrapper) {
        // The listener is used here only as a Dismissible: the wrapper is ignored, and the
        // listener is closed when one is set.
        Dismissible dismissible = getDetailsAddedListener();
        if(dismissible != null) {
            dismissible.dismiss();
        }
    }

    @Override
    public void onDataAdded(VehicleViolationItem request) {
        CodeValueAlt cv = (CodeValueAlt) spinnerCompanyName.getSelectedItem();

        // Leaves the company name untouched when nothing is selected.
        if(cv != null) { request.setCompanyName(cv.getItemId()); }
    }

    @Override
    public void onDataRemoved(VehicleViolationItem request) {
        spinnerCompanyName.selectMatchingItem(request.getCompanyName(), new ItemMatcher<CodeValueAlt, String>() {
            @Override
            public boolean matches(CodeValueAlt item, String matcherObj) {
                // Matches on item id, the same value onDataAdded writes, so a stored company name
                // reselects its own entry.
                return item.getItemId().equals(matcherObj);
            }
        });
    }

    @Override
    public void reset() {
        layoutCompanyName.setVisibility(View.GONE);
    }
}
