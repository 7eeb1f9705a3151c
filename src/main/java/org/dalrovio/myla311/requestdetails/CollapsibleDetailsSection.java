/*
 * Marks a service request's details as required and always available, and dims and disables the
 * layoutDetails container until the request has a location. attachDetailsView chooses between the
 * two states from isLocationAdded each time a view is bound.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.DetailsRequirements.DetailsRequirementsBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class CollapsibleDetailsSection<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR> {

    private void disableLayout(View view) {
        LinearLayout layoutDetails = view.findViewById(R.id.layoutDetails);
        layoutDetails.setEnabled(false);
        // The 0.65 alpha dims the whole view, while setEnabled is applied to layoutDetails only.
        view.setAlpha(0.65f);
    }

    private void enableLayout(View view) {
        LinearLayout layoutDetails = view.findViewById(R.id.layoutDetails);
        layoutDetails.setEnabled(true);
        // Full opacity is restored so a view bound again after a location is added no longer looks
        // dimmed.
        view.setAlpha(1.0f);
    }

    @Override
    protected void configure(DetailsRequirementsBuilder builder, RequestWrapper<SR> data) {
        builder.setDetailsRequired(true);
    }

    @Override
    public void attachDetailsView(RequestWrapper<SR> data, View view) {
        if (data.isLocationAdded()) {
            enableLayout(view);
        } else {
            disableLayout(view);
        }
    }

    @Override
    public boolean isAvailable(RequestWrapper<SR> requestWrapper) {
        return true;
    }

}
