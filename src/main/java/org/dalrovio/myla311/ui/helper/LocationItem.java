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
 * Pickup location of a legal bulky-item pickup: a spinner of BosPickupLocationDao entries, plus
 * the extra section the chosen location needs (the alley notice, the gated-community picker).
 */
public class LocationItem extends AbstractFragmentHelper {
    private SpinnerTextView spinnerPickupLocation;
    private ViewGroup viewPickupLocationDetails;
    private AbstractResourceHelper locationHelper;

    public LocationItem(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.include_bos_location_item, parent, false);
    }

    @Override
    protected void bindViews(View containerView) {
        spinnerPickupLocation = containerView.findViewById(R.id.spinnerPickupLocation);
        viewPickupLocationDetails = containerView.findViewById(R.id.viewPickupLocationDetails);

        List<SimpleItem2> locations = new BosPickupLocationDao().findAll();
        spinnerPickupLocation.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_item_dialog_default, R.id.textView, locations));
        spinnerPickupLocation.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                SimpleItem2 item = (SimpleItem2) adapter.getItem(position);
                setupLocationHelper(item);
                if (locationHelper != null) {
                    locationHelper.showLocation(item);
                }
            }
        });
    }

    /**
     * Each call replaces the previous section; locations without extra input get none.
     */
    private void setupLocationHelper(SimpleItem2 item) {
        viewPickupLocationDetails.removeAllViews();
        locationHelper = null;
        if (item == null) return;

        switch (item.getItemId()) {
            case "Alley":
                locationHelper = new AlleyLegalMessageStep(fragment);
                break;
            case "Gated Community":
                locationHelper = new GatedCommunitySection(fragment);
                break;
            default:
                return;
        }
        locationHelper.attachView(LayoutInflater.from(getContext()), viewPickupLocationDetails);
    }

    @Override
    protected void handleFirstEvent(ServiceRequestDetails userInputStore) {
        userInputStore.setPickupLocation((SimpleItem2) spinnerPickupLocation.getSelectedItem());
        if (locationHelper != null) {
            locationHelper.saveDetails(userInputStore);
        }
    }

    @Override
    protected void handleSecondEvent(ServiceRequestDetails requestDetails) {
        SimpleItem2 location = requestDetails.getPickupLocation();
        if (location == null) return;
        spinnerPickupLocation.setSelectedItem(location);
        setupLocationHelper(location);
        if (locationHelper != null) {
            locationHelper.loadDetails(requestDetails);
        }
    }

    @Override
    protected boolean isValid() {
        if (spinnerPickupLocation.getSelectedItemPosition() == -1) {
            Toast.makeText(getContext(), R.string.sr_details_bos_location_error_select_pickup_location, Toast.LENGTH_SHORT).show();
            return false;
        }
        return locationHelper == null || locationHelper.canSkipValidation();
    }

    @Override
    public void setVisibility(int visibility) {
        spinnerPickupLocation.setVisibility(visibility);
        viewPickupLocationDetails.setVisibility(visibility);
    }

    @Override
    protected void onSaveState(Bundle savedState) {
        super.onSaveState(savedState);
        savedState.putInt("PICKUP_LOCATION_POSITION", spinnerPickupLocation.getSelectedItemPosition());
        if (locationHelper != null) {
            locationHelper.saveState(savedState);
        }
    }

    @Override
    protected void onRestoreState(Bundle restoredState) {
        super.onRestoreState(restoredState);
        if (restoredState == null) return;
        int position = restoredState.getInt("PICKUP_LOCATION_POSITION", -1);
        spinnerPickupLocation.setSelectedItemPosition(position);
        if (position != -1) {
            setupLocationHelper((SimpleItem2) spinnerPickupLocation.getSelectedItem());
            if (locationHelper != null) {
                locationHelper.restoreState(restoredState);
            }
        }
    }
}
