/*
 * Callbacks a request step implements: its navigation icon style, the item options and binding for
 * a request, selectability and enabled checks, and start, completion, selection and deselection
 * events.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model3.ItemOption;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

import java.util.HashSet;

public interface StepCallbacks<SR extends ServiceRequest2> {
    lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<SR> requestWrapper);
    HashSet<ItemOption> getItems(SR sr);
    void bindItem(TextView textView, SR sr);
    boolean isSelectable(SR sr);
    boolean isEnabled(SR sr);

    void onStepStart(RequestWrapper<SR> requestWrapper);
    void onStepCompleted(RequestWrapper<SR> requestWrapper, ServiceRequestItems items);
    void onItemSelected(SR sr);

    void onItemDeselected(SR sr);
}
