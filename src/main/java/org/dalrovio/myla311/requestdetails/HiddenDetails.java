/*
 * Switches off the details step for any request type. Details are configured as not required, the
 * details view is hidden with View.GONE, and isAvailable always returns false.
 */
package org.dalrovio.myla311.requestdetails;

import android.view.View;

import org.dalrovio.myla311.model.photo.DetailsRequirements;
import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class HiddenDetails<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR> {

	@Override
	protected void configure(DetailsRequirements.DetailsRequirementsBuilder builder, RequestWrapper<SR> w) {
		builder.setDetailsRequired(false);
	}

	@Override
	public void attachDetailsView(RequestWrapper<SR> request, View detailsView) {
		detailsView.setVisibility(View.GONE);
	}

	@Override
	public boolean isAvailable(RequestWrapper<SR> request) {
		return false;
	}
}
