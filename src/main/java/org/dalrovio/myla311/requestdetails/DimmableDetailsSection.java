package org.dalrovio.myla311.requestdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.DetailsRequirements;
import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;

/**
 * Details provider whose details are not available when
 * {@link RequestWrapper#isAddressTypeSame()} is true, except for illegal service requests.
 * The details layout is dimmed until a location has been added.
 */
public class DimmableDetailsSection<SR extends ServiceRequest2> extends DetailsRequirementsProvider<SR>	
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
		// Alpha applies to the whole root view while only layoutDetails is disabled.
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
		// Restores full opacity set by dimDetails.
		rootView.setAlpha(1);
	}


	/**
	 * Unavailable when the address type is the same, except for illegal requests, which are always
	 * available.
	 */
	@Override
	public boolean isAvailable(RequestWrapper<SR> serviceRequest)
	{
		// Illegal service requests always have the details available
		boolean available = !serviceRequest.isAddressTypeSame();
		if(serviceRequest.isIllegalServiceRequest())
		{
			available=true;
		}
		return available;
	}

	@Override
	protected void configure(DetailsRequirements.DetailsRequirementsBuilder builder,
							 RequestWrapper<SR> serviceRequest)
	{
		// Details are marked required whenever this provider is used.
		builder.setDetailsRequired(true);
	}

	/**
	 * Dims the details layout until a location has been added.
	 */
	@Override
	public void attachDetailsView(RequestWrapper<SR> serviceRequest, View detailsLayout)
	{
		// Both branches behave the same: the view is dimmed until a location is added, whether or
		// not the request is illegal.
		if(!serviceRequest.isIllegalServiceRequest())
		{
			if (!serviceRequest.isLocationAdded())
			{
				dimDetails(detailsLayout);
			}
			else
			{
				restoreDetails(detailsLayout);
			}
		}
		else
		{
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
}
