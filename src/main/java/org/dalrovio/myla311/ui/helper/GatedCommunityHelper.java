/*
 * Adds the gated-community collection-location step to the container request details form.
 * bindViews loads the locations from GatedCommunityContainerDao into the spinner. onLoadData and
 * onSubmitData move the chosen item between the spinner and the LocationSelection. onValidate
 * fails with a message dialog while nothing is picked. The selected position is saved to and
 * restored from the state bundle, so the spinner needs its adapter before onRestoreState runs.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.dao.GatedCommunityContainerDao;
import org.dalrovio.myla311.model2.EqualityItem;
import org.dalrovio.myla311.model2.IdentifiedItem2;
import org.dalrovio.myla311.model.photo.LocationSelection;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class GatedCommunityHelper extends BaseDetailsForm {

    private SpinnerTextView spinnerGCLocation;

    public GatedCommunityHelper(Fragment fragment) {
        super(fragment);
    }

    private void populateLocations() {
        GatedCommunityContainerDao dao = new GatedCommunityContainerDao();
        List<EqualityItem> collection = dao.listAll();

        // The DAO list goes straight into the adapter, which renders each item through its
        // toString().
        ArrayAdapter<EqualityItem> adapter = new ArrayAdapter<EqualityItem>(getContext(),
                R.layout.list_item_dialog_default, R.id.textView, collection);
        spinnerGCLocation.setAdapter(adapter);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.include_container_location_item_gated_community,
                parent, false);
    }

    @Override
    protected void onBindRecord(IdentifiedItem2 record) {
    }

    @Override
    protected void onLoadData(LocationSelection location) {
        spinnerGCLocation.setSelectedItem(location.getGatedCommunityLocation());
    }

    @Override
    protected void onSubmitData(LocationSelection location) {
        // The cast relies on the adapter holding the EqualityItem entries from populateLocations.
        EqualityItem equalityItem = (EqualityItem) spinnerGCLocation.getSelectedItem();
        location.setGatedCommunityLocation(equalityItem);
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // When nothing is selected, a position of -1 is saved as is.
        outState.putInt("LOCATION_POSITION", spinnerGCLocation.getSelectedItemPosition());
    }

    @Override
    protected boolean onValidate() {
        // Only an unselected spinner fails; any chosen location passes.
        if (spinnerGCLocation.getSelectedItemPosition() == -1){
            new MessageDialog2(-1, R.string.sr_details_container_error_select_collection_location_gated_community).show(getContext());
            return false;
        }
        return true;
    }

    @Override
    protected void bindViews(View itemView) {
        spinnerGCLocation = (SpinnerTextView) itemView.findViewById(R.id.spinnerGCLocation);
        populateLocations();
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Bundle.getInt yields 0 when the key is missing, so a bundle saved without this entry
        // selects the first location.
        int position = savedInstanceState.getInt("LOCATION_POSITION");
        spinnerGCLocation.setSelectedItemPosition(position);
    }
}
