/*
 * Supplies the bin complaint step of a service request: it gives the step its menu route, stores
 * the step's result on the wrapped request and builds a one-line summary of it. prepareStep clears
 * the stored complaint list and applyStepSelection puts a new one in place, so the request holds
 * only the list from the latest selection. onItemDeselected and getItemText both read that stored
 * list and expect it to be set.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;

import lib.support.ui.core.NavigationItem;
import org.dalrovio.myla311.dao.BinComplaintTypeDao;
import org.dalrovio.myla311.servicerequest2.FranchiseBinInfo;
import org.dalrovio.myla311.complaints.BinComplaint;
import org.dalrovio.myla311.complaints.BinComplaintList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.PlainLabelItem;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class BinComplaintDetails extends ServiceStepBase<FranchiseBinInfo>	
{

	@Override
	public NavigationItem getIconStyle(RequestWrapper<FranchiseBinInfo> serviceRequestInfo)
	{
		return MenuRoutes.SERVICE_REQUEST_BIN_COMPLAINT;	}
	
	@Override
	protected void applyStepSelection(RequestWrapper<FranchiseBinInfo> serviceRequestInfo,
            ServiceRequestItems model)
	{
		// The model arrives typed as ServiceRequestItems and is cast to BinComplaintList; a model
		// of any other type throws ClassCastException here.
		serviceRequestInfo.getServiceRequest()
				.setBinComplaintItemList((BinComplaintList) model);
	}

	@Override
	protected void prepareStep(RequestWrapper<FranchiseBinInfo> serviceRequestInfo)
	{
		// Setting the list to null drops any list from an earlier selection before the step runs
		// again.
		serviceRequestInfo.getServiceRequest()
				.setBinComplaintItemList(null);
	}

	@Override
	public void onItemDeselected(FranchiseBinInfo serviceRequest)
	{
		Iterator<BinComplaint> iterator =
				serviceRequest.getBinComplaintItemList().getBinComplaintItems().iterator();
		BinComplaint binComplaint;
		String selected;
		while (iterator.hasNext())
		{
			binComplaint = iterator.next();
			selected = binComplaint.getActiveStatus();
			// Entries whose active status is anything other than "Y" are removed in place through
			// the iterator, which avoids a ConcurrentModificationException. A null status keeps
			// the entry, so "N" is dropped but both null and "Y" stay.
			if (selected != null && !selected.equals("Y"))
			{
				iterator.remove();
			}
		}
	}
	
	@Override
	protected String getItemText(FranchiseBinInfo serviceRequest)
	{
		ArrayList<BinComplaint> complaints =
				serviceRequest.getBinComplaintItemList().getBinComplaintItems();
		if (StringUtils.isEmptyList(complaints))
		{
			return "";
		}
		// Only the first complaint's type is summarized; later entries add nothing to the text.
		final String binComplaintType = complaints.get(0).getBinComplaintType();

		BinComplaintTypeDao dao = new BinComplaintTypeDao();

		// An unknown type id falls back to the raw id.
		PlainLabelItem complaintType = dao.findByItemId(binComplaintType);
		// The display value, or the raw id when the lookup finds none, fills the single argument
		// of the bin complaint format string.
		return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_bin_complaint_type,
				complaintType != null ? complaintType.getItemValue() : binComplaintType);
	}

}
