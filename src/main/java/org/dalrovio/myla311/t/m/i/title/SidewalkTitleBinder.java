/*
 * Supplies the toolbar title, the subtitle and a list label for sidewalk requests. applyConfig
 * sets the title from the wrapper's request type name and then a subtitle picked by the request's
 * SidewalkRequest type. getLabelFor looks up the request name through ServiceRequestTypeDao and
 * picks one of three title formats. The choice depends on whether repair items exist and whether
 * the first one carries the rebate flag.
 */
package org.dalrovio.myla311.t.m.i.title;

import android.content.Context;

import com.LA.MyLA311.R;

import lib.support.ui.core.ToolbarTitleSupport;

import java.util.List;

import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.dao.ServiceRequestTypeDao;
import org.dalrovio.myla311.model.photo.HintProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;

public class SidewalkTitleBinder implements HintProvider<SidewalkRequest> {

    /**
     * Only SIMPLE_SIDEWALK, REBATE_PROGRAM and ACCESS_REQUEST have subtitles. Any other type
     * throws IllegalStateException, so a new type needs its own case here before applyConfig can
     * run for it.
     */
    private void setToolbarSubtitle(ToolbarTitleSupport toolbar, RequestWrapper<SidewalkRequest> requestInfo) {
        SidewalkRequest.RequestType type = requestInfo.getServiceRequest().getType();
        switch (type) {
            case SIMPLE_SIDEWALK:
                toolbar.setToolbarSubtitle(R.string.sr_sub_title_report_sidewalk_problem);
                break;

            case REBATE_PROGRAM:
                toolbar.setToolbarSubtitle(R.string.sr_sub_title_rebate_program);
                break;

            case ACCESS_REQUEST:
                toolbar.setToolbarSubtitle(R.string.sr_sub_title_access_request_program);
                break;

            default:
                throw new IllegalStateException("Toolbar subtitle not set for " + type);
        }
    }

    @Override
    public void applyConfig(RequestWrapper<SidewalkRequest> model, ToolbarTitleSupport toolbar) {
        toolbar.setToolbarTitle(model.getServiceRequestType().getServiceRequestName());
        setToolbarSubtitle(toolbar, model);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public CharSequence getLabelFor(Context context, SidewalkRequest request) {
        // repairDetails is null only when the repair item list is absent; otherwise get(0) below
        // needs the list to hold at least one item.
        List<SidewalkRepairDetails> repairDetails = request.getSidewalkRepairItemList() == null ? null : request.getSidewalkRepairItemList().getSidewalkRepairItems();
        ServiceRequestTypeDao srDao = new ServiceRequestTypeDao();
        String sidewalkType = srDao.findServiceRequestName(request.getServiceRequestType().name(),
                request.getServiceRequestType().getAsString());

        // With repair items, the first item's rebate flag picks the rebate format or the
        // report-problem format, each filled with the name and a label. Without repair items, the
        // access-request format takes only the name.
        if ( repairDetails != null) {
            if ( repairDetails.get(0).isRebateProgramFlag() ) {
                return context.getString(R.string.sr_title_format_sidewalk_rebate, sidewalkType,
                        context.getString(R.string.text_label_rebate_program));
            } else {
                return context.getString(R.string.sr_title_format_sidewalk_report_problem, sidewalkType,
                        context.getString(R.string.text_label_report_sidewalk));
            }
        }
        return context.getString(R.string.sr_title_format_sidewalk_access_request_program, sidewalkType);
    }
}
