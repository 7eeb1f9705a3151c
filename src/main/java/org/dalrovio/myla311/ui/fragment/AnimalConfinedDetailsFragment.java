/*
 * Runs the details step of a confined-animal service request inside a navigation-drawer screen.
 * onViewCreated reads the request wrapper from the arguments or saved state, and builds a form
 * presenter from it. The presenter applies its config to this fragment and later binds the
 * finished model. The state shared between methods is the wrapper, the spinner position and the
 * current step helper, which the pet/stray spinner rebuilds on every choice. A fresh start replays
 * saved request details into the spinner and helper. After recreation, the saved spinner position
 * and the helper's own bundle state are restored instead.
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

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import java.util.ArrayList;
import java.util.List;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.complaints.AnimalConfinedContainer;
import org.dalrovio.myla311.dao.AnimalConfinedTypeDao;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOption;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.dalrovio.myla311.ui.helper.FormHandler;
import org.dalrovio.myla311.ui.helper.PetAnimalConfinedHelper;
import org.dalrovio.myla311.ui.helper.StepCallback;
import org.dalrovio.myla311.ui.helper.StrayAnimalConfinedHelper;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Details form for a confined-animal request. Whether the animal is a pet or a stray decides
 * which step helper builds the sub-form in the container; Done validates, saves a single detail
 * item into the wrapper and hands off to that helper, which calls onContinue when the flow may
 * go on.
 */
public class AnimalConfinedDetailsFragment extends NavigationDrawerFragment implements StepCallback {

    /**
     * Bundle key for the spinner position. restoreSelection treats a stored or missing -1 as no
     * choice.
     */
    private static final String SPINNER_PET_STRAY = "SPINNER_PET_STRAY";

    private RequestWrapper<ServiceRequest> wrapper;
    /**
     * Built from the wrapper. It applies config to this fragment and later receives the finished
     * container through bindModel.
     */
    private FormFieldPresenter<ServiceRequest> helper;

    private SpinnerTextView spinnerPetStray;
    private ViewGroup viewGroup;
    /**
     * Null until a pet/stray choice is made, and replaced on every later choice.
     */
    private FormHandler animalConfinedHelper;

    /**
     * "Pet" is the id of the pet choice; every other choice is a stray animal.
     */
    private FormHandler createTypeHelper(String petStrayId) {
        // Comparing against the constant first means a null id does not throw and goes to the
        // stray helper.
        if ("Pet".equals(petStrayId)) {
            return new PetAnimalConfinedHelper(this, wrapper, helper);
        }
        return new StrayAnimalConfinedHelper(this, wrapper, helper);
    }

    private void onPetStraySelected(ItemOption item) {
        // A new helper is built on every selection, and the previous helper object is dropped from
        // this field.
        animalConfinedHelper = createTypeHelper(item.getItemId());
        animalConfinedHelper.inflateView(getActivity().getLayoutInflater(), viewGroup);
        // Registered after inflation so the helper can report back to this fragment through
        // StepCallback.
        animalConfinedHelper.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_animal_confined_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen each time the fragment resumes, not only on its first display.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_animal_confined_details), getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the arguments and the saved state are handed over; ServiceRequests decides which
        // one supplies the wrapper.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        viewGroup = (ViewGroup) view.findViewById(R.id.container);

        spinnerPetStray = (SpinnerTextView) view.findViewById(R.id.spinnerPetStray);
        spinnerPetStray.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                // The keyboard is hidden before the helper inflates its sub-form into the
                // container.
                KeyboardUtils.hideKeyboard(spinnerPetStray);
                onPetStraySelected((ItemOption) adapter.getItem(position));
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

        // The adapter must be set before loadSavedDetails or restoreSelection, because both select
        // spinner items by position or by matching against this list.
        List<ItemOption> types = new AnimalConfinedTypeDao().findAll();
        spinnerPetStray.setAdapter(new ArrayAdapter<ItemOption>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, types));

        // Saved request data is loaded only on a fresh start; after recreation the bundle state
        // is used instead.
        if (savedInstanceState == null) {
            loadSavedDetails();
        } else {
            restoreSelection(savedInstanceState);
        }
    }

    /**
     * Only the first saved item is shown, which matches saveDetails writing a list of one.
     */
    private void loadSavedDetails() {
        AnimalConfinedContainer container = wrapper.getServiceRequest().getAnimalConfinedItemList();
        // There is nothing to restore when the request has no container or an empty item list. The
        // spinner then stays unselected and no helper exists yet.
        if (container == null || container.getAnimalConfinedItems() == null || container.getAnimalConfinedItems().isEmpty()) {
            return;
        }

        AnimalConfined item = container.getAnimalConfinedItems().get(0);
        ItemOption option = spinnerPetStray.selectMatchingItem(item.getPetStrayAnimal(),
                new ItemMatcher<ItemOption, String>() {
                    @Override
                    public boolean matches(ItemOption option, String itemId) {
                        return option.getItemId().equals(itemId);
                    }
                });
        // option is null when no spinner item carries the saved id. In that case neither the
        // helper nor its fields are restored.
        if (option != null) {
            onPetStraySelected(option);
            // This runs after onPetStraySelected, so the helper's views already exist when it
            // fills them.
            animalConfinedHelper.loadRequest(item);
        }
    }

    /**
     * The helper is rebuilt from the saved position before it restores its own fields.
     */
    private void restoreSelection(Bundle savedInstanceState) {
        // A missing key and a saved empty selection both come back as -1 and stop here.
        int position = savedInstanceState.getInt(SPINNER_PET_STRAY, -1);
        if (position == -1) {
            return;
        }
        spinnerPetStray.setSelectedItemPosition(position);
        // The helper is rebuilt from the restored spinner item before restoreState runs on it.
        onPetStraySelected((ItemOption) spinnerPetStray.getSelectedItem());
        animalConfinedHelper.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The spinner position and the helper's state share one bundle. The helper is skipped when
        // no choice was ever made.
        outState.putInt(SPINNER_PET_STRAY, spinnerPetStray.getSelectedItemPosition());
        if (animalConfinedHelper != null) {
            animalConfinedHelper.saveState(outState);
        }
    }

    private boolean validateDetails() {
        // Position -1 means no choice was made. The helper is consulted only after this check,
        // when a selection and therefore a helper exist.
        if (spinnerPetStray.getSelectedItemPosition() == -1) {
            Toast.makeText(getActivity(), getString(R.string.sr_details_animal_confined_error_select_pet_stray),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        // The helper's own validation decides the rest of the form.
        return animalConfinedHelper.validate();
    }

    /**
     * One detail item: the pet/stray choice and the request type, plus what the helper adds.
     */
    private void saveDetails() {
        // Called only after validateDetails has passed, so a selected item exists here.
        ItemOption petStray = (ItemOption) spinnerPetStray.getSelectedItem();

        AnimalConfined detail = new AnimalConfined();
        // The type comes from the wrapper's service request type, not from anything on the form.
        detail.setType(wrapper.getServiceRequestType().getType().getAsString());
        detail.setPetStrayAnimal(petStray.getItemId());
        // The shared fields are set before the helper adds its own.
        animalConfinedHelper.populateRequest(detail);

        List<AnimalConfined> items = new ArrayList<>();
        items.add(detail);
        AnimalConfinedContainer container = new AnimalConfinedContainer();
        container.setAnimalConfinedItems(items);

        // A new container holding only this item is built on every Done and passed to the
        // presenter with the wrapper.
        helper.bindModel(wrapper, container);
    }

    private void onDoneClicked() {
        // The event fires before validation, so failed attempts are counted too.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        if (!validateDetails()) {
            return;
        }
        saveDetails();
        // The helper decides whether the flow goes on. This fragment finishes only when the helper
        // calls onContinue.
        animalConfinedHelper.proceed(wrapper);
    }

    @Override
    public void onContinue() {
        finishWithResult();
    }

    private void finishWithResult() {
        Activity activity = getActivity();
        // The fragment may already be detached when the callback arrives. In that case no result
        // is set and nothing finishes.
        if (activity == null) {
            return;
        }
        // The caller receives RESULT_OK together with the updated wrapper.
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(new Intent(), wrapper));
        ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * Result of the animal-services screens (request code 1006): 1 returns the updated request,
     * 2 an empty result, and 3 goes to the main screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A missing extra yields -1, which matches none of the branches below.
        int result = data.getIntExtra("org.myla311.extras.Result", -1);
        Activity activity = getActivity();
        if (result == 1) {
            activity.setResult(Activity.RESULT_OK, ServiceRequestTypeFragment.FACTORY.createPreviousLocationIntent(wrapper));
            activity.finish();
        } else if (result == 2) {
            activity.setResult(Activity.RESULT_OK, ServiceRequestTypeFragment.FACTORY.createClearIntent());
            activity.finish();
        } else if (result == 3) {
            // Result 3 leaves this activity running, sets no result, and navigates to the home
            // route.
            getAuxNavigationHost().navigateToActivity(MainNavigationDrawerActivity.class, MenuRoutes.HOME);
        }
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        int id = view.getId();
        // The main button acts as back and the sub button opens the drawer. True is returned for
        // every view, so the click always counts as handled.
        if (id == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
