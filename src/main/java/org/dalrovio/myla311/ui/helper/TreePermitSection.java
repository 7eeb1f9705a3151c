/*
 * Collects a tree permit's details: whether the user is the authorized property owner, the owner's
 * name and phone, how many oak, palm and other trees there are, and an optional contact address
 * that differs from the request's. Two switches drive visibility: the owner switch shows, or hides
 * and clears, the owner, tree-count and address-switch blocks, and the address switch shows the
 * address block only when it is off. bindViews wires every view and listener before setupSpinners
 * fills the adapters, and validate, saveTo and populate follow the same owner-then-address
 * branching. When the owner switch is off, setSource opens a deny dialog instead of reporting
 * details added, and the dialog's choices are forwarded to the listener from getCallBackListener.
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

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.complaints.TreePermitDetail;
import org.dalrovio.myla311.model2.State;
import org.dalrovio.myla311.dialog.TreePermitDenyDialog;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.PhoneTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Implements the deny dialog's choice callbacks so setSource can pass this section to the dialog
 * and relay each choice onward.
 */
public class TreePermitSection extends BaseDetailsHelper3 implements TreePermitDenyDialog.OnDenyChoiceListener {

    /**
     * Block with the separate address fields: shown when switchContactInfo is turned off, hidden
     * with its fields cleared when it is turned on.
     */
    private View layoutContactInfo;

    private EditText editAddress;
    private EditText editCity;
    private EditText editZipCode;
    private EditText editPropertyOwnerName;
    private EditText editPropertyOwnerNumber;

    private SpinnerTextView spinnerState;
    private SpinnerTextView spinnerOakTrees;
    private SpinnerTextView spinnerPalmTrees;
    private SpinnerTextView spinnerOtherTress;

    /**
     * Checked means the user is the authorized property owner; it gates the owner, tree-count and
     * address blocks and chooses between validation and the deny dialog.
     */
    private SwitchCompat switchPropertyOwner;
    private View layoutPropertyOwnerInfo;

    private View layoutTreesNumber;

    private View layoutContactInfoSwitch;
    /**
     * Checked means the contact address is the same as the request's, saved as Y; unchecked asks
     * for a separate address.
     */
    private SwitchCompat switchContactInfo;

    public TreePermitSection(Fragment fragment) {
        super(fragment);
    }

    private void clearPropertyOwner() {
        editPropertyOwnerName.getText().clear();
        editPropertyOwnerNumber.getText().clear();
    }

    /**
     * Clears all three tree selections and puts the select prompt back as each title; saveTo skips
     * unselected spinners, so cleared counts are not written.
     */
    private void resetTreeSpinners() {
        spinnerOakTrees.resetSelection();
        spinnerOakTrees.setTitle(getString(R.string.common_select));
        spinnerPalmTrees.resetSelection();
        spinnerPalmTrees.setTitle(getString(R.string.common_select));
        spinnerOtherTress.resetSelection();
        spinnerOtherTress.setTitle(getString(R.string.common_select));
    }

    /**
     * Hiding also empties the address fields and state, so text typed before hiding is not kept
     * behind the hidden block.
     */
    private void hideContactInfo() {
        layoutContactInfo.setVisibility(View.GONE);
        clearAddress();
    }

    private void hideContactInfoSwitch() {
        layoutContactInfoSwitch.setVisibility(View.GONE);
        // Forces the address switch back on; because its listener is attached, this also hides and
        // clears the address block when the switch was off.
        switchContactInfo.setChecked(true);
    }

    private void hidePropertyOwnerInfo() {
        layoutPropertyOwnerInfo.setVisibility(View.GONE);
        clearPropertyOwner();
    }

    private void hideTreesNumber() {
        layoutTreesNumber.setVisibility(View.GONE);
        resetTreeSpinners();
    }

    /**
     * Uses the device's current date; for example in April MONTH is 3, so this returns false, and
     * in August it is 7, so it returns true.
     */
    private boolean isOutsideSeason() {
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based: 2..5 are March through June
        int month = cal.get(Calendar.MONTH);
        if (month == 2 || month == 3 || month == 4 || month == 5) {
            return false;
        }
        return true;
    }

    private void onContactInfoToggled(boolean isChecked) {
        // Off means a different address is wanted, so the block is shown; on hides the block and
        // clears its fields.
        if (!isChecked) {
            showContactInfo();
        } else {
            hideContactInfo();
        }

    }

    private void onPropertyOwnerToggled(boolean isChecked) {
        // Turning the owner switch on reveals the three dependent blocks; turning it off hides
        // each one and clears its values, and hideContactInfoSwitch re-checks the address switch
        // so the address block is hidden and cleared too.
        if (isChecked) {
            showPropertyOwnerInfo();
            showTreesNumber();
            showContactInfoSwitch();
        } else {
            hidePropertyOwnerInfo();
            hideTreesNumber();
            hideContactInfoSwitch();
        }
    }

    private void fillAddress(TreePermitDetail ts) {
        editAddress.setText(ts.getAddress());
        editZipCode.setText(ts.getZipCode());
        editCity.setText(ts.getCity());
        // Selects the state whose id equals the stored state value, the same id saveTo writes from
        // the selected State.
        spinnerState.selectMatchingItem(ts.getState(), new ItemMatcher<State, String>() {
            @Override
            public boolean matches(State state, String itemId) {
                return state.getStateId().equals(itemId);
            }

        });
    }

    private void fillContactInfo(TreePermitDetail ts) {
        // Y restores the same-address setting; any other value turns the switch off, which shows
        // the address block through its listener, and then fills the fields.
        if (ts.getIsAddressSame().equals("Y")) {
            switchContactInfo.setChecked(true);
        } else {
            switchContactInfo.setChecked(false);
            fillAddress(ts);
        }
    }

    private void fillPropertyOwner(TreePermitDetail ts) {
        editPropertyOwnerName.setText(ts.getPropertyOwnerName());
        editPropertyOwnerNumber.setText(ts.getPropertyOwnerContact());
    }

    /**
     * Each count is matched by value against the spinner's Integer items, and a null count leaves
     * that spinner's selection as it is. For example a stored oak count of 3 selects the item 3,
     * which sits at position 2.
     */
    private void fillTreeCounts(TreePermitDetail ts) {
        Integer treeQuantity = ts.getOakTreesNumber();
        if (treeQuantity != null) {
            spinnerOakTrees.selectMatchingItem(treeQuantity, new ItemMatcher<Integer, Integer>() {
                @Override
                public boolean matches(Integer item, Integer itemId) {
                    return item.equals(itemId);
                }
            });
        }

        treeQuantity = ts.getPalmTreesNumber();
        if (treeQuantity != null) {
            spinnerPalmTrees.selectMatchingItem(treeQuantity, new ItemMatcher<Integer, Integer>() {
                @Override
                public boolean matches(Integer item, Integer itemId) {
                    return item.equals(itemId);
                }
            });
        }

        treeQuantity = ts.getOtherTreesNumber();
        if (treeQuantity != null) {
            spinnerOtherTress.selectMatchingItem(treeQuantity, new ItemMatcher<Integer, Integer>() {
                @Override
                public boolean matches(Integer item, Integer itemId) {
                    return item.equals(itemId);
                }
            });
        }
    }



    /**
     * Builds each tree adapter from the values 1 to max, where max comes from an integer resource;
     * for example a max of 3 gives [1, 2, 3], so position p holds the count p + 1 and there is no
     * zero entry.
     */
    private void setupSpinners() {

        int END = getActivity().getResources().getInteger(R.integer.sr_details_tree_permit_oak_tree_quantity_max_value);
        Integer items[] = new Integer[END];
        int j = 0;
        for (int i = 0; i < END; i++) {
            items[j++] = i + 1;
        }

        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerOakTrees.setAdapter(adapter);

        END = getActivity().getResources().getInteger(R.integer.sr_details_tree_permit_palm_tree_quantity_max_value);
        items = new Integer[END];
        j = 0;
        for (int i = 0; i < END; i++) {
            items[j++] = i + 1;
        }
        adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerPalmTrees.setAdapter(adapter);
        // The palm spinner is enabled only outside March through June, judged once when the views
        // are bound; for example in May it is disabled and no palm count can be picked.
        if (isOutsideSeason()) {
            spinnerPalmTrees.setEnabled(true);
        } else {
            spinnerPalmTrees.setEnabled(false);
        }


        END = getActivity().getResources().getInteger(R.integer.sr_details_tree_permit_other_tree_quantity_max_value);
        items = new Integer[END];
        j = 0;
        for (int i = 0; i < END; i++) {
            items[j++] = i + 1;
        }
        adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerOtherTress.setAdapter(adapter);

        // The address switch listener is already attached, so if this changes the state it hides
        // and clears the address block, which reads the address fields and state spinner.
        switchContactInfo.setChecked(true);


        //states
        StateDao dao = new StateDao();
        // The state list comes from StateDao.findAll; saveTo later reads getStateId from whichever
        // entry is selected.
        List<State> states = dao.findAll();
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView);
        stateAdapter.addAll(states);
        spinnerState.setAdapter(stateAdapter);
    }

    private void showContactInfo() {
        layoutContactInfo.setVisibility(View.VISIBLE);

    }

    private void showContactInfoSwitch() {
        layoutContactInfoSwitch.setVisibility(View.VISIBLE);

    }

    private void showPropertyOwnerInfo() {
        layoutPropertyOwnerInfo.setVisibility(View.VISIBLE);

    }

    private void showTreesNumber() {
        layoutTreesNumber.setVisibility(View.VISIBLE);

    }


    private void clearAddress() {
        editAddress.getText().clear();
        editCity.getText().clear();
        editZipCode.getText().clear();
        spinnerState.resetSelection();
        // After the reset the title goes back to the state label, while the tree spinners use the
        // generic select prompt instead.
        spinnerState.setTitle(R.string.sr_details_tree_permit_spinner_label_state);
    }


    @Override
    public void onNewLocation() {
        // A deny dialog choice is passed on to the listener from getCallBackListener; with no
        // listener set, the choice is dropped.
        TreePermitDenyDialog.OnDenyChoiceListener onDenyChoiceListener = getCallBackListener();
        if (onDenyChoiceListener != null) {
            onDenyChoiceListener.onNewLocation();
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        // Only the four spinner positions are put in the bundle, with -1 for a spinner that has no
        // selection.
        bundle.putInt("SPINNER_OAK_TREE", spinnerOakTrees.getSelectedItemPosition());
        bundle.putInt("SPINNER_PALM_TREE", spinnerPalmTrees.getSelectedItemPosition());
        bundle.putInt("SPINNER_OTHER_TREE", spinnerOtherTress.getSelectedItemPosition());
        bundle.putInt("SPINNER_STATE", spinnerState.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Positions of -1 are skipped so an unselected spinner keeps its prompt; Bundle.getInt
        // returns 0 for a missing key, which selects the first entry.
        if (savedInstanceState == null) {
            return;
        }

        int position = savedInstanceState.getInt("SPINNER_OAK_TREE");
        if (position != -1) {
            spinnerOakTrees.setSelectedItemPosition(position);
        }
        position = savedInstanceState.getInt("SPINNER_PALM_TREE");
        if (position != -1) {
            spinnerPalmTrees.setSelectedItemPosition(position);
        }
        position = savedInstanceState.getInt("SPINNER_OTHER_TREE");
        if (position != -1) {
            spinnerOtherTress.setSelectedItemPosition(position);
        }

        position = savedInstanceState.getInt("SPINNER_STATE");
        if (position != -1) {
            spinnerState.setSelectedItemPosition(position);
        }

    }

    /**
     * Checks run top to bottom and stop at the first failure, which gets focus and a field error
     * or a toast. With the owner switch off nothing is checked, matching setSource, which then
     * opens the deny dialog.
     */
    @Override
    public boolean validate() {
        int pos;
        String et;
        String errMsg;

        if (!switchPropertyOwner.isChecked()) {
            return true;
        }

        et = editPropertyOwnerName.getText().toString().trim();
        if (StringUtils.isBlank(et)) {
            editPropertyOwnerName.requestFocus();
            editPropertyOwnerName.setError(getString(R.string.sr_details_tree_permit_error_enter_property_owner_name));
            return false;
        }

        et = editPropertyOwnerNumber.getText().toString().trim();
        if (StringUtils.isBlank(et)) {
            editPropertyOwnerNumber.requestFocus();
            editPropertyOwnerNumber.setError(getString(R.string.sr_details_tree_permit_error_enter_property_owner_number));
            return false;
        }
        // A number that is present but fails StringUtils.isValidPhoneNumber gets its own message,
        // separate from the blank case above.
        if (!StringUtils.isValidPhoneNumber(et)) {
            editPropertyOwnerNumber.setError(getString(R.string.sr_details_tree_permit_error_enter_valid_phone_number));
            editPropertyOwnerNumber.requestFocus();
            return false;
        }


        int pos1 = spinnerOakTrees.getSelectedItemPosition();
        int pos2 = spinnerPalmTrees.getSelectedItemPosition();
        int pos3 = spinnerOtherTress.getSelectedItemPosition();
        // At least one tree type needs a count: oak unset, palm 2 and other unset passes, while
        // all three at -1 fails with a toast.
        if (pos1 == -1 && pos2 == -1 && pos3 == -1) {
            errMsg = getString(R.string.sr_details_tree_permit_error_select_at_least_one_type_tree);
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            return false;
        }

        // With the same-address switch on, the address block is hidden and cleared, so its fields
        // are not checked.
        if (switchContactInfo.isChecked()) {
            return true;
        }

        et = editAddress.getText().toString().trim();
        if (StringUtils.isBlank(et)) {
            editAddress.setError(getString(R.string.sr_details_tree_permit_error_enter_address));
            editAddress.requestFocus();
            return false;
        }

        et = editCity.getText().toString().trim();
        if (StringUtils.isBlank(et)) {
            editCity.setError(getString(R.string.sr_details_tree_permit_error_enter_city));
            editCity.requestFocus();
            return false;
        }

        pos = spinnerState.getSelectedItemPosition();
        // A missing state is reported with a toast rather than a field error.
        if (pos == -1) {
            errMsg = getString(R.string.sr_details_tree_permit_error_enter_state);
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            return false;
        }

        et = editZipCode.getText().toString().trim();
        if (StringUtils.isBlank(et)) {
            editZipCode.setError(getString(R.string.sr_details_tree_permit_error_enter_zip));
            editZipCode.requestFocus();
            return false;
        }
        // The zip format is tested only after the blank check, so an empty field gets the
        // enter-zip message first.
        if (!StringUtils.isValidZipCode(et)) {
            editZipCode.requestFocus();
            editZipCode.setError(getString(R.string.sr_details_tree_permit_error_enter_valid_zip_code));
            return false;
        }

        return true;
    }

    @Override
    public void setSource(RequestWrapper<TreePermitRequest> treePermitRequest) {
        // An unauthorized user never reaches the details listener: the deny dialog gets this
        // section as its callback and learns whether a location was added, and its choices come
        // back through onNewLocation, onHome and onPreviousLocation.
        if (!switchPropertyOwner.isChecked()) {
            TreePermitDenyDialog treePermitDenyDialog = new TreePermitDenyDialog();
            treePermitDenyDialog.setCallBackListener(this);
            treePermitDenyDialog.setLocationAdded(treePermitRequest.isLocationAdded());
            treePermitDenyDialog.show(getActivity());
            return;
        }

        DetailsAddedListener listener = getDetailsAddedListener();
        if (listener != null) {
            listener.onDetailsAdded();
        }
    }

    @Override
    public void saveTo(TreePermitDetail detail) {
        String ownerName;
        // The owner flag, name and phone are written every time, trimmed, even with the owner
        // switch off, when the fields have been cleared.
        if (switchPropertyOwner.isChecked()) {
            detail.setIsPropertyOwnerAuthorized("Y");
        } else {
            detail.setIsPropertyOwnerAuthorized("N");
        }

        ownerName = editPropertyOwnerName.getText().toString().trim();
        detail.setPropertyOwnerContact(editPropertyOwnerNumber.getText().toString().trim());
        detail.setPropertyOwnerName(ownerName);

        // Tree counts are set only for spinners with a selection, so an unselected type leaves the
        // detail's existing value untouched.
        if (spinnerOakTrees.getSelectedItemPosition() != -1) {
            Integer treeQuantity = (Integer) spinnerOakTrees.getSelectedItem();
            detail.setOakTreesNumber(treeQuantity);
        }

        if (spinnerPalmTrees.getSelectedItemPosition() != -1) {
            Integer treeQuantity = (Integer) spinnerPalmTrees.getSelectedItem();
            detail.setPalmTreesNumber(treeQuantity);
        }

        if (spinnerOtherTress.getSelectedItemPosition() != -1) {
            Integer otherTress = (Integer) spinnerOtherTress.getSelectedItem();
            detail.setOtherTreesNumber(otherTress);
        }


        // Same address: record Y and stop, leaving the detail's address, city, zip and state as
        // they were.
        if (switchContactInfo.isChecked()) {
            detail.setIsAddressSame("Y");
            return;
        }

        detail.setIsAddressSame("N");
        String et = editAddress.getText().toString();
        detail.setAddress(et);


        et = editCity.getText().toString();
        detail.setCity(et);

        et = editZipCode.getText().toString();
        detail.setZipCode(et);

        // On this path validate has already required a selected state, and the entries are the
        // State objects from setupSpinners.
        State item = (State) spinnerState.getSelectedItem();
        detail.setState(item.getStateId());

    }

    @Override
    public void populate(TreePermitDetail ts) {
        // Setting the switch runs its listener first, which shows the dependent blocks before the
        // fill helpers write values; a flag other than Y turns the switch off, which hides and
        // clears them.
        if (ts.getIsPropertyOwnerAuthorized().equals("Y")) {
            switchPropertyOwner.setChecked(true);
            fillPropertyOwner(ts);
            fillTreeCounts(ts);
            fillContactInfo(ts);
        } else {
            switchPropertyOwner.setChecked(false);
        }
    }

    @Override
    public void onHome() {
        TreePermitDenyDialog.OnDenyChoiceListener onDenyChoiceListener = getCallBackListener();
        if (onDenyChoiceListener != null) {
            onDenyChoiceListener.onHome();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.helper_in_front_of_unknown_property_item, parent, false);
        return root;
    }

    @Override
    public void onPreviousLocation() {
        TreePermitDenyDialog.OnDenyChoiceListener onDenyChoiceListener = getCallBackListener();
        if (onDenyChoiceListener != null) {
            onDenyChoiceListener.onPreviousLocation();
        }
    }

    @Override
    protected void bindViews(View view) {
        // Every view must be found before setupSpinners runs, because setupSpinners sets
        // switchContactInfo, whose listener clears the address fields and state spinner.
        layoutPropertyOwnerInfo = view.findViewById(R.id.layoutPropertyOwnerInfo);
        editPropertyOwnerName = (EditText) view.findViewById(R.id.editPropertyOwnerName);
        editPropertyOwnerNumber = (EditText) view.findViewById(R.id.editPropertyOwnerNumber);
        editPropertyOwnerNumber.addTextChangedListener(new PhoneTextWatcher(new WeakReference<EditText>(editPropertyOwnerNumber)));
        layoutTreesNumber = view.findViewById(R.id.layoutTreesNumber);

        layoutContactInfoSwitch = view.findViewById(R.id.layoutContactInfoSwitch);

        layoutContactInfo = view.findViewById(R.id.layoutContactInfo);
        editAddress = (EditText) view.findViewById(R.id.editAddress);
        editCity = (EditText) view.findViewById(R.id.editCity);
        editZipCode = (EditText) view.findViewById(R.id.editZipCode);

        spinnerOakTrees = (SpinnerTextView) view.findViewById(R.id.spinnerOakTrees);
        // Picking an item in any of the four spinners hides the soft keyboard.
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

        spinnerState = (SpinnerTextView) view.findViewById(R.id.spinnerState);
        spinnerState.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerState);
            }
        });

        switchPropertyOwner = (SwitchCompat) view.findViewById(R.id.switchPropertyOwner);
        // Both switch listeners hide the keyboard and then apply the visibility rules, so
        // setChecked calls from populate, fillContactInfo and setupSpinners have the same effects
        // as a tap whenever they change the state.
        switchPropertyOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KeyboardUtils.hideKeyboard(switchPropertyOwner);
                onPropertyOwnerToggled(isChecked);
            }
        });

        switchContactInfo = (SwitchCompat) view.findViewById(R.id.switchContactInfo);
        switchContactInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KeyboardUtils.hideKeyboard(switchContactInfo);
                onContactInfoToggled(isChecked);
            }
        });


        setupSpinners();
    }

}
