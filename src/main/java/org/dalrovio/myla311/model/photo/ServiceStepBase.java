/*
 * Skeleton for a service-request step. onStepStart runs the subclass's prepareStep, then clears
 * the wrapper's details-added flag. onStepCompleted applies the selection, then sets that flag.
 * bindItem shows the subclass's item text with spoken text enabled. These three are final, so
 * subclasses cannot skip the flag handling. The item hooks default to no items, not selectable and
 * not enabled.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model3.ItemOption;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.HashSet;

public abstract class ServiceStepBase<SR extends ServiceRequest2> implements StepCallbacks<SR> {
    @Override
    public final void onStepStart(RequestWrapper<SR> requestWrapper) {
        prepareStep(requestWrapper);

        requestWrapper.setDetailsAdded(false);
    }

    @Override
    public final void onStepCompleted(RequestWrapper<SR> requestWrapper, ServiceRequestItems items) {
        applyStepSelection(requestWrapper, items);
        requestWrapper.setDetailsAdded(true);
    }

    @Override
    public final void bindItem(TextView holder, SR item) {
        holder.setText(getItemText(item));
        ViewUtils.setSpokenText(holder, true);
    }

    @Override
    public HashSet<ItemOption> getItems(SR sr) {
        // Returns null rather than an empty set, so callers must handle null when a subclass does
        // not override it.
        return null;
    }

    @Override
    public boolean isSelectable(SR sr) {
        return false;
    }

    @Override
    public void onItemSelected(SR sr) {

    }

    @Override
    public boolean isEnabled(SR sr) {
        return false;
    }

    protected abstract void prepareStep(RequestWrapper<SR> requestWrapper);
    protected abstract String getItemText(SR item);
    protected abstract void applyStepSelection(RequestWrapper<SR> requestWrapper, ServiceRequestItems items);
}
