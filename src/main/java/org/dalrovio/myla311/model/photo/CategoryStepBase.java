/*
 * Base for a step that offers a two-level picker. Parent items come from a DoublePickerDao built
 * with the subclass's category key, and the children of a chosen parent come from a
 * DoublePickerDetailDao built with the option key. When the user picks, applyItemSelection has the
 * subclass turn the choice into ServiceRequestItems, completes the step through ServiceStepBase,
 * and stores the raw selection in the wrapper's arguments. Icon style is fixed for every subclass,
 * and layout and icon resources default to -1.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.MenuRoutes;

import java.util.List;

public abstract class CategoryStepBase<SR extends ServiceRequest2> extends ServiceStepBase<SR> implements ItemOptionsProvider<SR> {

    @Override
    public int getLayoutResource(Context context) {
        return -1;
    }

    @Override
    public final lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<SR> requestWrapper) {
        return MenuRoutes.SERVICE_REQUEST_GRAFFITI;
    }

    @Override
    public int getIconResource(Context context) {
        return -1;
    }

    @Override
    public final List<SerializableFlaggedItem> getParentItems() {
        DoublePickerDao doublePickerDao = new DoublePickerDao(getCategoryKey());
        List<SerializableFlaggedItem> parentItems = doublePickerDao.findAll();

        return parentItems;
    }

    @Override
    public List<ParentItem> getChildItems(SerializableFlaggedItem parentItem) {
        DoublePickerDetailDao doublePickerDao = new DoublePickerDetailDao(getOptionKey());
        List<ParentItem> parentItems = doublePickerDao.findByParent(parentItem);

        return parentItems;
    }

    @Override
    public final void applyItemSelection(RequestWrapper<SR> requestWrapper, ItemSelection itemSelection) {
        ServiceRequestItems items = buildSelection(requestWrapper, itemSelection);
        onStepCompleted(requestWrapper, items);
        // Stored after onStepCompleted has applied the items, so the raw selection sits under this
        // key alongside the completed step state.
        requestWrapper.putArgument("org.myla311.extras.DoublePickerWrapper", itemSelection);
    }

    protected abstract String getCategoryKey();

    protected abstract String getOptionKey();

    protected abstract ServiceRequestItems buildSelection(RequestWrapper<SR> requestWrapper, ItemSelection itemSelection);
}
