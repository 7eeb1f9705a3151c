package org.dalrovio.myla311.ui.helper;

import android.content.Intent;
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

import org.dalrovio.myla311.dao.AnimalConfinedSubtypeDao;
import org.dalrovio.myla311.model2.ItemCode;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.fragment.AnimalServiceDenyFragment;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Animal confined helper class
 * 
 * This animal confined helper dictates
 * - has the user agreed to the fees (show next section)
 * - displays the type of animal spinner
 * - hosts the helper based on the type of animal
 * 
 */
public class PetAnimalConfinedHelper extends AbstractDetailsItemB implements StepCallback {
    private SwitchCompat switchAgreeToFee;
    private View layoutConfinedAnimalType;
    private SpinnerTextView spinnerAnimalType;
    private FormHandler animalConfinedTypeHelper;
    private ViewGroup viewGroup;

    public PetAnimalConfinedHelper(Fragment parent, RequestWrapper<ServiceRequest> modelSource, FormFieldPresenter<ServiceRequest> presenter) {
        super(parent, modelSource, presenter);
    }

    /**
     * Create and bind a respective helper to this animal type
     */
    private FormHandler createHelper(String type) {
        switch (type) {
            case "Dog":
                AnimalConfinedHelper dogHelper = new AnimalConfinedHelper(fragment, wrapper, presenter);

                dogHelper.setCheckBoxText(getString(R.string.sr_details_animal_confined_pet_animal_dog_type_checkbox_label_fees));
                return dogHelper;

            case "Cat":
                AnimalConfinedHelper catHelper = new AnimalConfinedHelper(fragment, wrapper, presenter);

                catHelper.setCheckBoxText(getString(R.string.sr_details_animal_confined_pet_animal_cat_type_checkbox_label_fees));
                return catHelper;

            case "Equine (Horse)":
                AnimalConfinedHelper horseHelper = new AnimalConfinedHelper(fragment, wrapper, presenter);

                horseHelper.setCheckBoxText(getString(R.string.sr_details_animal_confined_pet_animal_equine_type_checkbox_label_fees));
                return horseHelper;

            case "Wildlife":
                // Wildlife uses its own step instead of the fee checkbox helper, so it has no fee
                // label.
                return new WildlifeFragmentStep(fragment, wrapper, presenter);

            case "Other (Rabbits, Reptiles, Bird":
                AnimalConfinedHelper otherHelper = new AnimalConfinedHelper(fragment, wrapper, presenter);

                otherHelper.setCheckBoxText(getString(R.string.sr_details_animal_confined_pet_animal_other_type_checkbox_label_fees));
                return otherHelper;
        }

        throw new IllegalStateException("Helper not found for " + type);

    }


    /**
     * Launch the pet animal service screen
     */
    private void launchAnimalPicker() {
        final Bundle bundle = new Bundle();
        bundle.putString("org.myla311.extras.AnimalType", "Pet");
        ServiceRequests.putWrapper(bundle, wrapper);

        final Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(fragment.getContext())
                .withFragmentClass(AnimalServiceDenyFragment.class)
                .withArguments(bundle)
                .build();
        // Request code 1006 identifies this screen's result to the host fragment.
        fragment.startActivityForResult(intent, 1006);
    }

    /**
     * Parse the selected animal and inflate the appropriate layout/logic to show
     */
    private void applyAnimalType(ItemCode animalType) {
        // Each call builds a new helper; the earlier helper's view is removed from the container
        // before the new one is inflated.
        animalConfinedTypeHelper = createHelper(animalType.getItemId());

        // createHelper never returns null, so this check only guards against future changes.
        if (animalConfinedTypeHelper != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            animalConfinedTypeHelper.inflateView(inflater, viewGroup);
            // The sub helper reports completion through onContinue on this class.
            animalConfinedTypeHelper.setListener(this); // Listen for propagated event
        }
    }

    /**
     * Enable animal type section if yes to agree
     */
    private void setSectionVisible(boolean isVisible) {
        if (isVisible) {
            layoutConfinedAnimalType.setVisibility(View.VISIBLE);
            viewGroup.setVisibility(View.VISIBLE);

        }
        else {
            layoutConfinedAnimalType.setVisibility(View.GONE);
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Add all possible animal types to the spinner
     */
    private void populateAnimalTypes() {
        final List<ItemCode> animalTypes = new AnimalConfinedSubtypeDao().findAll();
        final ArrayAdapter<ItemCode> animalAdapter =
                new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, animalTypes);
        spinnerAnimalType.setAdapter(animalAdapter);
    }

    @Override
    public void onContinue() {
        // Sub helper is done
        final StepCallback listener = getDetailsAddedListener();
        if (listener != null) listener.onContinue();
    }

    @Override
    public void saveState(Bundle outState) {

        // Agree to fees switch
        outState.putBoolean("SWITCH_AGREEMENT_FEES", switchAgreeToFee.isChecked());

        // if user has agreed we can now proceed to capture the other values
        if (switchAgreeToFee.isChecked()) {
            // The animal type is saved only after fees are agreed; restoreState reads it under the
            // same condition.
            outState.putInt("SPINNER_ANIMAL_TYPE", spinnerAnimalType.getSelectedItemPosition());
        }

        // If a helper has been initialized, save its state too
        if (animalConfinedTypeHelper != null) {
            animalConfinedTypeHelper.saveState(outState);
        }
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }

        // Agree to fee value
        final boolean isAgreedToFees = savedState.getBoolean("SWITCH_AGREEMENT_FEES");
        // Setting the switch fires the checked listener, which shows or hides the animal type
        // section before the type is restored.
        switchAgreeToFee.setChecked(isAgreedToFees);

        // If they agreed to the fees restore the helper
        if (isAgreedToFees) {
            // Restore animal type
            final int position = savedState.getInt("SPINNER_ANIMAL_TYPE");
            // No animal type was selected
            if (position == -1) {
                return;
            }
            
            spinnerAnimalType.setSelectedItemPosition(position);

            // Initialize the helper
            ItemCode selectedItem = (ItemCode)spinnerAnimalType.getSelectedItem();
            // The helper must exist before its own state is restored below.
            applyAnimalType(selectedItem);
        }

        // If a helper has been initialized, restore the state
        if (animalConfinedTypeHelper != null) {
            animalConfinedTypeHelper.restoreState(savedState);
        }
    }

    @Override
    public boolean validate() {
        // User must accept that they understand
        if (!switchAgreeToFee.isChecked()) {
            // Declining fees is not an error toast; it sends the user to the pet animal service
            // screen instead.
            launchAnimalPicker();
            return false;
        }

        // An animal type must be selected while the section is shown
        if (layoutConfinedAnimalType.getVisibility() == View.VISIBLE && spinnerAnimalType.getSelectedItemPosition() == -1) {
            final String selectFeeSelectProblem = getString(R.string.sr_details_animal_confined_pet_animal_error_select_animal_type);
            Toast.makeText(getActivity(), selectFeeSelectProblem, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Pass control down to the helper
        if (animalConfinedTypeHelper != null) {
            return animalConfinedTypeHelper.validate();
        }

        return true;
    }

    @Override
    public void proceed(RequestWrapper<ServiceRequest> callbackListener) {
        // Let the child helper take over process
        if (animalConfinedTypeHelper != null) {
            animalConfinedTypeHelper.proceed(callbackListener);
        }
    }

    @Override
    public void populateRequest(final AnimalConfined request) {
        if (switchAgreeToFee.isChecked()) {
            request.setAgreementFeeFlg("Y");
            final ItemCode selectedItem = (ItemCode)spinnerAnimalType.getSelectedItem();
            // Throws if fees are agreed but no type is selected; validate() is expected to run
            // first.
            request.setAnimalType(selectedItem.getItemId());
        } else {
            request.setAgreementFeeFlg("N");
        }
        // Throws if no animal type helper was ever created, since this call has no null check
        // unlike the others.
        animalConfinedTypeHelper.populateRequest(request);
    }

    @Override
    public void loadRequest(final AnimalConfined request) {
        // A null flag throws here; any value other than "Y" counts as not agreed.
        if (request.getAgreementFeeFlg().equals("Y")) {
            switchAgreeToFee.setChecked(true);
            final ItemCode code = spinnerAnimalType.selectMatchingItem(request.getAnimalType(), new ItemMatcher<ItemCode, String>() {
                @Override
                public boolean matches(ItemCode candidate, String match) {
                    return candidate.getItemId().equals(match);
                }
            });
            // A type id that matches no spinner item gives the helper a null code.
            applyAnimalType(code);
        } else {
            switchAgreeToFee.setChecked(false);
        }

        // Let the active sub helper load its own
        if (animalConfinedTypeHelper != null) {
            animalConfinedTypeHelper.loadRequest(request);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_pet_animal_confined_type, parent, false);
    }

    @Override
    protected void bindView(View view) {
        viewGroup = (ViewGroup)view.findViewById(R.id.container);
        switchAgreeToFee = (SwitchCompat) view.findViewById(R.id.switchAgreeToFee);
        layoutConfinedAnimalType = (View) view.findViewById(R.id.layoutConfinedAnimalType);
        spinnerAnimalType = (SpinnerTextView) view.findViewById(R.id.spinnerAnimalType);

        switchAgreeToFee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSectionVisible(isChecked);
            }
        });

        spinnerAnimalType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerAnimalType);
                // Store the selected animal type
                final ItemCode selectedItem = (ItemCode)adapter.getItem(position);

                // Apply an instance of the respective helper
                applyAnimalType(selectedItem);
            }

        });
        // Populate spinner with animal types
        populateAnimalTypes();
    }
}
