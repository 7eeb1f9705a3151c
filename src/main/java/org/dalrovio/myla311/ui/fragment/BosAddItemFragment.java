/*
 * Lets the user choose an item type and a quantity from 1 to 100 for one entry of a service
 * request's item list, and returns the built entry to the hosting activity as its result.
 * onViewCreated builds the wrapper and helper from the arguments or saved state, wires the two
 * spinners and three buttons, fills the type spinner without the types already used, then either
 * preloads an existing entry (action 2) or restores saved positions. Choosing a type shows the
 * optional other-text field, the quantity spinner and the Done or Update/Delete buttons.
 * itemHelper owns an extra section in the container; it is given the chosen type, validates, fills
 * the built entry and saves and restores its own state.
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
import android.widget.ListAdapter;
import android.widget.Toast;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.helper.SelectionContract;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model3.ServiceRequestDetails;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FragmentStepExtended;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class BosAddItemFragment extends ToolbarFragment {
	/**
	 * The quantity spinner offers 1 through this value, so with 100 the entries are 1..100 at
	 * positions 0..99.
	 */
	private static final int MAX_ITEM_QUANTITY = 100;
	
	private SpinnerTextView spinnerItemType;
	private EditText editOtherItemType;
	private SpinnerTextView spinnerQuantity;
	
	private Button btnDone;
	private Button btnUpdate;
    private Button btnDelete;

    private FragmentStepExtended<ServiceRequest2> helper;
	private RequestWrapper<ServiceRequest2> wrapper;

	private SelectionContract itemHelper;
	
	/**
	 * Taken from the Action argument, default 1: 1 shows Done, while any other value shows Update
	 * and Delete when a type is chosen; only 2 also preloads an existing entry.
	 */
	private int actionMode;

	
	/**
	 * The result code is 1 for add, 2 for update and 3 for delete; the caller matches the entry by
	 * the position extra.
	 */
	private void setResultAndFinish(ServiceRequestDetails item, int result) {
		Intent data = new Intent();
		data.putExtra("org.myla311.extras.Item", item);
		data.putExtra("org.myla311.extras.Result", result);
		
		// -1 means the caller passed no position, so the extra is left out.
		int temp = getArguments().getInt("org.myla311.extras.ItemPosition", -1);
		if (temp != -1) {
			data.putExtra("org.myla311.extras.ItemPosition", temp);
		}
		
		final Activity activity = getActivity();
		// When the fragment is detached, no result is set and nothing finishes.
		if (activity != null) {
			activity.setResult(Activity.RESULT_OK, data);
			// Lets any exit transition play before the activity finishes.
			androidx.core.app.ActivityCompat.finishAfterTransition(activity);
		}
	}
	
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_bos_add_item, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// A position is -1 when nothing was chosen; restoreSelection stops at a -1 type position.
		outState.putInt("ITEM_TYPE_POSITION", spinnerItemType.getSelectedItemPosition());
		outState.putInt("QUANTITY_POSITION", spinnerQuantity.getSelectedItemPosition());
		
		itemHelper.saveState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The wrapper comes from the arguments or the saved state and is shared by the helper,
		// itemHelper and buildItem.
		wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
		helper = ServiceRequests.createBosHelper(wrapper);

		bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
        setToolbarTitleRes(R.string.sr_details_bos_add_item_title);
		
		// Must be read before any selection happens, since onItemTypeSelected and loadExistingItem
		// branch on it.
		actionMode = getAction();

		spinnerItemType = view.findViewById(R.id.spinnerItemType);
		spinnerItemType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
			@Override
			public void onItemClick(ListAdapter adapter, int position) {
				// get the RuleChoice object from the list
				RuleChoiceItem item = (RuleChoiceItem) adapter.getItem(position);
				onItemTypeSelected(item);
			}
		});
		
		editOtherItemType = view.findViewById(R.id.editOtherItemType);
		
		spinnerQuantity = view.findViewById(R.id.spinnerQuantity);
		spinnerQuantity.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
			@Override
			public void onItemClick(ListAdapter adapter, int position) {
				onQuantitySelected();
			}
		});
        ViewGroup container = view.findViewById(R.id.container);
		
		// Created before the adapters are set and before loading or restoring, because both of
		// those call into it.
		itemHelper = helper.createDetailFragment(this, wrapper);
		// The supplier gives itemHelper the current type on demand rather than a copy taken now.
		itemHelper.setItemSupplier(new SelectionContract.ItemSupplier() {
			@Override
			public RuleChoiceItem getItems() {
				return (RuleChoiceItem) spinnerItemType.getSelectedItem();
			}
		});
		itemHelper.inflate(getActivity().getLayoutInflater(), container);
		
		btnDone = view.findViewById(R.id.btnDone);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDoneClicked();
			}
		});

		btnUpdate = view.findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onUpdateClicked();
			}
		});
		
		btnDelete = view.findViewById(R.id.btnDelete);
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDeleteClicked();
			}
		});

		// Adapters must be set first, because loading and restoring select by value or by position
		// within these lists.
		setupItemTypeSpinner();
		setupQuantitySpinner();

		// On a fresh start an existing entry may be preloaded; after recreation the saved
		// positions win over the arguments.
		if (savedInstanceState == null) {
			loadExistingItem();
		} else {
			restoreSelection(savedInstanceState);
		}
	}

	@Override
	public boolean onNavigationClick(View v, lib.support.ui.core.NavigationMode navigationMode) {
        // Only the main navigation button goes back, yet true is returned either way, so the click
        // is always consumed.
        if (v.getId() == R.id.btnMainNavigation)
            getActivity().onBackPressed();

        return true;
	}

	/**
	 * Compares counts only: true when there are no entries yet, else true while there are fewer
	 * entries than types; e.g. 3 entries and 5 types gives true, 5 and 5 gives false.
	 */
	public static boolean canAddItem(ArrayList<ServiceRequestDetails> existingItems,
									 RequestWrapper<ServiceRequest2> wrapper) {
		if(StringUtils.isEmptyList(existingItems)) {
			return true;
		}

		FragmentStepExtended<ServiceRequest2> helper = ServiceRequests.createBosHelper(wrapper);
		List<RuleChoiceItem> items = helper.getServiceGroups(wrapper);

		return existingItems.size() < items.size();
	}

	private int getAction() {
		Bundle args = getArguments();
		if (args == null) {
			throw new IllegalStateException("arguments not found");
		}
		// A missing Action value means add mode (1).
		return args.getInt("org.myla311.extras.Action", 1);
	}
		
	private void setupItemTypeSpinner() {
		final List<RuleChoiceItem> items = helper.getServiceGroups(wrapper);
		// The list is pruned in place before the adapter gets it, so used types are never offered.
		removeExistingItems(items);
		
		ArrayAdapter<RuleChoiceItem> adapter = new ArrayAdapter<RuleChoiceItem>(
				getActivity(), R.layout.list_item_dialog_default, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				// Each row's spoken description is its item value, skipped when that value is
				// null.
				String id = items.get(position).getItemValue();
				if (id != null) {
					ViewUtils.setSpokenDescription(view, id);
				}
				return view;
			}
		};
		spinnerItemType.setAdapter(adapter);
	}
		
	private void setupQuantitySpinner() {
		// Filled with i+1, so position p holds quantity p+1.
		Integer[] items = new Integer[MAX_ITEM_QUANTITY];
		
		int index = 0;
		for (int i = 0; i < MAX_ITEM_QUANTITY; i++) {
			items[index++] = i+1;
		}

		ArrayAdapter<Integer> adapter = new ArrayAdapter<>(
				getActivity(), R.layout.list_item_dialog_default, R.id.textView, items);
		spinnerQuantity.setAdapter(adapter);
	}
	
	private void onItemTypeSelected(RuleChoiceItem item) {
		KeyboardUtils.hideKeyboard(editOtherItemType);
		
		// The error is cleared when the field is hidden, so a stale error does not come back when
		// a type that needs other text is chosen later.
		if (item.getOtherRequired()) {
			editOtherItemType.setVisibility(View.VISIBLE);
		} else {
			editOtherItemType.setError(null);
			editOtherItemType.setVisibility(View.GONE);
		}
		
		spinnerQuantity.setVisibility(View.VISIBLE);
		// Lets itemHelper rebuild its section for the new type.
		itemHelper.bindItems(item);

		if (actionMode == 1) {
			btnDone.setVisibility(View.VISIBLE);

		} else {
			btnUpdate.setVisibility(View.VISIBLE);
			btnDelete.setVisibility(View.VISIBLE);
		}

	}
	
	private void onQuantitySelected() {
		KeyboardUtils.hideKeyboard(editOtherItemType);
	}
	
	private void onDoneClicked() {
		AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_add_item_done_button", null);

		KeyboardUtils.hideKeyboard(editOtherItemType);
		
		// On invalid input validateInput has already shown the error and the screen stays open.
		if (validateInput()) {
			ServiceRequestDetails item = buildItem();
			setResultAndFinish(item, 1);
		}		
	}
	
	private void onUpdateClicked() {
		AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_add_item_update_button", null);

		KeyboardUtils.hideKeyboard(editOtherItemType);

		if (validateInput()) {
			ServiceRequestDetails item = buildItem();
			setResultAndFinish(item, 2);
		}		
	}
	
	private void onDeleteClicked() {
		AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_add_item_delete_button", null);

		KeyboardUtils.hideKeyboard(editOtherItemType);
		// Delete sends no entry; the position extra tells the caller which one to drop.
		setResultAndFinish(null, 3);
	}
	
	private ServiceRequestDetails buildItem() {
		ServiceRequestDetails item = new ServiceRequestDetails();
		
		RuleChoiceItem type = (RuleChoiceItem) spinnerItemType.getSelectedItem();
		item.setItemType(type);
		// Other text is kept only for types that need it, trimmed, else an empty string, so text
		// typed for an earlier type is not carried over.
		item.setOtherItemType(type.getOtherRequired() ? editOtherItemType.getText().toString().trim() : "");
		Integer quantity = (Integer) spinnerQuantity.getSelectedItem();
		item.setQuantity(quantity);
		item.setIllegalServiceRequest(wrapper.isIllegalServiceRequest());
				
		// itemHelper adds its own fields last, after the shared ones are set.
		itemHelper.collectItem(item);

		return item;
	}
	
	private void restoreSelection(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}
		
		// With no saved type, neither the quantity nor itemHelper's state is restored.
		int position = savedInstanceState.getInt("ITEM_TYPE_POSITION", -1);
		if (position == -1) {			
			return;
		}
		
		spinnerItemType.setSelectedItemPosition(position);
		RuleChoiceItem item = (RuleChoiceItem) spinnerItemType.getSelectedItem();
		if (item.getOtherRequired()) {
			editOtherItemType.setVisibility(View.VISIBLE);
		}
		
		// Also shows the quantity spinner and the action buttons, as a user pick would.
		onItemTypeSelected(item);
		
		position = savedInstanceState.getInt("QUANTITY_POSITION", -1);
		// The saved quantity position may be -1 when none was chosen.
		spinnerQuantity.setSelectedItemPosition(position);
		
		itemHelper.restoreState(savedInstanceState);
	}
	
	private boolean validateInput() {
		// Checks run in order (type, other text, quantity, then itemHelper) and the first failure
		// stops the rest.
		if (spinnerItemType.getSelectedItemPosition() == -1) {
			Toast.makeText(getContext(), R.string.sr_details_bos_add_item_error_select_item_type, Toast.LENGTH_SHORT).show();;
			return false;
		}
		
		RuleChoiceItem choice = (RuleChoiceItem) spinnerItemType.getSelectedItem();
		// Whitespace-only text counts as empty, matching the trim in buildItem.
		if (choice.getOtherRequired() && editOtherItemType.getText().toString().trim().isEmpty()) {
			editOtherItemType.setError(getString(R.string.sr_details_bos_add_item_error_enter_other_item));
			// Focus moves to the field so its error is visible.
			editOtherItemType.requestFocus();
			return false;
		}
		
		if (spinnerQuantity.getSelectedItemPosition() == -1) {
			Toast.makeText(getContext(), R.string.sr_details_bos_add_item_error_select_quantity, Toast.LENGTH_SHORT).show();;
			return false;
		}

		// let the item helper validate its own section
		return itemHelper.validateItems(choice);
	}
	
	@SuppressWarnings("unchecked")
	private void loadExistingItem() {
		// Only update mode preloads; add mode starts with nothing chosen.
		if (actionMode != 2) {
			return;
		}
		
		// Update mode needs the Item argument; without it the screen cannot start.
		ServiceRequestDetails item = (ServiceRequestDetails) getArguments().getSerializable("org.myla311.extras.Item");
		if (item == null) {
			throw new IllegalStateException("BOSItemWrapper not found");
		}
		
		RuleChoiceItem temp = item.getItemType();
		// Selected by value, which works because removeExistingItems keeps the edited entry's type
		// in the list.
		spinnerItemType.setSelectedItem(temp);
		
		if (temp.getOtherRequired()) {
			editOtherItemType.setVisibility(View.VISIBLE);
			editOtherItemType.setText(item.getOtherItemType());
		}
		
		spinnerQuantity.setVisibility(View.VISIBLE);
		spinnerQuantity.setSelectedItem(item.getQuantity());
		
		itemHelper.applyItem(item);
		
		// Buttons are shown here directly because onItemTypeSelected is not called on this path.
		btnUpdate.setVisibility(View.VISIBLE);
		btnDelete.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Removes from items each type used by an entry in BOSItems, compared by item id, except the
	 * type of the entry being edited; e.g. types A, B, C with entries A and B while editing B
	 * leaves B and C.
	 */
	private void removeExistingItems(List<RuleChoiceItem> items) {
		@SuppressWarnings("unchecked")
		ArrayList<ServiceRequestDetails> bosItems = (ArrayList<ServiceRequestDetails>) getArguments().getSerializable("org.myla311.extras.BOSItems");
		
		// when updating, the item being edited must stay in the list
		ServiceRequestDetails item = (ServiceRequestDetails) getArguments().getSerializable("org.myla311.extras.Item");
		
		// if the bosItems list is empty then no need to remove any item from the main list
		if (StringUtils.isEmptyList(bosItems)) {
			return;
		}
		
		// if there is a selected item in action mode then don't remove the selected item 
		if (item != null) {
			for (int i = 0; i < bosItems.size(); i++) {				
				for (int j = 0; j < items.size(); j++) {					
					String main = items.get(j).getItemId();
					String temp = bosItems.get(i).getItemType().getItemId();
					
					// The edited entry's own type passes this guard, so it stays selectable.
					if (main.equals(temp) && !item.getItemType().getItemId().equals(temp)) {
						items.remove(j);
					}
				}
			}
		}
		// if there is no selected item then remove all 
		else {
			for (int i = 0; i < bosItems.size(); i++) {				
				for (int j = 0; j < items.size(); j++) {					
					String main = items.get(j).getItemId();
					String temp = bosItems.get(i).getItemType().getItemId();					
					// Without an edited entry, every used type is removed.
					if (main.equals(temp)) {
						items.remove(j);
					}
				}
			}
		}
	}

}
