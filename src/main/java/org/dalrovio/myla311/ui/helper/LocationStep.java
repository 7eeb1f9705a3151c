/*
 * Collects the illegal dumping location for a service request through a spinner filled from the
 * location DAO. onBindViews finds the spinner, hides the keyboard whenever an entry is tapped and
 * loads the list. onApplyItem and onCollectItem copy the location between the details object and
 * the spinner, and onValidateItems requires a selection. The selected position survives recreation
 * through the base class's save and restore hooks, which this class extends rather than replaces.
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

import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.model3.ServiceRequestDetails;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class LocationStep extends AbstractDetailsHelper {
    private SpinnerTextView spinnerLocation;

    public LocationStep(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.include_bos_add_item_illegal, parent, false);
    }

    private void closeSpinnerPopup() {
        // Hiding the keyboard through the spinner view is the only reaction to an item click.
        KeyboardUtils.hideKeyboard(spinnerLocation);
    }

    @Override
    protected void onApplyItem(ServiceRequestDetails details) {
        spinnerLocation.setVisibility(View.VISIBLE);
        // Makes the spinner visible, then selects the location stored in the details. Finding the
        // matching list entry is left to SpinnerTextView.
        spinnerLocation.setSelectedItem(details.getIllegalLocation());
    }

    @Override
    protected void onBindItems(RuleChoiceItem item) {
        // The rule item is not inspected. Binding only makes the spinner visible.
        spinnerLocation.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCollectItem(ServiceRequestDetails details) {
        // The cast holds because loadLocations fills the adapter only with EquatableItem entries.
        details.setIllegalLocation((EquatableItem) spinnerLocation.getSelectedItem());
    }

    @Override
    protected void onSaveState(Bundle outState) {
        // Base state is written first, then the position, where -1 stands for no selection.
        super.onSaveState(outState);
        int location = spinnerLocation.getSelectedItemPosition();
        outState.putInt("LOCATION_POSITION", location);
    }

    @Override
    protected boolean onValidateItems(RuleChoiceItem item) {
        boolean result;
        // The rule item is ignored, so a location is required whenever this step is validated.
        if (spinnerLocation.getSelectedItemPosition() == -1) {
            Toast.makeText(getContext(), R.string.sr_details_bos_add_item_illegal_error_select_location,
                    Toast.LENGTH_SHORT).show();
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onBindViews(View parent) {
        spinnerLocation = parent.findViewById(R.id.spinnerLocation);

        spinnerLocation.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                closeSpinnerPopup();
            }
        });
        // The list is loaded after the click listener is attached, on every view binding.
        loadLocations();
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // A missing key defaults to -1, the same value saveState writes for no selection. The
        // value is passed to the spinner unchanged.
        int location = savedInstanceState.getInt("LOCATION_POSITION", -1);
        spinnerLocation.setSelectedItemPosition(location);
    }

    private void loadLocations() {
        IllegalDumpLocationDao illegalDumpLocationDao = new IllegalDumpLocationDao();
        // The list is final so that the adapter's getView can read entries by position.
        final List<EquatableItem> locations = illegalDumpLocationDao.findAll();

        ArrayAdapter<EquatableItem> adapter = new ArrayAdapter<EquatableItem>(getContext(),
                R.layout.list_item_dialog_default, locations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row keeps the default text rendering. It also gets the item's value as its
                // spoken accessibility description, and rows whose value is null get no
                // description.
                View view = super.getView(position, convertView, parent);

                String text = locations.get(position).getItemValue();
                if (text != null) {
                    ViewUtils.setSpokenDescription(view, text);
                }
                return view;
            }
        };

        spinnerLocation.setAdapter(adapter);
    }

}
