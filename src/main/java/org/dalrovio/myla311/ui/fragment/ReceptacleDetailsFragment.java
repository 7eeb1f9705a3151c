/*
 * Collects the problem type for a public street receptacle service request and writes it back into
 * the request wrapper. onViewCreated builds the wrapper and helper from the arguments and saved
 * state, shows the receptacle's type and subtype from the location data, and fills the spinner
 * from the DAO; on a fresh start it also shows a request stored earlier. The spinner position is
 * carried across recreation through onSaveInstanceState and onViewStateRestored. Done validates
 * the selection, binds a one-item container into the wrapper through the helper, and finishes the
 * activity with the wrapper as an OK result.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.dao.PublicStreetReceptaclesDao;
import org.dalrovio.myla311.model3.Receptacle;
import org.dalrovio.myla311.model2.ItemOptionRecord;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.PublicStreetReceptaclesRequest;
import org.dalrovio.myla311.complaints.PublicStreetReceptacle;
import org.dalrovio.myla311.complaints.PublicStreetReceptaclesContainer;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class ReceptacleDetailsFragment extends NavigationDrawerFragment {
	
	/**
	 * Type text shown on screen, set by showReceptacleInfo; stays null when the location data
	 * holds no receptacle.
	 */
	private String receptacleType;
	private String receptacleSubType;

	private SpinnerTextView spinnerProblemRequestType;
	private TextView textReceptacleType;
	private TextView textReceptacleSubType;
	
	/**
	 * Request being edited; rebuilt in each onViewCreated and handed back to the caller in
	 * finishWithResult.
	 */
	private RequestWrapper<PublicStreetReceptaclesRequest> wrapper;
	private FormFieldPresenter<PublicStreetReceptaclesRequest> helper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_public_street_receptacles_details, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_public_street_receptacles_details), getActivity());
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putString("RECEPTACLE_TYPE", receptacleType);
		outState.putString("RECEPTACLE_SUBTYPE", receptacleSubType);
		// When nothing is selected the widget's invalid position (-1 for Spinner.INVALID_POSITION)
		// is saved, and onViewStateRestored then skips restoring.
		outState.putInt("PROBLEM_REQUEST_TYPE_POSITION", spinnerProblemRequestType.getSelectedItemPosition());
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle arguments = getArguments();
		wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState);
		// The helper is built from this wrapper and later binds the model into it, so the wrapper
		// must be set first.
		helper = ServiceRequests.createHelper(wrapper);

		bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
		setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

		helper.applyConfig(wrapper, this);

		ImageButton toolbarSearchButton = view.findViewById(R.id.btnSearch);
		toolbarSearchButton.setVisibility(View.VISIBLE);
		toolbarSearchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Bundle extras = new Bundle();
				// An empty keyword is passed to the popular city services screen.
				extras.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
				Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
						.withContext(getContext())
						.withArguments(extras)
						.withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
						.build();
				// With CLEAR_TOP, an instance of the target activity already in the task gets the
				// intent and the activities above it are closed, instead of another copy being
				// stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(intent);
			}

		});

		textReceptacleType = (TextView) view.findViewById(R.id.textReceptacleType);
		textReceptacleSubType = (TextView) view.findViewById(R.id.textReceptacleSubType);
		spinnerProblemRequestType = (SpinnerTextView) view.findViewById(R.id.spinnerProblemType);	
		
		Button btnDone = view.findViewById(R.id.btnDone);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDoneClicked();
			}
		});

		// Must run after the views above are looked up, because it writes to the type text views
		// and sets the spinner adapter.
		setupProblemTypeSpinner();
		
		// Only a fresh start loads the stored request; after recreation the position restored in
		// onViewStateRestored is used.
		if (savedInstanceState == null) {
			loadSavedRequest();
		}
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// nothing to do, if nothing saved
		if (savedInstanceState == null) {
			return;
		}
		
		// Defaults to -1 when the key is absent, which the check below treats like an unset
		// position.
		final int position = savedInstanceState.getInt("PROBLEM_REQUEST_TYPE_POSITION", -1);
		
		// nothing to do, if nothing saved
		if (position == -1) {
			return;
		}
		
		// onViewStateRestored runs after onViewCreated, so the adapter is already set when this
		// position is applied.
		spinnerProblemRequestType.setSelectedItemPosition(position);
	}
	
	@Override
	public boolean onNavigationClick(View view, NavigationMode navigationMode) {
		switch(view.getId()) {
			case R.id.btnMainNavigation:
				getActivity().onBackPressed();
				break;
			case R.id.btnSubNavigation:
				getNavigationHost().openDrawer();
				break;
		}
		return true;
	}
	
	private void showReceptacleInfo() {
		// The receptacle comes from the location data stored in the wrapper under this key;
		// without one the text views keep their layout text.
		RequestData info = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
		Receptacle receptacle = info.getReceptacleInfo();
		if(receptacle == null) { return; }
		
		final String notAvailableText = ResourceUtils.getString(R.string.common_not_available);
		// The value passed through ViewUtils.firstNonEmpty with the not available text is both
		// shown and kept in the field for saved state.
		receptacleType = ViewUtils.firstNonEmpty(receptacle.getReceptacleType(), notAvailableText);
		
		textReceptacleType.setText(ResourceUtils.getFormattedString(
				R.string.sr_details_public_street_receptacles_text_receptacle_type, receptacleType));			
		
		receptacleSubType = ViewUtils.firstNonEmpty(receptacle.getReceptacleSubType(), notAvailableText);
		
		textReceptacleSubType.setText(ResourceUtils.getFormattedString(
				R.string.sr_details_public_street_receptacles_text_receptacle_sub_type, receptacleSubType));			
		
	}
	
	private void setupProblemTypeSpinner() {
		// Shows the receptacle info on every view creation; loadSavedRequest may overwrite these
		// texts afterwards on a fresh start.
		showReceptacleInfo();

		PublicStreetReceptaclesDao dao = new PublicStreetReceptaclesDao();
		// The spinner position indexes this list, so a restored position selects the same option
		// only while the DAO returns the same order.
		List<ItemOptionRecord> list = dao.listAll();

		// ArrayAdapter renders each record's toString into R.id.textView of the dialog item
		// layout.
		ArrayAdapter<ItemOptionRecord> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, list);
		spinnerProblemRequestType.setAdapter(adapter);
	}
	
	private boolean validateProblemType() {
		int position = spinnerProblemRequestType.getSelectedItemPosition();
		// Example: a fresh screen with no pick yields INVALID_POSITION, shows the error toast and
		// returns false, so onDoneClicked stops there.
		if (position == Spinner.INVALID_POSITION) {
			String message = getString(R.string.sr_details_public_street_receptacles_error_problem_request_type);
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		return true;
	}
	
	private void submitReceptacleRequest() {
		// Runs only after validation, so an item is selected; a null receptacle leaves its fields unset.
		ItemOptionRecord problemTypeRecord = (ItemOptionRecord) spinnerProblemRequestType.getSelectedItem();
		
		PublicStreetReceptacle problem = new PublicStreetReceptacle();
		// The item id, not the label, is stored; showSavedRequest matches on this id when the
		// request is shown again.
		problem.setProblemRequestType(problemTypeRecord.getItemId());
		
		RequestData info = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
		Receptacle receptacle  = info.getReceptacleInfo();
		// Without a receptacle only the problem type and request type are set.
		if (receptacle != null) {
			problem.setReceptacleType(receptacle.getReceptacleType());
			problem.setReceptacleSubType(receptacle.getReceptacleSubType());
			problem.setReceptacleId(receptacle.getReceptacleId());
			problem.setBinPicLocation(receptacle.getFieldExp1());
			problem.setOrg(receptacle.getOrg());
			problem.setStatus(receptacle.getStatus());
		}
		problem.setType(wrapper.getServiceRequestType().getType().getAsString());
		
		// One element only; showSavedRequest reads index 0 of this list back.
		List<PublicStreetReceptacle> problems = new ArrayList<>();
		problems.add(problem);
		
		PublicStreetReceptaclesContainer model = new PublicStreetReceptaclesContainer();
		model.setPublicStreetReceptaclesItems(problems);

		// Must run before finishWithResult, which copies the wrapper into the result intent.
		helper.bindModel(wrapper, model);
	}
	
	private void loadSavedRequest() {
		// A null container means no problem type was stored yet, so the spinner stays unselected
		// and the receptacle info stays as shown.
		PublicStreetReceptaclesContainer model = wrapper.getServiceRequest().getPublicStreetReceptaclesItemList();
		if(model == null) { return; }
		
		showSavedRequest(model);
	}
	
	private void finishWithResult() {
		Activity activity = getActivity();
		// Without an attached activity there is nothing to return a result to, so the tap has no
		// effect.
		if(activity == null) { return; }
		
		Intent intent = ServiceRequests.putWrapper(new Intent(), wrapper);
		activity.setResult(Activity.RESULT_OK, intent);
		
		// Finishes the activity after any shared element exit transition instead of at once.
		ActivityCompat.finishAfterTransition(activity);
	}
	
	private void onDoneClicked() {
		// Fired before validation, so the event is sent even when the tap is rejected.
		AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
		
		if(!validateProblemType()) {
			return;
		}
		
		submitReceptacleRequest();
		finishWithResult();
	}
	
	private void showSavedRequest(PublicStreetReceptaclesContainer model) {
		// Reads the first item only, matching the one-element list built in
		// submitReceptacleRequest.
		PublicStreetReceptacle item = model.getPublicStreetReceptaclesItems().get(0);
		
		final String notAvailableText = ResourceUtils.getString(R.string.common_not_available);
		// Unlike showReceptacleInfo, these values only update the text views and leave the saved
		// type fields unchanged.
		String savedReceptacleType = ViewUtils.firstNonEmpty(item.getReceptacleType(), notAvailableText);
		
		textReceptacleType.setText(ResourceUtils.getFormattedString(
				R.string.sr_details_public_street_receptacles_text_receptacle_type, savedReceptacleType));			
		
		String savedReceptacleSubType = ViewUtils.firstNonEmpty(item.getReceptacleSubType(), notAvailableText);
		
		textReceptacleSubType.setText(ResourceUtils.getFormattedString(
				R.string.sr_details_public_street_receptacles_text_receptacle_sub_type, savedReceptacleSubType));			

		
		// Selects the option whose item id equals the stored problem type id, reversing
		// setProblemRequestType in submitReceptacleRequest.
		spinnerProblemRequestType.selectMatchingItem(item.getProblemRequestType(),
				new ItemMatcher<ItemOptionRecord, String>() {
					@Override
					public boolean matches(ItemOptionRecord option, String selectedOptionId) {
						return option.getItemId().equals(selectedOptionId);
					}
		});
	}
}
