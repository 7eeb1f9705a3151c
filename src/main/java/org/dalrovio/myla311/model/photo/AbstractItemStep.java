/*
 * Base for picker steps whose options come from a SinglePickerDao keyed by the subclass's
 * getPickerKey. Applying a selection turns it into an item through createPicker, reports the step
 * completed with that item, and then records the raw selection on the wrapper.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.ui.MenuRoutes;

import java.util.List;

public abstract class AbstractItemStep<SR extends ServiceRequest2> extends ServiceStepBase<SR> implements ItemStep<SR> {

    protected abstract ServiceRequestItems createPicker(RequestWrapper<SR> rw, PickerSelection selection);

    protected abstract String getPickerKey();

    @Override
    public final lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<SR> eventArgs) {
        // Final, so every subclass shows the same navigation item.
        return MenuRoutes.SERVICE_REQUEST_BULKY_ITEM;
    }

    @Override
    public final void applySelection(RequestWrapper<SR> rw, PickerSelection selection) {
        ServiceRequestItems item = createPicker(rw, selection);
        onStepCompleted(rw, item);
        // Stored under this argument key so later code can read back exactly what the user picked,
        // including any free text.
        rw.putArgument("org.myla311.extras.SinglePickerWrapper", selection);
    }

    @Override
    public final List<ItemOptionSerializable> getItems() {
        return new SinglePickerDao(getPickerKey()).findAll();
    }

    @Override
    public int getLayoutResId(Context context) {
        // Subclasses that need a layout override this value.
        return -1;
    }
}
