/*
 * Dims and disables the request-details block until a location is added. It is offered only when
 * the request's address type differs. configure always marks details as required.
 * attachDetailsView re-checks isLocationAdded() on each call and switches between the dimmed and
 * restored states.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DetailsRequirements;
import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class CollapsibleDetailsView<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR> {
    /**
     * Disables the layoutDetails container and drops the root to 65% opacity. restoreDetails
     * undoes both steps, so the two methods must stay in step.
     */
    private void dimDetails(View requestDetailsRoot) {
        LinearLayout details = requestDetailsRoot.findViewById(R.id.layoutDetails);
        details.setEnabled(false);
        requestDetailsRoot.setAlpha(0.65f);
    }

    private void restoreDetails(View requestDetailsRoot) {
        LinearLayout details = requestDetailsRoot.findViewById(R.id.layoutDetails);
        details.setEnabled(true);
        requestDetailsRoot.setAlpha(1.0f);
    }

    @Override
    public boolean isAvailable(RequestWrapper<SR> requestType) {
        // When isAddressTypeSame() is true, this provider reports itself unavailable.
        return !requestType.isAddressTypeSame();
    }

    @Override
    protected void configure(DetailsRequirements.DetailsRequirementsBuilder builder, RequestWrapper<SR> requestType) {
        builder.setDetailsRequired(true);
    }

    @Override
    public void attachDetailsView(RequestWrapper<SR> requestType, View requestDetailsRoot) {
        if (!requestType.isLocationAdded()) {
            dimDetails(requestDetailsRoot);
        } else {
            restoreDetails(requestDetailsRoot);
        }
    }
}
