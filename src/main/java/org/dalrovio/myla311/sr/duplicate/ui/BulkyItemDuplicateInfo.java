/*
 * Gives a bulky item request its duplicate message label, its submit check and its two adapters,
 * choosing between two item sources. Whether getBulkyItemList() is null picks the source: when it
 * is null the FR bulky items are checked and the duplicate and summary adapters are used,
 * otherwise the bulky items and the items and item adapters are used. Example: bulky list null and
 * FR list with two items gives submit true and BulkyItemsDuplicateAdapter.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceHandler;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.complaints.BulkyItemList;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.adapter.BulkyItemAdapter;
import org.dalrovio.myla311.ui.adapter.BulkyItemsAdapter;
import org.dalrovio.myla311.ui.adapter.BulkyItemsDuplicateAdapter;
import org.dalrovio.myla311.ui.adapter.BulkyItemsSummaryAdapter;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public class BulkyItemDuplicateInfo extends AbstractServiceHandler<BulkyItemRequest> {

    @Override
    public CharSequence getSubmitLabel(Context context, RequestWrapper<BulkyItemRequest> wrapper) {
        return context.getString(R.string.sr_duplicate_info_message,
                wrapper.getServiceRequestType().getServiceRequestName(),
                wrapper.getServiceRequest().getSrAddress());
    }

    @Override
    public boolean isSubmitEnabled(BulkyItemRequest request) {
        // we need either the bulky item(s) or details
        BulkyItemList bil = request.getBulkyItemList();
        // Only the null test chooses the branch. A non-null but empty bulky list still takes the
        // second branch and gives false, and it never falls back to the FR items.
        if (bil == null) {
            return request.getFrBulkyItemList() != null && !StringUtils.isEmptyList(request.getFrBulkyItemList().getFrBulkyItems());
        } else {
            return request.getBulkyItemList() != null && !StringUtils.isEmptyList(request.getBulkyItemList().getBulkyItems());
        }
    }

    @Override
    public DuplicateDetailsItem<BulkyItemRequest, ?> getFormStep(BulkyItemRequest request) {
        // The same null test as isSubmitEnabled, so the form step always matches the list that was
        // checked. An empty but non-null bulky list still gets BulkyItemsAdapter.
        if (request.getBulkyItemList() == null) {
            return new BulkyItemsDuplicateAdapter(request);
        } else {
            return new BulkyItemsAdapter(request);
        }
    }

    @Override
    public ListItemDelegate<BulkyItemRequest> getStepHandler(BulkyItemRequest request) {
        // Mirrors getFormStep's branch, so the form step and the step handler always come from the
        // same side.
        if (request.getBulkyItemList() == null) {
            return new BulkyItemsSummaryAdapter(request);
        } else {
            return new BulkyItemAdapter(request);
        }
    }

}
