package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.DetailsRequirements;
import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class DetailsSection<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR>	
{
	/**
	 * Dims the details view and prevents input
	 *
	 * @param rootView The root View class containing the views to dim
	 */
	private void dimDetails(View rootView)
	{
		// The root view must contain R.id.layoutDetails or this throws a NullPointerException.
		LinearLayout layoutDetails = rootView.findViewById(R.id.layoutDetails);
		layoutDetails.setEnabled(false);
		rootView.setAlpha(0.65f);
	}

	/**
	 * Restores the details view to allow input
	 *
	 * @param rootView The root View class containing the views to restore
	 */
	private void restoreDetails(View rootView)
	{
		LinearLayout layoutDetails = rootView.findViewById(R.id.layoutDetails);
		layoutDetails.setEnabled(true);
		rootView.setAlpha(1);
	}

	@Override
	public boolean isAvailable(RequestWrapper<SR> serviceRequest)
	{
		// Unlike DimmableDetailsSection, availability never depends on the address type.
		return true;// always available
	}

	@Override
	protected void configure(DetailsRequirements.DetailsRequirementsBuilder builder,
							 RequestWrapper<SR> serviceRequest)
	{
		// Details are always marked required.
		builder.setDetailsRequired(true);
	}

	/**
	 * Dims the details layout until a location has been added.
	 */
	@Override
	public void attachDetailsView(RequestWrapper<SR> serviceRequest, View detailsLayout)
	{
			// Input stays disabled and faded until a location is added; restoring also undoes a
			// dim from an earlier attach.
			if (!serviceRequest.isLocationAdded())
			{
				dimDetails(detailsLayout);
			}
			else
			{
				restoreDetails(detailsLayout);
			}

	}
}
