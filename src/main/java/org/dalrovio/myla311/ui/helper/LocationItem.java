/*
 * Builds the pickup location part of a request form on top of AbstractFragmentHelper. bindViews
 * fills the spinner, and each selection replaces locationItemHelper with the section that location
 * needs, attached into layoutLocationItem. handleFirstEvent copies a stored location and its
 * section data onto the widgets, and handleSecondEvent writes them back to ServiceRequestDetails.
 * isValid, onSaveState and onRestoreState each pass through to the current helper the same way.
 * Each path that builds a helper builds it from the chosen or stored item before loading anything
 * into it.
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

import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.model.photo.ServiceRequestDetails;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Pickup location of a (legal) bulky-item style request: a spinner filled from
 * BosPickupLocationDao, and under it the extra input the chosen location needs (gated community
 * location, alley notice), held by a LocationItemHelper.
 */
public class LocationItem extends AbstractFragmentHelper {
    private View layoutLocation;
    private SpinnerTextView spinnerPickupLocation;
    private ViewGroup layoutLocationItem;
    private LocationItemHelper locationItemHelper;

    public LocationItem(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.include_bos_location_item, parent, false);
    }

    @Override
    protected void bindViews(View containerView) {
        layoutLocation = containerView;
        layoutLocationItem = containerView.findViewById(R.id.layoutLocationItem);
        spinnerPickupLocation = containerView.findViewById(R.id.spinnerPickupLocation);
        List<SimpleItem2> locations = new BosPickupLocationDao().findAll();
        spinnerPickupLocation.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_item_dialog_default,
                R.id.textView, locations));
        spinnerPickupLocation.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                SimpleItem2 item = (SimpleItem2) adapter.getItem(position);
                setupLocationHelper(item);
                if (locationItemHelper != null) {  // a plain location has no extra input
                    locationItemHelper.showLocation(item);
                }
            }
        });
    }

    /**
     * Chooses by item id: "Gated Community" and "Alley" each get a fresh section attached below
     * the spinner; any other id drops the helper and removes the previous section's views.
     */
    private void setupLocationHelper(SimpleItem2 item) {
        switch (item.getItemId()) {
            case "Gated Community":
                locationItemHelper = new GatedCommunitySection(fragment);
                break;
            case "Alley":
                locationItemHelper = new AlleyLegalMessageStep(fragment);
                break;
            default:
                locationItemHelper = null;
                layoutLocationItem.removeAllViews();
                return;
        }
        locationItemHelper.attachView(LayoutInflater.from(getContext()), layoutLocationItem);
    }

    @Override
    protected void handleFirstEvent(ServiceRequestDetails details) {
        SimpleItem2 location = details.getPickupLocation();
        // A request with no stored location leaves the spinner unselected and builds no section.
        if (location == null) {
            return;
        }
        // The section is built before loadDetails so its widgets exist when the stored values are
        // loaded into them.
        spinnerPickupLocation.setSelectedItem(location);
        setupLocationHelper(location);
        if (locationItemHelper != null) {
            locationItemHelper.loadDetails(details);
        }
    }

    @Override
    protected void handleSecondEvent(ServiceRequestDetails details) {
        // Expects isValid to have passed, so a location is selected; the section writes its own
        // fields after the location is set.
        details.setPickupLocation((SimpleItem2) spinnerPickupLocation.getSelectedItem());
        if (locationItemHelper != null) {
            locationItemHelper.saveDetails(details);
        }
    }

    @Override
    protected boolean isValid() {
        // Position -1 means nothing is chosen. Otherwise no section means valid, and a section
        // decides for itself and shows its own error when incomplete.
        if (spinnerPickupLocation.getSelectedItemPosition() == -1) {
            Toast.makeText(getContext(), R.string.sr_details_bos_legal_error_select_collection_location,
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return locationItemHelper == null || locationItemHelper.canSkipValidation();
    }

    @Override
    protected void onSaveState(Bundle savedState) {
        // The position is saved rather than the item, and read back under the same key in
        // onRestoreState.
        savedState.putInt("PICKUP_LOCATION_POSITION", spinnerPickupLocation.getSelectedItemPosition());
        if (locationItemHelper != null) {
            locationItemHelper.saveState(savedState);
        }
    }

    @Override
    protected void onRestoreState(Bundle restoredState) {
        // The -1 default covers a bundle without the key and a save made with nothing chosen; both
        // leave the spinner untouched.
        int position = restoredState.getInt("PICKUP_LOCATION_POSITION", -1);
        if (position == -1) {
            return;
        }
        // Restores in the save order: spinner position, then a new section from that item, then
        // the section's own state.
        spinnerPickupLocation.setSelectedItemPosition(position);
        setupLocationHelper((SimpleItem2) spinnerPickupLocation.getSelectedItem());
        if (locationItemHelper != null) {
            locationItemHelper.restoreState(restoredState);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Applies to the whole inflated layout, the attached section included.
        layoutLocation.setVisibility(visibility);
    }
}
