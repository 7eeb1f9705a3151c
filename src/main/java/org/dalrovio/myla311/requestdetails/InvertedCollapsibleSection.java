/*
 * Requires details and is always available, and ties the enabled look of the layoutDetails
 * container to whether the request has a location. It checks the missing-location case first, but
 * the result matches CollapsibleDetailsSection: dimmed and disabled without a location, full
 * opacity and enabled with one.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.DetailsRequirements.DetailsRequirementsBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class InvertedCollapsibleSection<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR> {

    private void disableLayout(View view) {
        LinearLayout layoutDetails = view.findViewById(R.id.layoutDetails);
        layoutDetails.setEnabled(false);
        // Alpha dims the whole view, while only layoutDetails gets the disabled state.
        view.setAlpha(0.65f);
    }

    private void enableLayout(View view) {
        LinearLayout layoutDetails = view.findViewById(R.id.layoutDetails);
        layoutDetails.setEnabled(true);
        // Resets the alpha to 1.0 so a view that was dimmed earlier looks active once a location
        // exists.
        view.setAlpha(1.0f);
    }

    @Override
    protected void configure(DetailsRequirementsBuilder builder, RequestWrapper<SR> data) {
        builder.setDetailsRequired(true);
    }

    @Override
    public void attachDetailsView(RequestWrapper<SR> data, View view) {
        if (!data.isLocationAdded()) {
            disableLayout(view);
        } else {
            enableLayout(view);
        }
    }

    @Override
    public boolean isAvailable(RequestWrapper<SR> requestWrapper) {
        return true;
    }
}
