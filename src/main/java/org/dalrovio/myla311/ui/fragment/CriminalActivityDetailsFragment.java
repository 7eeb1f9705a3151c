/*
 * Collects the items in a report and one shared form with suspect, vehicle and phone fields, then
 * returns the updated request wrapper as the activity result. Items are added, edited and removed
 * in a hosted BosAddItemFragment started for result, and an integer "Result" extra (1 add, 2
 * update, 3 remove) routes each answer to the adapter. onViewCreated must run first: it loads the
 * wrapper, builds the step helper and detailsHelper, binds every view, then fills the form from
 * the wrapper's stored details or from saved instance state. On Done the form is validated, copied
 * onto every item and given enforcement assignment codes before the activity finishes. A food
 * waste item hides the asterisk, makes the phone number optional and changes who the request is
 * assigned to.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;
import lib.support.ui.core.NavigationMode;
import org.dalrovio.myla311.dao.VehicleTypeDao;
import org.dalrovio.myla311.model.photo.FragmentStepExtended;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.SimpleItemRecord;
import org.dalrovio.myla311.model3.ServiceRequestDetails;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.adapter.BosItemAdapter;
import org.dalrovio.myla311.ui.helper.FormSection;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.PhoneTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.LinearListView;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Returns true from shouldRegisterBackPress, so onBackPressed can end the step with a result while
 * the item list is still empty.
 */
public class CriminalActivityDetailsFragment extends NavigationDrawerFragment {

	/**
	 * Add and edit launches share this request code. Their results are told apart by the "Result"
	 * extra, not by the request code.
	 */
	private static final int REQUEST_CODE_ADD_ITEM = 3003;
	/**
	 * Checked in onAddItemClicked: with 10 items in the list, an eleventh add shows a toast and
	 * opens nothing.
	 */
	private static final int MAX_ALLOWED_ITEMS = 10;

	/**
	 * Holds the item list that is saved, validated and copied into the wrapper. It is created in
	 * onViewCreated, so it is null before that.
	 */
	private  BosItemAdapter adapterItems;
	/**
	 * Built by helper.createStepFragment. Its visibility always follows the Done button through
	 * setDoneButtonVisibility.
	 */
	private FormSection detailsHelper;
	private Button btnDone;

	/**
	 * Loaded in onViewCreated and sent back by finishWithResult. Both item screens also receive it
	 * in their arguments.
	 */
	private RequestWrapper<ServiceRequest2> wrapper;
	private FragmentStepExtended<ServiceRequest2> helper;
	private EditText editSuspectDesc;
	private SpinnerTextView spinnerVehicleType;
	private EditText editSuspectVehicle;
	private EditText editLicencePlate;
	private EditText editColor;
	private EditText editMake;
	private EditText editModel;
	private EditText editNumber;
	private EditText editVehicleType;
	/**
	 * Row for free-text vehicle type, meant to be visible while "Other" is the chosen vehicle
	 * type.
	 */
	private View layoutOtherVehicleType;
    /**
     * Visible only while no item is food waste, which is when the phone number is required.
     */
    private ImageView asteriskImageView;

    /**
     * Copies the single shared form onto every item, so all items carry identical suspect, vehicle
     * and phone values. The result is written back through detailsHelper and reported to the step
     * helper as one org.dalrovio.myla311.model.photo.ServiceRequestDetails.
     */
    private void applyFormToItems() {

		org.dalrovio.myla311.model.photo.ServiceRequestDetails s = new org.dalrovio.myla311.model.photo.ServiceRequestDetails();
		ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> items = adapterItems.getItemWrappers();

		for (ServiceRequestDetails t : items) {
			t.setSuspectDesc(editSuspectDesc.getText().toString());
			t.setSuspectVehicle(editSuspectVehicle.getText().toString());
			t.setLicencePlate(editLicencePlate.getText().toString());
			t.setColor(editColor.getText().toString());
			t.setMake(editMake.getText().toString());
			t.setModel(editModel.getText().toString());

			// The selection is read for each item. If nothing is selected, the item's vehicle type
			// fields keep their earlier values.
			SimpleItemRecord selectedItem = (SimpleItemRecord) spinnerVehicleType.getSelectedItem();

			if(selectedItem != null) {
				// "Other" stores the typed text plus the literal "Other". Any other choice clears
				// the free text, so stale text is not sent with a listed type.
				if(selectedItem.getItemId().equals("Other")) {
					t.setOtherVehicleType(editVehicleType.getText().toString());
					t.setVehicleType("Other");
				} else {
					t.setOtherVehicleType(null);
					t.setVehicleType(selectedItem.getItemId());
				}
			}

			// The number is stored as digits only. restoreFromWrapper reformats it with
			// ViewUtils.formatPhoneNumber for display.
			t.setNumber(ViewUtils.digitsOnly(editNumber.getText().toString()));
		}

		s.setItemWrappers(items);
		detailsHelper.readFromModel(s);
		helper.onDetailsChanged(wrapper, s);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored, so backing out of the item screen leaves the list as it
		// was.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == REQUEST_CODE_ADD_ITEM) {
			dispatchItemResult(data);
		}
	}

	/**
	 * Appends the deserialized item. The list is now non-empty, so Done and the details section
	 * are shown.
	 */
	private void addItemFromResult(Intent result) {

		ServiceRequestDetails item = (ServiceRequestDetails) result.getSerializableExtra("org.myla311.extras.Item");
		adapterItems.addItem(item);
		adapterItems.notifyDataSetChanged();
		updateAsteriskVisibility();

		// show done button
		setDoneButtonVisibility(View.VISIBLE);
	}

	/**
	 * Returns true as soon as any item's type id is "Food Waste". An empty list gives false. Each
	 * item is expected to have a non-null item type.
	 */
	private boolean hasFoodWasteItem() {

		if(!adapterItems.isEmpty()) {

			for(ServiceRequestDetails r : adapterItems.getItemWrappers()) {
				if(r.getItemType().getItemId().equals("Food Waste")) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Removes the item at the position sent back by the item screen, which got it from
	 * openItemForEdit.
	 */
	private void removeItemFromResult(Intent result) {

		// delete the item
		int itemPosition = result.getIntExtra("org.myla311.extras.ItemPosition", -1);
		adapterItems.removeItem(itemPosition);
		adapterItems.notifyDataSetChanged();
		updateAsteriskVisibility();

		// if there are no more items
		if (StringUtils.isEmptyList(adapterItems.getItemWrappers())) {

			// hide all fields
			setDoneButtonVisibility(View.GONE);

			// clear them
			clearForm();
		}
	}

	/**
	 * Runs only on first creation. With no details stored under the "BOSWrapper" argument, the
	 * form stays empty.
	 */
	private void restoreFromWrapper() {

		org.dalrovio.myla311.model.photo.ServiceRequestDetails sd = (org.dalrovio.myla311.model.photo.ServiceRequestDetails) wrapper.getArgument("org.myla311.extras.BOSWrapper");

		if(sd == null) {
			return;
		}

		ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> items = sd.getItemWrappers();
		adapterItems.setItemWrappers(items);
		adapterItems.notifyDataSetChanged();

		// show done button
		if (!StringUtils.isEmptyList(items)) {
			setDoneButtonVisibility(View.VISIBLE);
		}

		// detailsHelper receives the stored details even when the item list is empty, before the
		// early return below.
		detailsHelper.onSubmit(sd);

		if (StringUtils.isEmptyList(items)) {
			return;
		}

		// shows the details of the first item
		ServiceRequestDetails item = items.get(0);

		editSuspectDesc.setText(item.getSuspectDesc());
		editSuspectVehicle.setText(item.getSuspectVehicle());
		editLicencePlate.setText(item.getLicencePlate());
		editColor.setText(item.getColor());
		editMake.setText(item.getMake());
		editModel.setText(item.getModel());
		spinnerVehicleType.selectMatchingItem(item.getVehicleType(), new ItemMatcher<SimpleItemRecord, String>() {
			@Override
			public boolean matches(SimpleItemRecord itemRecord, String filter) {
				return itemRecord.getItemId().equals(filter);
			}
		});

		// The free-text row is shown directly only when the spinner ends at position 8 and the
		// item carries other-type text.
		if(spinnerVehicleType.getSelectedItemPosition() == 8 && item.getOtherVehicleType() != null) {
			layoutOtherVehicleType.setVisibility(View.VISIBLE);
			editVehicleType.setText(item.getOtherVehicleType());
		}

		if(hasFoodWasteItem()) {
			asteriskImageView.setVisibility(View.GONE);
		} else {
			asteriskImageView.setVisibility(View.VISIBLE);
		}

		String formattedNumber = ViewUtils.formatPhoneNumber(item.getNumber());
		editNumber.setText(formattedNumber);
	}

	/**
	 * With no items, back re-enters the step through the helper and finishes with RESULT_OK.
	 * applyFormToItems is not called on either path, so form edits are applied only through Done.
	 */
	@Override
	public boolean onBackPressed() {

		// if no items were selected
		if (StringUtils.isEmptyList(adapterItems.getItemWrappers())) {
			helper.onStepEntered(wrapper);
			finishWithResult();
			return true;
		}

		return super.onBackPressed();
	}

	/**
	 * Enforcement codes are applied before the attach check, so the wrapper changes even when no
	 * activity is attached. They are also applied before the wrapper is put into the result
	 * intent, so the result carries the new assignment.
	 */
	private void finishWithResult() {

		applyEnforcementCodes();

		Activity activity = getActivity();

		// if not attached yet
		if (activity == null) {
			return;
		}

		Intent intent = ServiceRequests.putWrapper(new Intent(), wrapper);
		activity.setResult(Activity.RESULT_OK, intent);
		androidx.core.app.ActivityCompat.finishAfterTransition(activity);
	}

	private void dispatchItemResult(Intent result) {
		// A missing extra gives -1, and -1 or any unknown code falls through the switch without
		// touching the list.
		int code = result.getIntExtra("org.myla311.extras.Result", -1);
		// The number error is cleared first because adding or removing an item can change whether
		// a number is required.
		editNumber.setError(null);

		switch (code) {
			case 1:
				addItemFromResult(result);
				break;
			case 2:
				updateItemFromResult(result);
				break;
			case 3:
				removeItemFromResult(result);
				break;
		}
	}

	/**
	 * Two guards come before launching: the item cap, then BosAddItemFragment.canAddItem over the
	 * current items and wrapper. The current list goes with the request so the add screen can see
	 * what is already chosen.
	 */
	private void onAddItemClicked() {

		// if the maximum allowed items is already reached
		if (adapterItems.getCount() >= MAX_ALLOWED_ITEMS) {
			String message = getString(R.string.sr_details_bos_error_max_items_allowed, MAX_ALLOWED_ITEMS);
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
			return;
		}

		// if there are no items left to add
		if (!BosAddItemFragment.canAddItem(adapterItems.getItemWrappers(), wrapper)) {
			Toast.makeText(getContext(), R.string.sr_details_bos_error_all_items_added, Toast.LENGTH_SHORT).show();
			return;
		}

		Bundle args = new Bundle();
		args.putInt("org.myla311.extras.Action", 1);
		args.putSerializable("org.myla311.extras.BOSItems", adapterItems.getItemWrappers());

		ServiceRequests.putWrapper(args, wrapper);

		Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
				.withContext(getContext())
				.withFragmentClass(BosAddItemFragment.class)
				.withArguments(args).build();

		startActivityForResult(intent, REQUEST_CODE_ADD_ITEM);
	}

	/**
	 * Validation comes before copying, and copying comes before finishing. A failed check keeps
	 * the screen open with the error shown, and the items are left untouched.
	 */
	private void onDoneClicked() {

		AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
		KeyboardUtils.hideKeyboard(btnDone);

		if (validateForm()) {
			applyFormToItems();
			finishWithResult();
		}
	}

	/**
	 * Action 2 sends the item and its position. That position comes back in the result and is used
	 * by updateItemFromResult or removeItemFromResult.
	 */
	private void openItemForEdit(ServiceRequestDetails sd, int position) {
		Bundle args = new Bundle();
		args.putInt("org.myla311.extras.Action", 2);
		args.putSerializable("org.myla311.extras.Item", sd);
		args.putInt("org.myla311.extras.ItemPosition", position);
		args.putSerializable("org.myla311.extras.BOSItems", adapterItems.getItemWrappers());

		ServiceRequests.putWrapper(args, wrapper);

		Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
				.withContext(getContext())
				.withFragmentClass(BosAddItemFragment.class)
				.withArguments(args).build();

		startActivityForResult(intent, REQUEST_CODE_ADD_ITEM);
	}

	/**
	 * Both branches clear the free text, so switching away from "Other" and back loses what was
	 * typed.
	 */
	private void onVehicleTypeSelected(SimpleItemRecord item) {

		if(item.getItemId().equals("Other")) {
			layoutOtherVehicleType.setVisibility(View.VISIBLE);
            editVehicleType.setText("");
		} else {
			layoutOtherVehicleType.setVisibility(View.GONE);
            editVehicleType.setText("");
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		// Reads the wrapper, so onViewCreated must already have set it, as the fragment lifecycle
		// ensures before onResume.
		AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_bos_details, wrapper.getServiceRequestType().getServiceRequestName()), getActivity());
	}

	/**
	 * editVehicleType and detailsHelper are left as they are. Only the listed shared fields are
	 * reset.
	 */
	private void clearForm() {

		editSuspectDesc.setText("");
		editSuspectVehicle.setText("");
		spinnerVehicleType.setSelectedItemPosition(-1);
		editLicencePlate.setText("");
		editColor.setText("");
		editMake.setText("");
		editModel.setText("");
		editNumber.setText("");
	}

	/**
	 * The order matches what onSaveInstanceState saves. The "Other" layout is shown only for non-empty saved text,
	 * because the spinner position is restored without firing the selection listener.
	 */
	private void restoreFormState(Bundle savedInstanceState) {

		if (savedInstanceState == null) {
			return;
		}

		// restore items list
		@SuppressWarnings("unchecked")
		ArrayList<ServiceRequestDetails> items =
				(ArrayList<ServiceRequestDetails>) savedInstanceState.getSerializable("BOS_ITEM_WRAPPERS");

		adapterItems.setItemWrappers(items);
		adapterItems.notifyDataSetChanged();

		// show done button
		if (!StringUtils.isEmptyList(items)) {
			setDoneButtonVisibility(View.VISIBLE);
		}

		// restore normal fields
		detailsHelper.restoreState(savedInstanceState);
		editSuspectDesc.setText(savedInstanceState.getString("EDIT_SUSPECT_DESC"));
		editSuspectVehicle.setText(savedInstanceState.getString("EDIT_SUSPECT_VEHICLE"));
		spinnerVehicleType.setSelectedItemPosition(savedInstanceState.getInt("SPINNER_VEHICLE_TYPE"));
		editLicencePlate.setText(savedInstanceState.getString("EDIT_LICENCE_PLATE"));
		// restore "Other" vehicle type
		String otherVehicleType = savedInstanceState.getString("EDIT_VEHICLE_TYPE");
		if(otherVehicleType != null && !otherVehicleType.isEmpty()) {
			layoutOtherVehicleType.setVisibility(View.VISIBLE);
			editVehicleType.setText(otherVehicleType);
		}
		editColor.setText(savedInstanceState.getString("EDIT_COLOR"));
		editMake.setText(savedInstanceState.getString("EDIT_MAKE"));
		editModel.setText(savedInstanceState.getString("EDIT_MODEL"));
		editNumber.setText(savedInstanceState.getString("EDIT_NUMBER"));
	}

	/**
	 * Only ILLEGAL_DUMPING requests are changed. A food waste item assigns the request to "LSD"
	 * and flags the first GIS layer "Y". Otherwise the flag is "N" and the assignment comes from
	 * that layer, replaced by "WPD Enforcement" when the wrapper is marked as criminal activity. The
	 * first GIS layer must exist and be an AddressEntry.
	 */
	private void applyEnforcementCodes() {
		// if request type equals ILLEGAL DUMPING
		ServiceRequestType requestType = wrapper.getServiceRequestType().getType();
		if(requestType.equals(ServiceRequestType.ILLEGAL_DUMPING)) {

			// if item code equals "Food Waste" -> assign to LSD
			if(hasFoodWasteItem()) {
				// Food waste takes priority: "LSD" is set even when wrapper.isCriminalActivity()
				// is true.
				wrapper.getServiceRequest().setAssignTo("LSD");
				((AddressEntry) wrapper.getServiceRequest().getGisLayerList().getGisLayers().get(0)).setFoodWaste("Y");
			} else {
				((AddressEntry) wrapper.getServiceRequest().getGisLayerList().getGisLayers().get(0)).setFoodWaste("N");

				String assignTo = ((AddressEntry) wrapper.getServiceRequest().getGisLayerList().getGisLayers().get(0)).getAssignTo();
				wrapper.getServiceRequest().setAssignTo(assignTo);

				if(wrapper.getServiceRequestType().getType().equals(ServiceRequestType.ILLEGAL_DUMPING)) {
					// Example: a criminal activity report with no food waste first copies the
					// layer's assignTo, then overwrites it with "WPD Enforcement".
					if(wrapper.isCriminalActivity()) {
						wrapper.getServiceRequest().setAssignTo("WPD Enforcement");
					}
				}
			}
		}
	}

	/**
	 * Done and the details section always share one visibility, so hiding Done also hides the
	 * details fields.
	 */
	private void setDoneButtonVisibility(int visibility) {
		btnDone.setVisibility(visibility);
		detailsHelper.setVisibility(visibility);
	}

	/**
	 * Without a context the spinner gets no adapter. Each row shows the SimpleItemRecord's
	 * toString() in R.id.textView, as ArrayAdapter does.
	 */
	private void populateVehicleTypes() {

		if(getContext() == null) {
			return;
		}

		VehicleTypeDao dao = new VehicleTypeDao();
		List<SimpleItemRecord> vehicleTypes = dao.getAll();

		ArrayAdapter<SimpleItemRecord> arrayAdapter =
				new ArrayAdapter<SimpleItemRecord>(getContext(), R.layout.list_item_dialog_default, R.id.textView, vehicleTypes);
		spinnerVehicleType.setAdapter(arrayAdapter);
	}

	/**
	 * Replaces the item at the returned position, then rechecks food waste, since the edited item
	 * may have changed type.
	 */
	private void updateItemFromResult(Intent result) {
		ServiceRequestDetails newItem = (ServiceRequestDetails) result.getSerializableExtra("org.myla311.extras.Item");

		int position = result.getIntExtra("org.myla311.extras.ItemPosition", -1);

		// replace the item in the list
		adapterItems.replaceItem(newItem, position);
		adapterItems.notifyDataSetChanged();
		updateAsteriskVisibility();
	}

	private void updateAsteriskVisibility() {
		if(hasFoodWasteItem()) {
			asteriskImageView.setVisibility(View.GONE);
		} else {
			asteriskImageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Checks run in this order: at least one item, detailsHelper, "Other" text, then phone. The
	 * first failure returns false. Without food waste a valid number is required. With food waste
	 * a blank number passes, but a typed one must be valid. Example: a food waste item and a blank
	 * number give true, while a blank number with no food waste shows an error, takes focus and
	 * gives false.
	 */
	private boolean validateForm() {

		if (adapterItems.getCount() == 0) {
			Toast.makeText(getContext(), R.string.sr_details_bos_error_select_item, Toast.LENGTH_SHORT).show();
			return false;
		}

		if (detailsHelper != null && !detailsHelper.validate()) {
			return false;
		}

		SimpleItemRecord selectedVehicleType = (SimpleItemRecord) spinnerVehicleType.getSelectedItem();

		if(selectedVehicleType != null) {
			String selectedVehicleTypeId = selectedVehicleType.getItemId();
			String otherVehicleTypeVal = editVehicleType.getText().toString().trim();

			// Whitespace-only text counts as blank, because the value is trimmed first.
			if(selectedVehicleTypeId.equals("Other") && StringUtils.isBlank(otherVehicleTypeVal)) {
				editVehicleType.requestFocus();
				editVehicleType.setError(getString(R.string.sr_details_bos_add_item_illegal_criminal_activity_edit_label_other_vehicle_type_validation_message));
				return false;
			} else {
				editVehicleType.setError(null);
			}
		}

		String number = editNumber.getText().toString().trim();

		if(!hasFoodWasteItem()) {

			if (StringUtils.isBlank(number)) {
				editNumber.setError(getString(R.string.sr_details_bos_add_item_illegal_criminal_activity_edit_label_number_validation_message));
			} else if (!StringUtils.isValidPhoneNumber(number)) {
				editNumber.setError(getString(R.string.sr_contact_info_error_enter_valid_phone_number));
			} else {
				editNumber.setError(null);
				return true;
			}

			editNumber.requestFocus();
			return false;
		}

		if(!StringUtils.isBlank(number)) {
			if(!StringUtils.isValidPhoneNumber(number)) {
				editNumber.setError(getString(R.string.sr_contact_info_error_enter_valid_phone_number));
				editNumber.requestFocus();
				return false;
			}
		}

		editNumber.setError(null);
		return true;
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	/**
	 * Keys must match those read in restoreFormState. The "Other" text is saved even when its row
	 * is hidden, and restore shows the row only for non-empty text.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// save items list
		outState.putSerializable("BOS_ITEM_WRAPPERS", adapterItems.getItemWrappers());
		detailsHelper.saveState(outState);
		outState.putString("EDIT_SUSPECT_DESC", editSuspectDesc.getText().toString());
		outState.putString("EDIT_SUSPECT_VEHICLE", editSuspectVehicle.getText().toString());
		outState.putInt("SPINNER_VEHICLE_TYPE", spinnerVehicleType.getSelectedItemPosition());
		outState.putString("EDIT_LICENCE_PLATE", editLicencePlate.getText().toString());
		outState.putString("EDIT_VEHICLE_TYPE", editVehicleType.getText().toString());
		outState.putString("EDIT_COLOR", editColor.getText().toString());
		outState.putString("EDIT_MAKE", editMake.getText().toString());
		outState.putString("EDIT_MODEL", editModel.getText().toString());
		outState.putString("EDIT_NUMBER", editNumber.getText().toString());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// The wrapper and helper must be set before the toolbar config, the title and the step
		// fragment, since each of them reads them.
		wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
		helper = ServiceRequests.createBosHelper(wrapper);

		bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
		setNavigationIcon( ToolbarStyle.BACK_AND_DRAWER);
		helper.applyConfig(wrapper, this);

		ImageButton searchButton = view.findViewById(R.id.btnSearch);
		searchButton.setVisibility(View.VISIBLE);
		// Opens popular city services with an empty keyword in a new task, clearing the activities
		// above it.
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle b = new Bundle();
				b.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

				Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
						.withContext(getContext())
						.withArguments(b)
						.withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
						.build();

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		TextView textTitle = view.findViewById(R.id.textDetailsTitle);
		helper.showStepTitle(wrapper, textTitle);

		View btnAddItem = view.findViewById(R.id.btnAddItem);
		btnAddItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAddItemClicked();
				AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_add_item_button", null);
			}
		});

		LinearListView listItems = view.findViewById(R.id.listItems);
		// The adapter is created here, so the add, edit and restore paths all depend on this
		// method having run.
		listItems.setAdapter(adapterItems = new BosItemAdapter(getContext()));
		listItems.setOnItemClickListener(new LinearListView.OnItemClickListener() {
			@Override
			public void onItemClick(LinearListView listView, View view, int position, long id) {
				AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_list_item_selected", null);
				ServiceRequestDetails item = adapterItems.getItem(position);
				openItemForEdit(item, position);
			}
		});

			ViewGroup container = view.findViewById(R.id.container);
			// Created and rendered before either restore path, since both call into detailsHelper.
			detailsHelper = helper.createStepFragment(this, wrapper);

			detailsHelper.render(getActivity().getLayoutInflater(), container);
			asteriskImageView = (ImageView) view.findViewById(R.id.asteriskImageView);
			editSuspectDesc = (EditText) view.findViewById(R.id.editSuspect);
			editSuspectVehicle = (EditText) view.findViewById(R.id.editSuspectVehicle);
			spinnerVehicleType = (SpinnerTextView) view.findViewById(R.id.spinnerVehicleType);
			editLicencePlate = (EditText) view.findViewById(R.id.editLicencePlate);
			editColor = (EditText) view.findViewById(R.id.editColor);
			editMake = (EditText) view.findViewById(R.id.editMake);
			editModel = (EditText) view.findViewById(R.id.editModel);
			editNumber = (EditText) view.findViewById(R.id.editNumber);
			editVehicleType = (EditText) view.findViewById(R.id.editVehicleType);
			// The watcher holds the field through a WeakReference.
			editNumber.addTextChangedListener(new PhoneTextWatcher(new WeakReference<>(editNumber)));
			layoutOtherVehicleType = view.findViewById(R.id.layoutOtherVehicleType);

			// Vehicle types load before restoring, because restoring selects by id or position in
			// this adapter.
			populateVehicleTypes();

			spinnerVehicleType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
				@Override
				public void onItemClick(ListAdapter adapter, int position) {
					KeyboardUtils.hideKeyboard(spinnerVehicleType);
					SimpleItemRecord selectedVehicleType = (SimpleItemRecord) adapter.getItem(position);
					onVehicleTypeSelected(selectedVehicleType);
				}
			});

			btnDone = (Button) view.findViewById(R.id.btnDone);
			btnDone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onDoneClicked();
				}
			});

		// First creation fills the form from the wrapper. Recreation uses the saved bundle
		// instead, so edits not yet applied survive a configuration change.
		if (savedInstanceState == null) {
			restoreFromWrapper();
		}
		else {
			restoreFormState(savedInstanceState);
		}
	}

	@Override
	public boolean onNavigationClick(View v, NavigationMode navigationMode) {

		// Returns true for every view id, including ids that match neither case.
		switch( v.getId() ) {
			case R.id.btnMainNavigation:
				getActivity().onBackPressed();
				break;

			case R.id.btnSubNavigation:
				getNavigationHost().openDrawer();
				break;
		}

		return true;
	}

	@Override
	public boolean shouldRegisterBackPress() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching, and the fragment manager attaches the view to the container.
		return inflater.inflate( R.layout.fragment_bos_criminal_activity_details, container, false );
	}
}
