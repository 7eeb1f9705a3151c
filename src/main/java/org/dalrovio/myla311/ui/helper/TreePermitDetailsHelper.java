/*
 * Runs a tree permit form with three tree-count spinners, a company name, a representative title
 * and an optional contact address. attach inflates the layout, and bindViews looks up the widgets
 * and calls setupSpinners. That fills the count and state lists, disables the palm spinner from
 * March through June, and turns the contact switch on so the address block starts hidden and
 * empty. populate copies a TreePermitDetail into the widgets, validate checks the input in a fixed
 * order, and saveTo writes only the counts that were chosen. saveState and restoreState keep the
 * four spinner positions in a Bundle.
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

import java.util.Calendar;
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
 * Form helper for tree permit details: tree counts, company, representative title and contact address.
 */
public class TreePermitDetailsHelper extends BaseDetailsHelper3 {

    private EditText editCompanyName;
    private EditText editRepresentativeTitle;

    private SpinnerTextView spinnerOakTrees;
    private SpinnerTextView spinnerPalmTrees;
    /**
     * Count for the remaining tree type; like the oak and palm spinners, it offers 1 up to a
     * maximum read from resources.
     */
    private SpinnerTextView spinnerOtherTress;

    /**
     * On means the contact address is the same, so the address block is hidden.
     */
    private SwitchCompat switchContactInfo;
    private View layoutContactInfo;
    private SpinnerTextView spinnerState;
    private EditText editAddress;
    private EditText editCity;
    private EditText editZipCode;

    public TreePermitDetailsHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.helper_on_median_island_item, container, false);
    }

    @Override
    protected void bindViews(View view) {
        spinnerOakTrees = (SpinnerTextView) view.findViewById(R.id.spinnerOakTrees);
        spinnerOakTrees.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerOakTrees);
            }
        });
        spinnerPalmTrees = (SpinnerTextView) view.findViewById(R.id.spinnerPalmTrees);
        spinnerPalmTrees.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerPalmTrees);
            }
        });
        spinnerOtherTress = (SpinnerTextView) view.findViewById(R.id.spinnerOtherTrees);
        spinnerOtherTress.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerOtherTress);
            }
        });
        switchContactInfo = (SwitchCompat) view.findViewById(R.id.switchContactInfo);
        // Fires on user toggles and whenever code changes the state with setChecked, as
        // setupSpinners and applyContactSwitch do.
        switchContactInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onContactSwitchChanged(isChecked);
            }
        });
        editCompanyName = (EditText) view.findViewById(R.id.editCompanyName);
        editRepresentativeTitle = (EditText) view.findViewById(R.id.editRepTitle);
        layoutContactInfo = view.findViewById(R.id.layoutContactInfo);
        editAddress = (EditText) view.findViewById(R.id.editAddress);
        editCity = (EditText) view.findViewById(R.id.editCity);
        editZipCode = (EditText) view.findViewById(R.id.editZipCode);
        spinnerState = (SpinnerTextView) view.findViewById(R.id.spinnerState);

        // Must come after all the lookups above, since setupSpinners touches every spinner and the
        // switch.
        setupSpinners();
    }

    private void setupSpinners() {
        // oak trees
        int oakTreeMaxQuantityValue = getActivity().getResources().getInteger(R.integer.sr_details_tree_permit_oak_tree_quantity_max_value);
        // Example: a maximum of 4 gives 1, 2, 3, 4, so position p stands for p + 1 trees; each
        // tree type reads its own maximum.
        Integer[] oakTreeNumbers = new Integer[oakTreeMaxQuantityValue];
        for (int i = 0; i < oakTreeNumbers.length; i++) {
            oakTreeNumbers[i] = i + 1;
        }
        ArrayAdapter oakTreeAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.list_item_dialog_default,
                R.id.textView, oakTreeNumbers);
        spinnerOakTrees.setAdapter(oakTreeAdapter);

        // palm trees
        int palmTreeMaxQuantityValue = getActivity().getResources().getInteger(R.integer.sr_details_tree_permit_palm_tree_quantity_max_value);
        Integer[] palmTreeNumbers = new Integer[palmTreeMaxQuantityValue];
        for (int i = 0; i < palmTreeNumbers.length; i++) {
            palmTreeNumbers[i] = i + 1;
        }
        ArrayAdapter palmTreeAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.list_item_dialog_default, R.id.textView,
                palmTreeNumbers);
        spinnerPalmTrees.setAdapter(palmTreeAdapter);
        // palm trees cannot be selected from March through June
        if(isOutsideRestrictedMonths()) {
            spinnerPalmTrees.setEnabled(true);
        } else {
            spinnerPalmTrees.setEnabled(false);
        }

        // other trees
        int otherTreeMaxQuantityValue = getActivity().getResources().getInteger(R.integer.sr_details_tree_permit_other_tree_quantity_max_value);
        Integer[] otherTreeNumbers = new Integer[otherTreeMaxQuantityValue];
        for (int i = 0; i < otherTreeNumbers.length; i++) {
            otherTreeNumbers[i] = i + 1;
        }
        ArrayAdapter otherTreeAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.list_item_dialog_default,
                R.id.textView, otherTreeNumbers);
        spinnerOtherTress.setAdapter(otherTreeAdapter);

        // If this changes the switch state, the listener hides the address block and clears its
        // fields.
        switchContactInfo.setChecked(true); // is address same

        StateDao stateDao = new StateDao();
        // The order of this list fixes the state positions that saveState stores.
        List<State> states = stateDao.findAll();
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<State>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);
        stateAdapter.addAll(states);
        spinnerState.setAdapter(stateAdapter);
    }

    private void onContactSwitchChanged(boolean isChecked) {
        // Checked means the same address, so the block is hidden and cleared; unchecked shows it
        // for input.
        if (isChecked) {
            hideContactInfo();
        } else {
            showContactInfo();
        }
    }

    private void showContactInfo() {
        layoutContactInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Called once each time the view is bound, so the palm spinner's enabled state follows the
     * month at that moment.
     */
    private boolean isOutsideRestrictedMonths() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, and comparing it with the named constants keeps that
        // correct; example: any day in April gives Calendar.APRIL and returns false, while July
        // returns true.
        int month = today.get(Calendar.MONTH);

        if (month == Calendar.MARCH || month == Calendar.APRIL || month == Calendar.MAY || month == Calendar.JUNE) {
            return false;
        }

        return true;
    }

    private void hideContactInfo() {
        // Hiding also clears the fields, so values typed earlier are dropped once the switch is
        // turned back on.
        layoutContactInfo.setVisibility(View.GONE);

        clearContactFields();
    }

    /**
     * Empties the text fields and drops the state choice, restoring the spinner's label.
     */
    private void clearContactFields() {
        editAddress.getText().clear();
        editCity.getText().clear();
        editZipCode.getText().clear();
        spinnerState.resetSelection();
        spinnerState.setTitle(R.string.sr_details_tree_permit_spinner_label_state);
    }

    @Override
    public void saveState(Bundle outState) {
        // A spinner with nothing chosen is stored as -1.
        outState.putInt("SPINNER_OAK_TREE", spinnerOakTrees.getSelectedItemPosition());
        outState.putInt("SPINNER_PALM_TREE", spinnerPalmTrees.getSelectedItemPosition());
        outState.putInt("SPINNER_OTHER_TREE", spinnerOtherTress.getSelectedItemPosition());
        outState.putInt("SPINNER_STATE", spinnerState.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            return;
        }

        int spinnerSelectedIndex = savedInstanceState.getInt("SPINNER_OAK_TREE");
        // Entries of -1 are skipped, so an unchosen spinner is left untouched; the positions refer
        // to the adapters set in setupSpinners, so attach must run first.
        if (spinnerSelectedIndex != -1) {
            spinnerOakTrees.setSelectedItemPosition(spinnerSelectedIndex);
        }

        spinnerSelectedIndex = savedInstanceState.getInt("SPINNER_PALM_TREE");
        if (spinnerSelectedIndex != -1) {
            spinnerPalmTrees.setSelectedItemPosition(spinnerSelectedIndex);
        }

        spinnerSelectedIndex = savedInstanceState.getInt("SPINNER_OTHER_TREE");
        if (spinnerSelectedIndex != -1) {
            spinnerOtherTress.setSelectedItemPosition(spinnerSelectedIndex);
        }

        spinnerSelectedIndex = savedInstanceState.getInt("SPINNER_STATE");
        if (spinnerSelectedIndex != -1) {
            spinnerState.setSelectedItemPosition(spinnerSelectedIndex);
        }
    }

    @Override
    public boolean validate() {
        int oakTreeIndex = spinnerOakTrees.getSelectedItemPosition();
        int palmTreeIndex = spinnerPalmTrees.getSelectedItemPosition();
        int otherTreeIndex = spinnerOtherTress.getSelectedItemPosition();
        // At least one of the three counts is needed; example: only three palm trees chosen gives
        // -1, 2, -1, which passes.
        if (oakTreeIndex == -1 && palmTreeIndex == -1 && otherTreeIndex == -1) {
            String message = getString(R.string.sr_details_tree_permit_error_select_at_least_one_type_tree);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

            return false;
        }

        // The value is trimmed so that one of only spaces is rejected; the error is shown on the
        // field that failed.
        String companyName = editCompanyName.getText().toString().trim();
        if (StringUtils.isBlank(companyName)) {
            editCompanyName.requestFocus();
            editCompanyName.setError(getString(R.string.sr_details_tree_permit_error_enter_company_name));

            return false;
        }

        String repTitle = editRepresentativeTitle.getText().toString().trim();
        if (StringUtils.isBlank(repTitle)) {
            editRepresentativeTitle.requestFocus();
            editRepresentativeTitle.setError(getString(R.string.sr_details_tree_permit_error_enter_representative_title));

            return false;
        }

        // The address checks apply only when the switch is off.
        if(!switchContactInfo.isChecked()) {
            // address is required
            String address = editAddress.getText().toString().trim();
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
            // A missing state is reported with a toast rather than as a field error.
            if (stateIndex == -1) {
                String message = getString(R.string.sr_details_tree_permit_error_enter_state);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                return false;
            }

            // zipcode is required and has to be validated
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
        // Nothing is read from the request; the listener from the base class is told straight away
        // that details are ready.
        DetailsAddedListener listener = getDetailsAddedListener();
        if (null != listener) {
            listener.onDetailsAdded();
        }
    }

    @Override
    public void saveTo(TreePermitDetail detail) {
        // Counts with no selection are not written, so detail keeps whatever value it had for
        // them; example: position 0 stores 1.
        if (spinnerOakTrees.getSelectedItemPosition() != -1) {
            detail.setOakTreesNumber((Integer) spinnerOakTrees.getSelectedItem());
        }

        if (spinnerPalmTrees.getSelectedItemPosition() != -1) {
            detail.setPalmTreesNumber((Integer) spinnerPalmTrees.getSelectedItem());
        }

        if (spinnerOtherTress.getSelectedItemPosition() != -1) {
            detail.setOtherTreesNumber((Integer) spinnerOtherTress.getSelectedItem());
        }

        // The company name and title are stored trimmed, while the address fields below are stored
        // as typed.
        detail.setCompanyName(editCompanyName.getText().toString().trim());
        detail.setRepresentativeTitle(editRepresentativeTitle.getText().toString().trim());
        // With the switch on, only "Y" is written, and any earlier address on detail stays.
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
        // Fills the text fields first, then the counts and the switch; applyContactSwitch may then
        // show and fill the address block.
        editCompanyName.setText(detail.getCompanyName());
        editRepresentativeTitle.setText(detail.getRepresentativeTitle());

        applySpinnerSelections(detail);
        applyContactSwitch(detail);
    }

    private void applySpinnerSelections(TreePermitDetail detail) {
        // Reused for each count; a null count leaves that spinner as it is.
        Integer someInteger = null;
        if ((someInteger = detail.getOakTreesNumber()) != null) {
            // Matches by Integer equality; example: a stored 2 selects position 1.
            spinnerOakTrees.selectMatchingItem(someInteger, new ItemMatcher<Integer, Integer>() {
                @Override
                public boolean matches(Integer item1, Integer item2) {
                    return item1.equals(item2);
                }
            });
        }
        if ((someInteger = detail.getPalmTreesNumber()) != null) {
            spinnerPalmTrees.selectMatchingItem(someInteger, new ItemMatcher<Integer, Integer>() {
                @Override
                public boolean matches(Integer item1, Integer item2) {
                    return item1.equals(item2);
                }
            });
        }
        if ((someInteger = detail.getOtherTreesNumber()) != null) {
            spinnerOtherTress.selectMatchingItem(someInteger, new ItemMatcher<Integer, Integer>() {
                @Override
                public boolean matches(Integer item1, Integer item2) {
                    return item1.equals(item2);
                }
            });
        }
    }

    private void applyContactSwitch(TreePermitDetail detail) {
        // Only the exact string "Y" means the same address; any other value shows and fills the
        // custom fields, and the call expects a non-null flag.
        if (detail.getIsAddressSame().equals("Y")) { // address is the same
            switchContactInfo.setChecked(true);
        } else {
            switchContactInfo.setChecked(false);
            // The fields are filled after the switch goes off, since turning it on clears them.
            fillContactFields(detail);
        }
    }

    private void fillContactFields(TreePermitDetail detail) {
        editAddress.setText(detail.getAddress());
        editZipCode.setText(detail.getZipCode());
        editCity.setText(detail.getCity());
        // Selects the State whose id equals the stored string, which is the same id that saveTo
        // writes.
        spinnerState.selectMatchingItem(detail.getState(), new ItemMatcher<State, String>() {
            @Override
            public boolean matches(State item1, String item2) {
                return item1.getStateId().equals(item2);
            }
        });
    }
}
