/*
 * Lets the user pick the kind of confined stray animal and shows a matching sub-form below the
 * picker. A spinner filled from AnimalConfinedSubtypeDao drives selectAnimalType, which builds the
 * sub-form for the chosen item id, inflates it into the container view and registers this class as
 * its step listener. onContinue from the sub-form is passed on to the details listener.
 * Validation, proceeding, state saving and restoring, and request loading or populating all handle
 * the spinner first and then delegate to the current sub-form. The spinner position and the
 * sub-form state share one bundle, and on restore the sub-form is rebuilt before it reads its
 * part.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.dao.AnimalConfinedSubtypeDao;
import org.dalrovio.myla311.model2.ItemCode;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class StrayAnimalConfinedHelper extends AbstractDetailsItemB implements StepCallback {

    private ViewGroup viewGroup;
    private View layoutConfinedAnimalType;
    private SpinnerTextView spinnerAnimalType;
    /**
     * Current sub-form. It stays null until an animal type is chosen, restored or loaded, and it
     * is rebuilt on each selection.
     */
    private FormHandler animalConfinedTypeHelper;

    public StrayAnimalConfinedHelper(Fragment fragment,
                                     RequestWrapper<ServiceRequest> modelSource,
                                     FormFieldPresenter<ServiceRequest> modelSink) {
        super(fragment, modelSource, modelSink);
    }

    /**
     * Maps the item id text to a sub-form by exact, case-sensitive string match. "Dog", "Cat" and
     * "Equine (Horse)" share AnimalConfinedStrayForm, "Wildlife" gets WildlifeFragmentStep, and
     * the other-animals id gets AnimalConfinedForm. Sub-forms are built with the base class's
     * wrapper and presenter fields. Any id outside these five throws IllegalStateException.
     */
    private FormHandler createHelperForType(String animalType) {
        FormHandler animalTypeHelper;
        switch (animalType) {
            case "Equine (Horse)":
            case "Dog":
            case "Cat":
                animalTypeHelper = new AnimalConfinedStrayForm(fragment, wrapper,
                        presenter);
                break;
            case "Wildlife":
                animalTypeHelper = new WildlifeFragmentStep(fragment,
                        wrapper, presenter);
                break;
            case "Other (Rabbits, Reptiles, Bird":
                animalTypeHelper = new AnimalConfinedForm(fragment,
                        wrapper, presenter);
                break;
            default:
                throw new IllegalStateException("Helper not found for " + animalType);
        }
        return animalTypeHelper;
    }

    /**
     * Each call creates a fresh sub-form and inflates it into viewGroup. It then sets this class
     * as the sub-form's listener, so its continue events come back through onContinue.
     */
    private void selectAnimalType(ItemCode animalType) {
        animalConfinedTypeHelper = createHelperForType(animalType.getItemId());
        if (animalConfinedTypeHelper != null) {
            animalConfinedTypeHelper.inflateView(getActivity().getLayoutInflater(), viewGroup);
            animalConfinedTypeHelper.setListener(this);
        }
    }

    private void populateAnimalTypes() {
        AnimalConfinedSubtypeDao dao = new AnimalConfinedSubtypeDao();
        List<ItemCode> collection = dao.findAll();

        // Items are shown by their toString() in the default dialog row layout.
        ArrayAdapter<ItemCode> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, collection);
        spinnerAnimalType.setAdapter(adapter);
    }

    @Override
    public void onContinue() {
        // The outer listener may not be set, in which case continuing from the sub-form has no
        // effect.
        StepCallback listener = getDetailsAddedListener();
        if (listener != null) {
            listener.onContinue();
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // A -1 position is written when no type is chosen, and restoreState uses that value to
        // skip rebuilding the sub-form.
        outState.putInt("SPINNER_ANIMAL_TYPE", spinnerAnimalType.getSelectedItemPosition());
        if (animalConfinedTypeHelper != null) {
            // The sub-form writes its own keys into the same bundle, so they must not clash with
            // SPINNER_ANIMAL_TYPE.
            animalConfinedTypeHelper.saveState(outState);
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // getInt returns 0 for a missing key, so a bundle without this entry selects the first
        // type.
        int position = bundle.getInt("SPINNER_ANIMAL_TYPE");
        if (position == -1) {
            return;
        }

        // The position is set before the selected item is read, so selectAnimalType gets the
        // restored type. The new sub-form therefore exists before it reads its own saved fields.
        spinnerAnimalType.setSelectedItemPosition(position);
        ItemCode animalType = (ItemCode) spinnerAnimalType.getSelectedItem();
        selectAnimalType(animalType);
        if (animalConfinedTypeHelper != null) {
            animalConfinedTypeHelper.restoreState(bundle);
        }
    }

    @Override
    public boolean validate() {
        int position = spinnerAnimalType.getSelectedItemPosition();
        // An unchosen type is reported with a short toast and fails at once, without asking any
        // sub-form.
        if (position == -1) {
            String message = getString(R.string.sr_details_animal_confined_stray_animal_error_select_animal_type);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
                 .show();
            return false;
        }

        // Once a type is chosen, the result is the sub-form's own validation.
        if (animalConfinedTypeHelper != null) {
            return animalConfinedTypeHelper.validate();
        } else {
            return true;
        }
    }

    @Override
    public void proceed(RequestWrapper<ServiceRequest> modelSource) {
        if (animalConfinedTypeHelper != null) {
            animalConfinedTypeHelper.proceed(modelSource);
        }
    }

    @Override
    public void populateRequest(AnimalConfined request) {
        ItemCode animalType = (ItemCode) spinnerAnimalType.getSelectedItem();
        // The type is written as its item id, the same string that createHelperForType and
        // selectMatchingType compare against.
        request.setAnimalType(animalType.getItemId());
        animalConfinedTypeHelper.populateRequest(request);
    }

    @Override
    public void loadRequest(AnimalConfined item) {
        // The spinner and sub-form are set from the request's animal type first, so the sub-form
        // for that type receives the request.
        selectMatchingType(item);
        if (animalConfinedTypeHelper != null) {
            animalConfinedTypeHelper.loadRequest(item);
        }
    }

    private void selectMatchingType(AnimalConfined item) {
        // Each ItemCode id is compared to the stored animal type with equals, so the text must
        // match exactly.
        ItemCode node = spinnerAnimalType.selectMatchingItem(item.getAnimalType(), new ItemMatcher<ItemCode, String>() {
            @Override
            public boolean matches(ItemCode animalType, String customValue) {
                return animalType.getItemId()
                                 .equals(customValue);
            }
        });
        selectAnimalType(node);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.helper_stray_animal_confined_type, parent,
                false);
        return view;
    }

    @Override
    protected void bindView(View view) {
        // viewGroup is the slot that each selected sub-form is inflated into.
        viewGroup = (ViewGroup) view.findViewById(R.id.container);

        layoutConfinedAnimalType = view.findViewById(R.id.layoutConfinedAnimalType);
        layoutConfinedAnimalType.setVisibility(View.VISIBLE);

        spinnerAnimalType = (SpinnerTextView) view.findViewById(R.id.spinnerAnimalType);
        spinnerAnimalType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter parent, int position) {
                // Picking an item hides the keyboard and immediately builds the sub-form for that
                // type.
                KeyboardUtils.hideKeyboard(spinnerAnimalType);
                ItemCode animalType = (ItemCode) parent.getItem(position);
                selectAnimalType(animalType);
            }
        });

        // The spinner is filled last, after its click listener is in place.
        populateAnimalTypes();
    }
}
