/*
 * Offers a spinner of pickup location types for a gated community entry, filled from
 * PickupLocationTypeDao. bindViews finds the spinner and builds its adapter, onLoadDetails and
 * onSaveDetails copy the selected SerializableItem to and from the request details, and isValid
 * requires a selection. The selected position is added to the state bundle after the base class
 * writes its own state, and is read back in the same order.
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

import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model.photo.ServiceRequestDetails;
import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class GatedCommunitySection extends AbstractResourceHelper {

    private SpinnerTextView spinnerGCLocation;

    public GatedCommunitySection(Fragment fragment) {
        super(fragment);
    }

    private void setupAdapter() {
        PickupLocationTypeDao dao = new PickupLocationTypeDao();
        List<SerializableItem> list = dao.findAll();

        // The adapter is built with the whole list at once; these are the objects onSaveDetails
        // later casts back to SerializableItem.
        ArrayAdapter<SerializableItem> adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_dialog_default, R.id.textView, list);
        spinnerGCLocation.setAdapter(adapter);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only the spinner's visibility changes, not the rest of the inflated layout.
        spinnerGCLocation.setVisibility(visibility);
    }

    /**
     * Selection events need no handling here. The value is read when onSaveDetails runs.
     */
    @Override
    protected void handleItemSelected(SimpleItem2 wrappedItem) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.include_bos_location_item_gated_community, parent, false);
        return v;
    }

    @Override
    protected void onLoadDetails(ServiceRequestDetails sr) {
        // Selection is by the item object taken from the model, not by position or id.
        spinnerGCLocation.setSelectedItem(sr.getGatedCommunityLocation());
    }

    @Override
    protected void onSaveDetails(ServiceRequestDetails sr) {
        SerializableItem wrappedItem = (SerializableItem) spinnerGCLocation.getSelectedItem();
        sr.setGatedCommunityLocation(wrappedItem);
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);

        // Written after the base class's state under its own key; onRestoreState reads it back
        // after the base class restores.
        bundle.putInt("LOCATION_POSITION", spinnerGCLocation.getSelectedItemPosition());
    }

    @Override
    protected boolean isValid() {
        int position = spinnerGCLocation.getSelectedItemPosition();
        // A position of -1 means no location was chosen, which is reported with a toast.
        if (position == -1) {
            Toast.makeText(getContext(), R.string.sr_details_bos_legal_error_select_collection_location_gated_community, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected void bindViews(View v) {
        spinnerGCLocation = (SpinnerTextView) v.findViewById(R.id.spinnerGCLocation);
        // setupAdapter uses the spinner field, so it must run after the lookup above.
        setupAdapter();
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        // Bundle.getInt returns 0 when the key is absent, so restoring without a saved position
        // selects the first location.
        int position = savedInstanceState.getInt("LOCATION_POSITION");
        spinnerGCLocation.setSelectedItemPosition(position);
    }
}
