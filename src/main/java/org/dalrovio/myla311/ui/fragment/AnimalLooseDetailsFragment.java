/*
 * Lets the user pick the kind of loose animal for a service request, then fills a container with a
 * form object chosen by the spinner item's id. In onViewCreated the request wrapper is read from
 * the fragment arguments or saved state, and each form object shares that wrapper and the field
 * presenter made from it. On Done, the spinner choice and the form's fields are packed into a
 * one-entry AnimalLooseItems list and bound to the wrapper. When the request already holds such a
 * list, it preselects the spinner and refills the form. An activity result with a result-code
 * extra can finish the host with an updated or cleared request, or go to the home screen.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.dao.AnimalLooseTypeDao;
import org.dalrovio.myla311.model2.SimpleItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.complaints.AnimalLooseDetail;
import org.dalrovio.myla311.complaints.AnimalLooseItems;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.helper.AnimalLooseDetailsForm;
import org.dalrovio.myla311.ui.helper.AnimalLooseDetailsPresenter;
import org.dalrovio.myla311.ui.helper.AnimalLooseTypeForm;
import org.dalrovio.myla311.ui.helper.AnimalTypeHelper;
import org.dalrovio.myla311.ui.helper.HelperListener;
import org.dalrovio.myla311.ui.helper.LivestockItem;
import org.dalrovio.myla311.ui.helper.StepContract;
import org.dalrovio.myla311.ui.helper.WildlifeFollowUpStep;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class AnimalLooseDetailsFragment extends NavigationDrawerFragment
		implements HelperListener {

	/**
	 * Form object for the selected animal kind; null until a kind is chosen, and replaced on each
	 * new choice.
	 */
	private StepContract animalLooseTypeHelper;
	private SpinnerTextView spinnerAnimalType;
	private ViewGroup viewGroup;
	private RequestWrapper<AnimalLooseInfo> wrapper;
	private FormFieldPresenter<AnimalLooseInfo> helper;

	/**
	 * The id must equal one of the case labels exactly, or an IllegalStateException is thrown, so
	 * the item ids from AnimalLooseTypeDao must match these labels character for character.
	 */
	private StepContract createTypeHelper(
			@NonNull String animalLooseItemId) {
		StepContract typeHelper = null;
		switch (animalLooseItemId) {
		case "Cat":
			typeHelper = new AnimalTypeHelper(this, wrapper, helper);
			break;
		case "Dog":
			typeHelper = new AnimalLooseDetailsForm(this, wrapper, helper);
			break;
		case "Other":
			typeHelper = new AnimalLooseDetailsPresenter(this, wrapper, helper);
			break;
		case "Multiple Dogs":
			typeHelper = new AnimalLooseTypeForm(this, wrapper, helper);
			break;
		case "Livestock(Horse, Cow, Pig, Sh":
			typeHelper = new LivestockItem(this, wrapper, helper);
			break;
		case "Wildlife":
			typeHelper = new WildlifeFollowUpStep(this, wrapper, helper);
			break;
		default:
			throw new IllegalStateException("Helper not found for " + animalLooseItemId);
		}
		return typeHelper;
	}

	private void onAnimalTypeSelected(SimpleItem simpleItem) {
		animalLooseTypeHelper = createTypeHelper(simpleItem.getItemId());
		if (animalLooseTypeHelper == null) {
			return;
		}
		// The new form draws into viewGroup first, then this fragment is attached to it as its
		// HelperListener.
		animalLooseTypeHelper.createView(getActivity().getLayoutInflater(), viewGroup);
		animalLooseTypeHelper.setCallbacks(this);
	}

	private void onDoneClicked() {
		AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

		// Validation covers both the spinner and the current form; nothing is written to the
		// wrapper if either check fails.
		if (!validateAnimalType()) {
			return;
		}
		saveDetails();
		// bindCallback runs only after saveDetails has placed the new AnimalLooseItems on the
		// wrapper.
		animalLooseTypeHelper.bindCallback(wrapper);
	}

	private void restoreSelection(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}
		// Position written by onSaveInstanceState; -1 means no kind was selected, so no form is
		// rebuilt.
		int selectedIndex = savedInstanceState.getInt("SPINNER_ANIMAL_TYPE");
		if (selectedIndex == -1) {
			return;
		}
		spinnerAnimalType.setSelectedItemPosition(selectedIndex);
		// The form is rebuilt before restoreState so that its views exist to receive the saved
		// values.
		onAnimalTypeSelected((SimpleItem) spinnerAnimalType.getSelectedItem());
		if (animalLooseTypeHelper != null) {
			animalLooseTypeHelper.restoreState(savedInstanceState);
		}
	}

	private void loadDetails(AnimalLooseItems result) {
		List<AnimalLooseDetail> items = result.getAnimalLooseItems();
		// Only the first entry is read, matching saveDetails, which writes a single-entry list; an
		// empty list throws here.
		AnimalLooseDetail item = items.get(0);
		// Selects the spinner entry whose id equals the stored animal type, then builds that
		// kind's form and fills it from the same entry.
		SimpleItem simpleItem = spinnerAnimalType.selectMatchingItem(item.getAnimalType(),
				new ItemMatcher<SimpleItem, String>() {
					@Override
					public boolean matches(SimpleItem simpleItem, String itemId) {
						return simpleItem.getItemId().equals(itemId);
					}
				});
		onAnimalTypeSelected(simpleItem);
		if (animalLooseTypeHelper != null) {
			animalLooseTypeHelper.applyDetails(item);
		}
	}

	private void populateAnimalTypes() {
		List<SimpleItem> animalTypes = new AnimalLooseTypeDao().findAll();
		Context context = getActivity();
		ArrayAdapter<SimpleItem> adapter = new ArrayAdapter<>(context, R.layout.list_item_dialog_default,
				R.id.textView, animalTypes);
		spinnerAnimalType.setAdapter(adapter);
	}

	private boolean validateAnimalType() {
		// Checking the position first means animalLooseTypeHelper.validate() is reached only after
		// a kind has been selected and its form built.
		if (spinnerAnimalType.getSelectedItemPosition() == -1) {
			String message = getString(R.string.sr_details_animal_loose_error_select_animal_type);
			Context context = getActivity();
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			return false;
		}
		return animalLooseTypeHelper.validate();
	}

	private void saveDetails() {
		SimpleItem simpleItem = (SimpleItem) spinnerAnimalType.getSelectedItem();

		AnimalLooseDetail detail = new AnimalLooseDetail();
		// The request type string comes from the wrapper and the animal type from the spinner item
		// id; the form then adds its own fields to the same detail.
		detail.setType(wrapper.getServiceRequestType().getType().getAsString());
		detail.setAnimalType(simpleItem.getItemId());

		animalLooseTypeHelper.collectDetails(detail);

		List<AnimalLooseDetail> items = new ArrayList<>();
		items.add(detail);
		AnimalLooseItems animalLooseItems = new AnimalLooseItems();
		animalLooseItems.setAnimalLooseItems(items);

		helper.bindModel(wrapper, animalLooseItems);
	}

	/**
	 * Runs only without saved state, so a fresh screen shows what the request already holds; a
	 * request with no list leaves the spinner unselected.
	 */
	private void loadSavedDetails() {
		AnimalLooseItems result = wrapper.getServiceRequest().getAnimalLooseItemList();
		if (result != null) {
			loadDetails(result);
		}
	}

	private void finishWithResult() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		// The wrapper, as updated by any earlier saveDetails, goes back to the caller as the OK
		// result.
		Intent intent = ServiceRequests.putWrapper(new Intent(), wrapper);
		activity.setResult(Activity.RESULT_OK, intent);
		ActivityCompat.finishAfterTransition(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results are dropped before data is read. A result extra of 1 finishes with the
		// updated request, 2 finishes with a cleared one and 3 goes home; a missing extra reads as
		// -1 and does nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		int result = data.getIntExtra("org.myla311.extras.Result", -1);
		if (result == 1) {
			finishWithUpdatedRequest();
		} else if (result == 2) {
			finishWithEmptyResult();
		}
		else if(result ==3)
		{
			navigateToMain();
		}
	}
	public void finishWithEmptyResult() {
		Intent intent = ServiceRequestTypeFragment.FACTORY.createClearIntent();
		Activity activity = getActivity();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_animal_loose_details, container, false);
	}

	@Override
	public void onRefresh() {
		// A refresh ends the screen by handing the current wrapper back to the caller.
		finishWithResult();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back by restoreSelection; the form's own state is written into the same bundle
		// after this.
		outState.putInt("SPINNER_ANIMAL_TYPE", spinnerAnimalType.getSelectedItemPosition());
		if (animalLooseTypeHelper != null) {
			animalLooseTypeHelper.saveState(outState);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The wrapper must be resolved before the presenter is created from it, and both must
		// exist before applyConfig.
		wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
		helper = ServiceRequests.createHelper(wrapper);

		bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
		setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
		helper.applyConfig(wrapper, this);

		ImageButton button = view.findViewById(R.id.btnSearch);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle arguments = new Bundle();
				arguments.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
				// Opens the popular city services screen with an empty keyword, in a new task with
				// the activities above it cleared.
				Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
						.withContext(getContext())
						.withArguments(arguments)
						.withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
						.build();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		viewGroup = view.findViewById(R.id.container);

		spinnerAnimalType = view.findViewById(R.id.spinnerAnimalType);
		spinnerAnimalType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
			@Override
			public void onItemClick(ListAdapter adapter, int position) {
				KeyboardUtils.hideKeyboard(spinnerAnimalType);
				SimpleItem animalType = (SimpleItem) adapter.getItem(position);
				onAnimalTypeSelected(animalType);
			}
		});

		Button btnDone = view.findViewById(R.id.btnDone);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyboardUtils.hideKeyboard(v);
				onDoneClicked();
			}
		});

		// The spinner needs its adapter before loadSavedDetails or restoreSelection can select an
		// entry.
		populateAnimalTypes();

		if (savedInstanceState == null) {
			loadSavedDetails();
		}

		// With no saved state this returns at once; otherwise it rebuilds the selection and form
		// from the bundle instead of reading the request again.
		restoreSelection(savedInstanceState);
	}
	public void navigateToMain()
	{
		getAuxNavigationHost().navigateToActivity(MainNavigationDrawerActivity.class, MenuRoutes.HOME);
	}
	public void finishWithUpdatedRequest() {
		Intent intent = ServiceRequestTypeFragment.FACTORY.createPreviousLocationIntent(wrapper);
		Activity activity = getActivity();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	@Override
	public boolean onNavigationClick(View view, NavigationMode mode) {
		// Main navigation acts as back and sub navigation closes the drawer; true is returned for
		// every view, so the click is always consumed.
		switch (view.getId()) {
			case R.id.btnMainNavigation:
				Activity activity = getActivity();
				activity.onBackPressed();
				break;
			case R.id.btnSubNavigation:
				getNavigationHost().closeDrawer();
				break;
		}
		return true;
	}
}
