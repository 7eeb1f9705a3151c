/*
 * Marks details as required for every request, and dims and disables the details layout until the
 * wrapper reports that a location has been added. attachDetailsView chooses between the two
 * private helpers, which both look up layoutDetails inside the given view.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.DetailsRequirements.DetailsRequirementsBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class DetailsLayoutToggle<SR extends ServiceRequest2>
        extends DetailsRequirementsProvider<SR> {

    private void disableDetails(View locationAdded) {
        LinearLayout detailsLayout = locationAdded.findViewById(R.id.layoutDetails);

        detailsLayout.setEnabled(false);
        // Alpha is set on the whole passed view, not only on the details layout, so the entire
        // block fades while disabled.
        locationAdded.setAlpha(0.65f);
    }

    private void enableDetails(View locationAdded) {
        LinearLayout detailsLayout = locationAdded.findViewById(R.id.layoutDetails);

        detailsLayout.setEnabled(true);
        locationAdded.setAlpha(1.0f);
    }

    @Override
    protected void configure(DetailsRequirementsBuilder builder, RequestWrapper<SR> wrapper) {
        builder.setDetailsRequired(true);
    }

    @Override
    public void attachDetailsView(RequestWrapper<SR> wrapper, View viewOwner) {
        if (!wrapper.isLocationAdded()) {
            disableDetails(viewOwner);
        }
        else {
            enableDetails(viewOwner);
        }
    }

    @Override
    public boolean isAvailable(RequestWrapper<SR> wrapper) {
        return true;
    }
}
