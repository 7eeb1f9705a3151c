/*
 * Decides whether the details section applies to a request and dims it until it can be used.
 * isAvailable turns down illegal-service requests and requests whose two address types match.
 * attachDetailsView enables the layout when the request is illegal-service or has a location, and
 * otherwise disables it at reduced opacity.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.DetailsRequirements;
import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class DisabledLayoutPicker<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR> {

    private void disableLayout(View rootView) {
        LinearLayout layoutDetails = rootView.findViewById(R.id.layoutDetails);
        layoutDetails.setEnabled(false);
        // The alpha dims the whole root view, while setEnabled above changes only the
        // layoutDetails container's own flag.
        rootView.setAlpha(0.65f);
    }

    private void enableLayout(View rootView) {
        LinearLayout layoutDetails = rootView.findViewById(R.id.layoutDetails);
        layoutDetails.setEnabled(true);
        rootView.setAlpha(1f);
    }

    @Override
    public boolean isAvailable(RequestWrapper<SR> state) {

        boolean bothAddressCheckSame = state.isAddressTypeSame();
        if(state.isIllegalServiceRequest()) return false;
        return !bothAddressCheckSame;
    }

    @Override
    protected void configure(DetailsRequirements.DetailsRequirementsBuilder builder, RequestWrapper<SR> state) {
        builder.setDetailsRequired(true);
    }

    @Override
    public void attachDetailsView(RequestWrapper<SR> state, View v) {

        if (state.isIllegalServiceRequest() || state.isLocationAdded()) {
            enableLayout(v);
        }else {
            disableLayout(v);
        }
    }
}
