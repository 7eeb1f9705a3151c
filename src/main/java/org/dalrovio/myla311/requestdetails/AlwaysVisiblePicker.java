/*
 * Supplies details rules for any request type. The rules mark details as required and always show
 * the details view, yet report the picker itself as unavailable because isAvailable returns false
 * whatever the request state.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.DetailsRequirements;
import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class AlwaysVisiblePicker<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR> {

    @Override
    protected void configure(DetailsRequirements.DetailsRequirementsBuilder builder, RequestWrapper<SR> state) {
        builder.setDetailsRequired(true);
    }

    @Override
    public void attachDetailsView(RequestWrapper<SR> state, View v) {
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isAvailable(RequestWrapper<SR> state) {
        return false;
    }
}
