package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkGraffitiTrashRequest;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.ParkGraffitiListAdapter;
import org.dalrovio.myla311.ui.adapter.ParkGraffitiTrashAdapter;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * Handles ParkGraffitiTrashRequest. Details use ParkGraffitiListAdapter and the binder uses
 * ParkGraffitiTrashAdapter.
 */
public class GrafittiRemovalDuplicateRenderer extends AbstractServiceHandler<ParkGraffitiTrashRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<ParkGraffitiTrashRequest> request) {
        return context.getString(R.string.sr_duplicate_info_message, request.getServiceRequestType().getServiceRequestName(), request.getServiceRequest().getSrAddress());
    }

    @Override
    public DuplicateDetailsItem<ParkGraffitiTrashRequest, ?> getFormStep(ParkGraffitiTrashRequest request) {
        return new ParkGraffitiListAdapter(request);
    }

    @Override
    public boolean isSubmitEnabled(ParkGraffitiTrashRequest request) {
        // Requires a non-null list with items; the null check comes first, so a null list gives
        // false.
        return request.getParkGraffitiTrashItemList() != null && !StringUtils.isEmptyList(request.getParkGraffitiTrashItemList().getParkGraffitiTrashItems());
    }

    @Override
    public ListItemDelegate<ParkGraffitiTrashRequest> getStepHandler(ParkGraffitiTrashRequest request) {
        return new ParkGraffitiTrashAdapter(request);
    }

}
