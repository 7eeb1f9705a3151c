/*
 * Manages an animal-type picker for an animal complaint form. bindView finds the spinner and fills
 * it with the code items returned by the animal-type DAO, and the other methods then read or set
 * its selection. The selected position is kept across recreation through a Bundle, and validate
 * rejects an empty selection. The model is filled from the selected item's id and read back by
 * matching that id.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.model2.CodeItem;
import org.dalrovio.myla311.dao.AnimalComplaintAnimalTypeDao;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;
import org.dalrovio.myla311.complaints.AnimalComplaint;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class AnimalTypeHelper2 extends AbstractDetailsItem {

    private SpinnerTextView spinnerAnimalType;

    public AnimalTypeHelper2(Fragment fragment, RequestWrapper<AnimalComplaintsInfo> requestWrapper, FormFieldPresenter<AnimalComplaintsInfo> presenter) {
        super(fragment, requestWrapper, presenter);
    }

    /**
     * Loads the animal types synchronously on each bind and shows each one in the text view of the
     * dialog list-item layout, using the item's toString text.
     */
    private void populateAnimalTypes() {
        List<CodeItem> animalTypes = new AnimalComplaintAnimalTypeDao().findAll();

        ArrayAdapter<CodeItem> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView,
                animalTypes);

        spinnerAnimalType.setAdapter(adapter);
    }

    @Override
    public void onSaveState(Bundle outState) {
        outState.putInt("SPINNER_ANIMAL_TYPE", spinnerAnimalType.getSelectedItemPosition());
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // A null bundle means nothing was saved; a bundle without the key reads as position 0, the
        // first type.
        if (savedInstanceState == null) {
            return;
        }
        int save = savedInstanceState.getInt("SPINNER_ANIMAL_TYPE");
        spinnerAnimalType.setSelectedItemPosition(save);
    }

    @Override
    public boolean validate() {
        // Position -1 is treated as no selection and blocks the step with a toast.
        if (spinnerAnimalType.getSelectedItemPosition() == -1) {
            String toastMessage = getString(R.string.sr_details_animal_complaint_error_select_animal_type);
            Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onDataLoaded(RequestWrapper<AnimalComplaintsInfo> requestWrapper) {
        // Refreshes only when a listener is registered.
        Refreshable refreshable = getDetailsAddedListener();
        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    @Override
    public void populateFromModel(AnimalComplaint model) {
        // Selects the entry whose item id equals the model's stored animal type.
        spinnerAnimalType.selectMatchingItem(model.getAnimalType(), new ItemMatcher<CodeItem, String>() {
            @Override
            public boolean matches(CodeItem codeItem, String itemId) {
                return codeItem.getItemId().equals(itemId);
            }
        });
    }

    @Override
    public void onModelSaved(AnimalComplaint model) {
        // Casts the selected entry back to CodeItem and stores only its id, which
        // populateFromModel later matches against.
        model.setAnimalType(((CodeItem) spinnerAnimalType.getSelectedItem()).getItemId());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup requestEntry) {
        return inflater.inflate(R.layout.helper_dogs_equines_animal_complaint_type_helper, requestEntry, false);
    }

    @Override
    protected void bindView(View view) {
        spinnerAnimalType = (SpinnerTextView) view.findViewById(R.id.spinnerAnimalType);

        populateAnimalTypes();
    }

}
