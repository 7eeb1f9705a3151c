/*
 * Marks details as required for any ServiceRequest2 and greys out the details view until the
 * wrapped request has a location. On each call, attachDetailsView picks dimView or restoreView, so
 * the view's look follows the current location state.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DetailsRequirements;
import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class DetailsLayoutToggle2<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR> {
    /**
     * The view must contain a layoutDetails child. That container is disabled and the whole view
     * fades to 65% opacity.
     */
    private void dimView(View view) {
        //noinspection CastToConcreteClass
        LinearLayout layoutDetails = view.findViewById(R.id.layoutDetails);
        layoutDetails.setEnabled(false);
        view.setAlpha(0.65f);
    }

    /**
     * Undoes dimView by re-enabling layoutDetails and restoring full opacity, so a view dimmed
     * earlier recovers once a location is added.
     */
    private void restoreView(View view) {
        //noinspection CastToConcreteClass
        LinearLayout layoutDetails = view.findViewById(R.id.layoutDetails);
        layoutDetails.setEnabled(true);
        view.setAlpha(1f);
    }

    @Override
    protected void configure(DetailsRequirements.DetailsRequirementsBuilder builder, RequestWrapper<SR> data) {
        builder.setDetailsRequired(true);
    }

    @Override
    public void attachDetailsView(RequestWrapper<SR> data, View view) {
        if (!data.isLocationAdded()) {
            dimView(view);
        } else {
            restoreView(view);
        }
    }

    @Override
    public boolean isAvailable(RequestWrapper<SR> data) {
        // The step is offered for every request, whether or not a location is set.
        return true;
    }
}
