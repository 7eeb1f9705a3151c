/*
 * Defines the public street receptacle step. It supplies the step's menu route, stores the
 * receptacle list on the request, clears the list when the step is prepared and builds a
 * three-line summary from the first stored receptacle. Deselecting an item leaves the stored list
 * unchanged, because onItemDeselected has an empty body.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;
import org.dalrovio.myla311.dao.PublicStreetReceptaclesDao;
import org.dalrovio.myla311.model2.ItemOptionRecord;
import org.dalrovio.myla311.servicerequest2.PublicStreetReceptaclesRequest;
import org.dalrovio.myla311.complaints.PublicStreetReceptacle;
import org.dalrovio.myla311.complaints.PublicStreetReceptaclesContainer;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;

public class PublicStreetReceptacleDetails extends ServiceStepBase<PublicStreetReceptaclesRequest>	
{
	@Override
	public NavigationItem getIconStyle(RequestWrapper<PublicStreetReceptaclesRequest> serviceRequestInfo)
	{
		return MenuRoutes.SERVICE_REQUEST_CONCESSION_RECEPTACLE;
	}

	@Override
	protected void applyStepSelection(RequestWrapper<PublicStreetReceptaclesRequest> serviceRequestInfo,
            ServiceRequestItems model)
	{
		// A model that is not a PublicStreetReceptaclesContainer throws ClassCastException at this
		// cast.
		serviceRequestInfo.getServiceRequest()
				.setPublicStreetReceptaclesItemList((PublicStreetReceptaclesContainer) model);
	}

	@Override
	protected void prepareStep(RequestWrapper<PublicStreetReceptaclesRequest> serviceRequestInfo)
	{
		serviceRequestInfo.getServiceRequest().setPublicStreetReceptaclesItemList(null);
	}

	@Override
	public void onItemDeselected(PublicStreetReceptaclesRequest serviceRequest)
	{
	}

	@Override
	protected String getItemText(PublicStreetReceptaclesRequest serviceRequest)
	{
		PublicStreetReceptaclesDao dao = new PublicStreetReceptaclesDao();
		// Only the first receptacle is summarized.
		PublicStreetReceptacle streetReceptacle =
				serviceRequest.getPublicStreetReceptaclesItemList().getPublicStreetReceptaclesItems()
						.get(0);

		// Only the problem type goes through the lookup, and an unknown id is shown as stored.
		String problemRequestTypeId = streetReceptacle.getProblemRequestType();
		ItemOptionRecord problemRequestType = dao.findByItemId(problemRequestTypeId);
		if (problemRequestType != null)
		{
			problemRequestTypeId = problemRequestType.getItemValue();
		}

		// Receptacle type and sub type are shown as stored, with no lookup. The three formatted
		// parts are joined with newlines in the order type, sub type, problem type.
		String itemValue =
				ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_public_street_receptacle_receptacle_type,
						streetReceptacle.getReceptacleType());
		itemValue += "\n" +
				ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_public_street_receptacle_receptacle_sub_type,
						streetReceptacle.getReceptacleSubType());
		itemValue += "\n" +
				ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_public_street_receptacle_problem_type,
						problemRequestTypeId);
		return itemValue;
	}
}
