/*
 * Marks the details section as required and always available, with the same attach behaviour as
 * SectionToggle. When the details view is attached, it dims and disables the section while the
 * request has no location and restores it once one exists. Each branch sets both the alpha and the
 * enabled state, so attaching again after the location changes gives the matching state.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.DetailsRequirements.DetailsRequirementsBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class SectionToggleAlt<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR> {

    @Override
    protected void configure(DetailsRequirementsBuilder builder, RequestWrapper<SR> request) {
        builder.setDetailsRequired(true);
    }

    /**
     * Disables the layoutDetails container under the parent and sets the parent's alpha to 0.65.
     */
    private void disableLayout(View parent) {
        LinearLayout linearLayout = parent.findViewById(R.id.layoutDetails);
        linearLayout.setEnabled(false);
        parent.setAlpha(0.65f);
    }

    /**
     * Re-enables the same container and returns the parent to full opacity, undoing disableLayout.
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
