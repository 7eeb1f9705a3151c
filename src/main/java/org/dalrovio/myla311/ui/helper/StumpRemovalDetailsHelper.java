/*
 * Runs a stump removal form that asks how many trees there are and, when the contact switch is
 * off, for a separate contact address. attach inflates the layout, then bindViews looks up the
 * widgets and calls setupSpinners. That fills both spinners and turns the switch on, so the
 * address block starts hidden and empty. populate copies a TreePermitDetail into the widgets,
 * validate checks the input in a fixed order, and saveTo writes it back with an address flag of
 * "Y" or "N". saveState and restoreState keep only the two spinner positions, so they need the
 * adapters that attach sets.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.TreePermitDetail;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.State;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Form helper for stump removal details: tree quantity and contact address.
 */
public class StumpRemovalDetailsHelper extends BaseDetailsHelper3 {

    /**
     * Offers counts from 1 up to a maximum read from resources; position p holds the value p + 1.
     */
    private SpinnerTextView spinnerTreeQuantity;

    private SwitchCompat switchContactInfo;
    private View layoutContactInfo;
    private SpinnerTextView spinnerState;
    private EditText editAddress;
    private EditText editCity;
    private EditText editZipCode;

    public StumpRemovalDetailsHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.helper_stump_removal_item, container, false);
    }

    @Override
    protected void bindViews(View view) {
        layoutContactInfo = view.findViewById(R.id.layoutContactInfo);
        editAddress = (EditText) view.findViewById(R.id.editAddress);
        editCity = (EditText) view.findViewById(R.id.editCity);
        editZipCode = (EditText) view.findViewById(R.id.editZipCode);
        spinnerTreeQuantity = (SpinnerTextView) view.findViewById(R.id.spinnerTreeQuantity);
        spinnerTreeQuantity.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerTreeQuantity);
            }
        });
        spinnerState = (SpinnerTextView) view.findViewById(R.id.spinnerState);
        spinnerState.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerState);
            }
        });
        switchContactInfo = (SwitchCompat) view.findViewById(R.id.switchContactInfo);
        // Runs on user toggles and also when code calls setChecked with a new state, as
        // setupSpinners and applyContactSwitch do.
        switchContactInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KeyboardUtils.hideKeyboard(switchContactInfo);
                onContactSwitchChanged(isChecked);
            }
        });

        // Must come after every findViewById above, since setupSpinners uses both spinners and the
        // switch.
        setupSpinners();
    }

    private void setupSpinners() {
        // tree quantity
        int maxQuantityValue = getActivity().getResources().getInteger(R.integer.sr_details_tree_permit_tree_quantity_max_value);
        // Example: a maximum of 5 gives the list 1, 2, 3, 4, 5; a maximum of 0 gives an empty list
        // with nothing to choose.
        Integer[] availableNumbers = new Integer[maxQuantityValue];
        for (int i = 0; i < availableNumbers.length; i++) {
            availableNumbers[i] = i + 1;
        }
        ArrayAdapter treeQuantityAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.list_item_dialog_default,
                R.id.textView, availableNumbers);
        spinnerTreeQuantity.setAdapter(treeQuantityAdapter);

        // state
        StateDao stateDao = new StateDao();
        // The order of this list decides the positions that saveState stores for the state
        // spinner.
        List<State> states = stateDao.findAll();
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<State>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);
        stateAdapter.addAll(states);
        spinnerState.setAdapter(stateAdapter);

        // If this changes the switch state, onContactSwitchChanged(true) runs and hides and clears
        // the address block.
        switchContactInfo.setChecked(true); // is address same
    }

    /**
     * Empties the three text fields and drops the state choice, putting the spinner's label back
     * in place of a selection.
     */
    private void clearContactFields() {
        editAddress.getText().clear();
        editCity.getText().clear();
        editZipCode.getText().clear();
        spinnerState.resetSelection();
        spinnerState.setTitle(R.string.sr_details_tree_permit_spinner_label_state);
    }

    /**
     * The switch on means the address is the same, so the block is hidden and its values cleared;
     * off shows the block for input.
     */
    private void onContactSwitchChanged(boolean isChecked) {
        if (!isChecked) {
            layoutContactInfo.setVisibility(View.VISIBLE);
        } else {
            layoutContactInfo.setVisibility(View.GONE);

            clearContactFields();
        }
    }

    /**
     * Only the exact string "Y" counts as the same address; any other value, such as "N", is
     * treated as a custom address, and the call expects a non-null flag.
     */
    private void applyContactSwitch(TreePermitDetail detail) {
        if (detail.getIsAddressSame().equals("Y")) { // address is the same
            switchContactInfo.setChecked(true);
        } else {
            switchContactInfo.setChecked(false);
            // The fields are filled after the switch is set off, because turning the switch on
            // would clear them again.
            fillContactFields(detail);
        }
    }

    private void fillContactFields(TreePermitDetail detail) {
        editAddress.setText(detail.getAddress());
        editZipCode.setText(detail.getZipCode());
        editCity.setText(detail.getCity());
        // Compares each State's id with the stored state string, which is the same id that saveTo
        // writes.
        spinnerState.selectMatchingItem(detail.getState(), new ItemMatcher<State, String>() {
            @Override
            public boolean matches(State item1, String item2) {
                return item1.getStateId().equals(item2);
            }
        });
    }

    private void applyTreeQuantity(TreePermitDetail detail) {
        // Selects the entry whose Integer equals the saved quantity; example: a quantity of 3
        // matches position 2.
        spinnerTreeQuantity.selectMatchingItem(detail.getQuantity(), new ItemMatcher<Integer, Integer>() {
            @Override
            public boolean matches(Integer item1, Integer item2) {
                return item1.equals(item2);
            }
        });
    }

    @Override
    public void saveState(Bundle outState) {
        // A position of -1 means nothing is selected, and it is stored as it is.
        outState.putInt("SPINNER_TREE_QUANTITY", spinnerTreeQuantity.getSelectedItemPosition());
        outState.putInt("SPINNER_STATE", spinnerState.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle means there is nothing to restore, so the spinners keep their current
        // choices.
        if (null == savedInstanceState) {
            return;
        }

        int spinnerSelectedIndex = savedInstanceState.getInt("SPINNER_TREE_QUANTITY");
        // Any stored value, including -1, is passed straight to the spinner.
        spinnerTreeQuantity.setSelectedItemPosition(spinnerSelectedIndex);

        spinnerSelectedIndex = savedInstanceState.getInt("SPINNER_STATE");
        spinnerState.setSelectedItemPosition(spinnerSelectedIndex);
    }

    @Override
    public boolean validate() {
        // Checks run in order and stop at the first failure, so the user sees one message at a
        // time.
        if (spinnerTreeQuantity.getSelectedItemPosition() == -1) {
            String message = getString(R.string.sr_details_tree_permit_error_select_tree_quantity);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

            return false;
        }

        // The contact fields only matter when the switch is off; otherwise the form is valid once
        // a quantity is chosen.
        if (!switchContactInfo.isChecked()) {
            // address is required
            String address = editAddress.getText().toString().trim();
            // The value was trimmed first, so a value of only spaces counts as blank.
            if (StringUtils.isBlank(address)) {
                editAddress.setError(getString(R.string.sr_details_tree_permit_error_enter_address));
                editAddress.requestFocus();

                return false;
            }

            // city is required
            String city = editCity.getText().toString().trim();
            if (StringUtils.isBlank(city)) {
                editCity.setError(getString(R.string.sr_details_tree_permit_error_enter_city));
                editCity.requestFocus();

                return false;
            }

            // select a state
            int stateIndex = spinnerState.getSelectedItemPosition();
            if (stateIndex == -1) {
                String message = getString(R.string.sr_details_tree_permit_error_enter_state);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                return false;
            }

            // zip code is required and has to be validated
            String zipCode = editZipCode.getText().toString().trim();
            if (StringUtils.isBlank(zipCode)) {
                editZipCode.setError(getString(R.string.sr_details_tree_permit_error_enter_zip));
                editZipCode.requestFocus();

                return false;
            } else if (!StringUtils.isValidZipCode(zipCode)) {
                editZipCode.requestFocus();
                editZipCode.setError(getString(R.string.sr_details_tree_permit_error_enter_valid_zip_code));

                return false;
            }
        }

        return true;
    }

    @Override
    public void setSource(RequestWrapper<TreePermitRequest> request) {
        // Nothing is read from the request here; the listener from the base class is told at once
        // that details are ready.
        DetailsAddedListener listener = getDetailsAddedListener();
        if (null != listener) {
            listener.onDetailsAdded();
        }
    }

    @Override
    public void saveTo(TreePermitDetail detail) {
        // The cast expects a selection, which validate ensures by rejecting position -1; example:
        // position 0 stores 1.
        detail.setQuantity((Integer) spinnerTreeQuantity.getSelectedItem());
        // With the switch on, only the flag is written, and any address already on detail stays as
        // it was.
        if (switchContactInfo.isChecked()) {
            // is address same
            detail.setIsAddressSame("Y");
        } else { // use custom address
            detail.setIsAddressSame("N");
            detail.setAddress(editAddress.getText().toString());
            detail.setCity(editCity.getText().toString());
            detail.setZipCode(editZipCode.getText().toString());
            // validate requires a state when the switch is off, so the cast expects a selected
            // State.
            State state = (State) spinnerState.getSelectedItem();
            detail.setState(state.getStateId());
        }
    }

    @Override
    public void populate(TreePermitDetail detail) {
        // Sets the quantity first, then the switch, which may show and fill the address block.
        applyTreeQuantity(detail);
        applyContactSwitch(detail);
    }
}
