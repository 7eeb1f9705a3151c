/*
 * Chooses the submit-screen extra-info message for a service-not-complete request from its first
 * item's missed collection service. "Dead Animal Removal" gets the dead animal message, and any
 * other value gets the service-not-complete message. Commercial requests leave the text view as it
 * was.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.ServiceNotCompleteReport;
import org.dalrovio.myla311.model.photo.AbstractTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class ServiceNotCompleteExtraInfo<SR extends ServiceRequest2> extends AbstractTextBinder<SR> {
	@Override
	protected void bindView(RequestWrapper<SR> wrapper, TextView textView) {
		// The cast assumes the wrapped request is a DetailedServiceRequest.
		DetailedServiceRequest serviceRequest = (DetailedServiceRequest) wrapper.getServiceRequest();
		boolean isCommercial = wrapper.isCommercialServiceRequest();
		// For commercial requests neither text nor visibility is set.
		if (!isCommercial) {
			ServiceNotCompleteReport detailsList = (ServiceNotCompleteReport) serviceRequest.getServiceNotCompleteItemList().getServiceNotCompleteItems().get(0);
			String serviceType = detailsList.getMissedCollectionService();
			// Only the first item is read, and the match is exact and case-sensitive.
			if (! serviceType.equals("Dead Animal Removal")) {
				textView.setText(R.string.sr_submitted_extra_info_service_not_complete);
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setText(R.string.sr_submitted_extra_info_dead_animal);
				textView.setVisibility(View.VISIBLE);
			}
		}
	}
}
