/*
 * Marks the details section as required and always available. When the details view is attached,
 * it dims and disables the section until the request has a location, and restores it once one
 * exists. Both branches set the alpha and the enabled state, so attaching again after the location
 * changes brings the view to the matching state.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.DetailsRequirements.DetailsRequirementsBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class SectionToggle<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR> {

    @Override
    protected void configure(DetailsRequirementsBuilder builder, RequestWrapper<SR> request) {
        builder.setDetailsRequired(true);
    }

    /**
     * Disables the layoutDetails container found under the parent and dims the whole parent to 65%
     * opacity.
     */
    private void disableLayout(View parent) {
        LinearLayout linearLayout = parent.findViewById(R.id.layoutDetails);
        linearLayout.setEnabled(false);
        parent.setAlpha(0.65f);
    }

    /**
     * Reverses disableLayout by re-enabling the same container and restoring full opacity (1f).
     */
    private void enableLayout(View parent) {
        LinearLayout linearLayout = parent.findViewById(R.id.layoutDetails);
        linearLayout.setEnabled(true);
        parent.setAlpha(1f);
    }

    @Override
    public void attachDetailsView(RequestWrapper<SR> request, View parent) {
        if (!request.isLocationAdded()) {
            disableLayout(parent);
        } else {
            enableLayout(parent);
        }
    }

    @Override
    public boolean isAvailable(RequestWrapper<SR> request) {
        return true;
    }
}
