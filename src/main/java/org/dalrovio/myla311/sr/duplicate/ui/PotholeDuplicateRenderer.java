package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.HomelessEncampmentRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.HomelessEncampmentAdapter;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.WaterDuplicateBinder;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles HomelessEncampmentRequest; the binder it creates is WaterDuplicateBinder.
 */
public class PotholeDuplicateRenderer extends AbstractServiceHandler<HomelessEncampmentRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<HomelessEncampmentRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());

    }

    @Override
    public DuplicateDetailsItem<HomelessEncampmentRequest, ?> getFormStep(HomelessEncampmentRequest request) {
        return new HomelessEncampmentAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(HomelessEncampmentRequest request) {
        // A null list or an empty list both give false; the null check guards the getItems call.
        return request.getHomelessEncampmentItemList() != null && !StringUtils.isEmptyList(request.getHomelessEncampmentItemList().getHomelessEncampmentItems());
    }

    @Override
    public ListItemDelegate<HomelessEncampmentRequest> getStepHandler(HomelessEncampmentRequest request) {
        // The binder type differs in name from the request type; it is the class this renderer
        // uses as its binder.
        return new WaterDuplicateBinder(request);
    }

}
