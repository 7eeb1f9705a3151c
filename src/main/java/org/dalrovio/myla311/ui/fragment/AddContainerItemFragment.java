/*
 * Runs a form for adding or editing one damaged-container entry: a serial number, a request-for
 * option and a list of damage locations picked on a separate screen. onViewCreated reads the
 * action mode (1 add, 2 update) and the container from the arguments, wires the views and fills
 * the spinner. It then either loads the stored entry (fresh start) or restores saved selections
 * (re-creation). The damage list lives in selectedDamageOn, which is shared by the picker result,
 * validation, state saving and item building. A valid submit returns a DamagedItem to the host
 * activity with result code 1 or 2 and finishes it.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import java.io.Serializable;
import java.util.List;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model2.ItemIdRecord;
import org.dalrovio.myla311.model2.SerialItemValue;
import org.dalrovio.myla311.dao.ContainerRequestForDao2;
import org.dalrovio.myla311.model3.DamagedItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class AddContainerItemFragment extends ToolbarFragment {
    /**
     * Read in onViewCreated from the arguments or saved state, and forwarded unchanged to the
     * damage picker.
     */
    private RequestWrapper<ServiceRequest2> wrapper;
    /**
     * Lets onActivityResult tell the damage picker's result apart from any other.
     */
    private static final int REQUEST_CODE_DAMAGE_ON = 7004;
    /**
     * 1 shows the Done button and starts empty; 2 shows Update and preloads the stored entry; any
     * other value behaves like update for the buttons but loads nothing.
     */
    private int actionMode;
    /**
     * Required container from the arguments; its name fills the header and every validation
     * message, and it is passed to the picker.
     */
    private ContainerItem2 containerSize;

    private EditText editSerialNumber;
    private Button btnDamageOn;
    private SpinnerTextView spinnerRequestFor;

    /**
     * Null until set from the stored entry, the picker result or saved state; validation rejects
     * it while null or empty.
     */
    private List<SerialItemValue> selectedDamageOn;

    /**
     * Result code 1 marks a newly added entry for the caller.
     */
    private void submitAddContainer() {
        if (validateInput()) {
            finishWithResult(buildContainerItem(), 1);
        }
    }

    /**
     * Result code 2 marks an edited entry, paired with any positions the caller passed in.
     */
    private void submitUpdateContainer() {
        if (validateInput()) {
            finishWithResult(buildContainerItem(), 2);
        }
    }

    /**
     * Built from the widgets at submit time, so it runs only after validateInput. The serial is
     * trimmed, the cast relies on the spinner holding ItemIdRecord options, and the damage list is
     * the same reference held in the field.
     */
    private DamagedItem buildContainerItem() {
        DamagedItem containerItem = new DamagedItem();
        containerItem.setSerialNumber(editSerialNumber.getText().toString().trim());
        containerItem.setRequestFor((ItemIdRecord) spinnerRequestFor.getSelectedItem());
        containerItem.setDamageOnList(selectedDamageOn);
        return containerItem;
    }

    private void restoreSelections(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // This restores the damage list saved in onSaveInstanceState; the summary call below does nothing if the
        // list is null or empty, so the button keeps its default text.
        selectedDamageOn = (List<SerialItemValue>) savedInstanceState.getSerializable("SELECTED_DAMAGE_ON");
        showDamageOnSummary(selectedDamageOn);

        // -1 is the fallback when the key is missing; the spinner then keeps whatever position it
        // already had.
        int selectedRequestPosition = savedInstanceState.getInt("CONTAINER_REQUEST_FOR", -1);
        if (selectedRequestPosition == -1) {
            return;
        }

        spinnerRequestFor.setSelectedItemPosition(selectedRequestPosition);
    }

    /**
     * A null or empty list leaves the button text as it is; otherwise the button shows the names
     * joined into one label.
     */
    private void showDamageOnSummary(List<SerialItemValue> damageOnList) {
        if (StringUtils.isEmptyList(damageOnList)) {
            return;
        }
        String label = ViewUtils.joinNames(damageOnList);
        btnDamageOn.setText(label);
    }

    /**
     * Option order decides the positions that are saved, restored and matched, so it must match
     * the order of findAll in loadExistingContainerItem.
     */
    private void populateRequestForSpinner() {
        List<ItemIdRecord> options = new ContainerRequestForDao2().findAll();

        ArrayAdapter<ItemIdRecord> adapter =
                new ArrayAdapter<>(getActivity(),
                        R.layout.list_item_dialog_default, R.id.textView);
        adapter.addAll(options);

        spinnerRequestFor.setAdapter(adapter);
    }

    /**
     * Update mode only; the arguments must carry the entry, or an IllegalStateException is thrown.
     */
    private void loadExistingContainerItem() {
        if (actionMode != 2) {
            return;
        }

        DamagedItem item = (DamagedItem) getArguments().getSerializable("org.myla311.extras.ContainerItem");
        if (item == null) {
            throw new IllegalStateException("Container item not found");
        }

        // The spinner starts at the option with the stored item's request-for id, or at the first
        // option if that id is not among the options.
        int requestForPosition = ListUtils.indexOf(new ContainerRequestForDao2().findAll(), item.getRequestFor(), new ItemMatcher<ItemIdRecord, ItemIdRecord>() {
            @Override
            public boolean matches(ItemIdRecord option, ItemIdRecord requestFor) {
                // A null stored request-for never matches, so the spinner falls back to the first
                // option.
                return requestFor != null && option.getItemId().equals(requestFor.getItemId());
            }
        });
        spinnerRequestFor.setSelectedItemPosition(requestForPosition == -1 ? 0 : requestForPosition);
        editSerialNumber.setText(item.getSerialNumber());
        // The stored list is kept so the entry can be submitted again without reopening the
        // picker.
        selectedDamageOn = item.getDamageOnList();
        showDamageOnSummary(item.getDamageOnList());
    }

    /**
     * Always reports RESULT_OK; the add/update distinction travels in the Result extra. Positions
     * are echoed only when the caller supplied them, with -1 meaning absent: given
     * ContainerItemPosition 3 and no ChildItemPosition, the intent carries only position 3.
     * Without an attached activity, nothing is sent.
     */
    private void finishWithResult(DamagedItem containerItem, int result) {
        /*
         * Construct an intent and attach the ContainerItem.
         */
        Intent data = new Intent();
        data.putExtra("org.myla311.extras.ContainerItem", containerItem);
        data.putExtra("org.myla311.extras.Result", result);

        /*
         * Pass back the item positions we were given, if any.
         */
        int position = getArguments().getInt("org.myla311.extras.ContainerItemPosition", -1);
        if (position != -1) {
            data.putExtra("org.myla311.extras.ContainerItemPosition", position);
        }

        int sectionPosition = getArguments().getInt("org.myla311.extras.ChildItemPosition", -1);
        if (sectionPosition != -1) {
            data.putExtra("org.myla311.extras.ChildItemPosition", sectionPosition);
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, data);
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    /**
     * Both the arguments and the Item extra are required; a missing one throws instead of
     * returning null.
     */
    private ContainerItem2 getContainerListItem() {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("arguments not found");
        }
        ContainerItem2 ContainerItem2 = (ContainerItem2) args.getSerializable("org.myla311.extras.Item");
        if (ContainerItem2 == null) {
            throw new IllegalStateException("ContainerListItem not found");
        }
        return ContainerItem2;
    }

    private int getActionMode() {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("arguments not found");
        }
        // A missing Action extra defaults to 1, which is add mode.
        int action = args.getInt("org.myla311.extras.Action", 1);
        return action;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the current selection untouched; an OK result
        // without the list extra sets the selection to null.
        if (requestCode == REQUEST_CODE_DAMAGE_ON && resultCode == Activity.RESULT_OK) {
            selectedDamageOn = (List<SerialItemValue>) data.getSerializableExtra("org.myla311.extras.ContainerDamageOnList");
            showDamageOnSummary(selectedDamageOn);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which is shown in a dialog formatted with
     * the container name. A blank serial and a malformed one share the same message.
     */
    public boolean validateInput() {
        String containerName = containerSize.getContainerName();

        String serialNumber = editSerialNumber.getText().toString().trim();
        if (StringUtils.isBlank(serialNumber)) {
            String errorMessage = getString(R.string.sr_details_container_add_container_error_enter_serial_number, containerName);
            MessageDialog2 msgDialog = new MessageDialog2(null, errorMessage);
            msgDialog.show(getActivity());
            return false;
        }

        if (!StringUtils.isValidContainerSerialNumber(serialNumber)) {
            String errorMessage = getString(R.string.sr_details_container_add_container_error_enter_serial_number, containerName);
            MessageDialog2 msgDialog = new MessageDialog2(null, errorMessage);
            msgDialog.show(getActivity());
            return false;
        }

        // -1 means no request-for option is selected.
        if (spinnerRequestFor.getSelectedItemPosition() == -1) {
            String errorMessage = getString(R.string.sr_details_container_add_container_error_select_request_for, containerName);
            MessageDialog2 msgDialog = new MessageDialog2(null, errorMessage);
            msgDialog.show(getActivity());
            return false;
        }

        if (StringUtils.isEmptyList(selectedDamageOn)) {
            String errorMessage = getString(R.string.sr_details_container_add_container_error_select_damage_on, containerName);
            MessageDialog2 msgDialog = new MessageDialog2(null, errorMessage);
            msgDialog.show(getActivity());
            return false;
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_container_item, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is cast to Serializable, so whatever list implementation is held must actually
        // be serializable.
        outState.putSerializable("SELECTED_DAMAGE_ON", (Serializable) selectedDamageOn);
        int position = spinnerRequestFor.getSelectedItemPosition();

        // May store -1 when nothing is selected; restoreSelections skips that value.
        outState.putInt("CONTAINER_REQUEST_FOR", position);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Bundle args = getArguments();
        wrapper = ServiceRequests.getWrapperFromBundle(args, savedInstanceState);
        FormFieldPresenter presenter = ServiceRequests.createHelper(wrapper);

        bindToolbar(root, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);

        // The request-specific form configuration is applied before the mode and container are
        // read.
        presenter.applyConfig(wrapper, this);

        // These must be read before the header text, picker and validation use containerSize.
        actionMode = getActionMode();
        containerSize = getContainerListItem();

        editSerialNumber = (EditText) root.findViewById(R.id.editSerialNumber);
        // Input is forced to upper case and capped at 13 characters; the format itself is still
        // checked in validateInput.
        InputFilter[] filterArray = new InputFilter[2];
        filterArray[0] = new InputFilter.AllCaps();
        filterArray[1] = new InputFilter.LengthFilter(13);
        editSerialNumber.setFilters(filterArray);

        btnDamageOn = (Button) root.findViewById(R.id.btnDamagedOn);
        btnDamageOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDamageOnPicker();
            }
        });

        TextView textContainerSize = root.findViewById(R.id.textContainerName);
        textContainerSize.setText(containerSize.getContainerName());

        spinnerRequestFor = (SpinnerTextView) root.findViewById(R.id.spinnerRequestFor);
        spinnerRequestFor.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                // Picking a request-for option hides the keyboard left open by the serial field.
                KeyboardUtils.hideKeyboard(editSerialNumber);
            }
        });

        Button btnDone = root.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddContainer();
            }
        });

        Button btnUpdate = root.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUpdateContainer();
            }
        });

        // The spinner must be filled before loading or restoring, because both set a position on
        // it.
        populateRequestForSpinner();

        if (actionMode == 1) {
            btnDone.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.GONE);
        } else {
            btnUpdate.setVisibility(View.VISIBLE);
            btnDone.setVisibility(View.GONE);
        }

        // Did the activity get re-created?
        if (savedInstanceState == null) {
            // A fresh start loads from the arguments; a re-creation uses only the saved state, so
            // edits made before rotation are not overwritten by the stored entry.
            loadExistingContainerItem();
        } else {
            restoreSelections(savedInstanceState);
        }
    }

    @Override
    public boolean onNavigationClick(View v, NavigationMode mode) {
        // Only the main navigation button acts, by triggering the activity's back handling; the
        // click is always reported as handled.
        int id = v.getId();
        if (id == R.id.btnMainNavigation) {
            Activity activity = getActivity();
            activity.onBackPressed();
        }

        return true;
    }

    /**
     * Sends the current selection, the container and the request wrapper to the picker in a
     * hosting activity; its answer comes back through onActivityResult with
     * REQUEST_CODE_DAMAGE_ON.
     */
    public void openDamageOnPicker() {
        Bundle args = new Bundle();
        args.putSerializable("org.myla311.extras.ContainerDamageOnList", (Serializable) selectedDamageOn);
        args.putSerializable("org.myla311.extras.ContainerSize", containerSize);
        ServiceRequests.putWrapper(args, wrapper);

        Intent intent =
                new AppFragmentHostSupportActivity.HostActivityProvider().
                        withContext(getActivity()).
                        withFragmentClass(ContainerDamageOnFragment.class).
                        withArguments(args).
                        build();

        startActivityForResult(intent, REQUEST_CODE_DAMAGE_ON);
    }
}
