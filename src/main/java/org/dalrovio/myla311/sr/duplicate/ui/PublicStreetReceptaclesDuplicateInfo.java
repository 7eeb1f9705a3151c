/*
 * Gives a public street receptacles request its duplicate message label, its submit check and a
 * pair of adapters. Submit depends only on the receptacle item list. The plural-named adapter is
 * the form step and the singular-named one is the step handler, and both are built from the
 * request unconditionally.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.PublicStreetReceptaclesRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.adapter.PublicStreetReceptaclesAdapter;
import org.dalrovio.myla311.ui.adapter.PublicStreetReceptacleAdapter;

public class PublicStreetReceptaclesDuplicateInfo extends AbstractServiceHandler<PublicStreetReceptaclesRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<PublicStreetReceptaclesRequest> wrapper) {
        // The shared message receives the type's display name and the request address as its two
        // arguments.
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(PublicStreetReceptaclesRequest request) {
        // False when the receptacles container is null or holds an empty list. Evaluation stops at
        // a null container before the list is fetched.
        return request.getPublicStreetReceptaclesItemList() != null && !StringUtils.isEmptyList(request.getPublicStreetReceptaclesItemList().getPublicStreetReceptaclesItems());
    }

    @Override
    public DuplicateDetailsItem<PublicStreetReceptaclesRequest, ?> getFormStep(PublicStreetReceptaclesRequest request) {
        // This is the plural-named adapter. The singular-named adapter below is the step handler,
        // so the two are easy to swap by mistake.
        return new PublicStreetReceptaclesAdapter(request);
    }

    @Override
    public ListItemDelegate<PublicStreetReceptaclesRequest> getStepHandler(PublicStreetReceptaclesRequest request) {
        return new PublicStreetReceptacleAdapter(request);
    }

}
