/*
 * Gives a street sweeping request its duplicate message label, its submit check and its two
 * adapters. Only the submit check looks at the street sweeping item list. The sweeping adapter and
 * the details adapter are created for every request.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.StreetSweepingInfo;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.StreetSweepingAdapter;
import org.dalrovio.myla311.ui.adapter.StreetSweepingDetailsAdapter;

public class StreetSweepingDuplicateInfo extends AbstractServiceHandler<StreetSweepingInfo> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<StreetSweepingInfo> wrapper) {
        // The two format arguments are the request type's display name and the request address.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(StreetSweepingInfo request) {
        // A null street sweeping container or an empty item list disables submit. The container is
        // checked first so its item getter is never called on null.
        return request.getStreetSweepingItemList() != null && !StringUtils.isEmptyList(request.getStreetSweepingItemList().getStreetSweepingItems());
    }

    @Override
    public DuplicateDetailsItem<StreetSweepingInfo, ?> getFormStep(StreetSweepingInfo request) {
        return new StreetSweepingAdapter(request);
    }

    @Override
    public ListItemDelegate<StreetSweepingInfo> getStepHandler(StreetSweepingInfo request) {
        return new StreetSweepingDetailsAdapter(request);
    }

}
