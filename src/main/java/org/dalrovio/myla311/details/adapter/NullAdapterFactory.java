/*
 * Reports an action as available for every request but supplies no adapter, so callers must handle
 * a null step.
 */
package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class NullAdapterFactory<SR extends ServiceRequest2> implements ActionProvider<SR> {

    @Override
    public boolean isActionAvailable(SR ar) {
        return true;
    }

    @Override
    public ListAdapter2<SR, ?> getActionStep(SR ar) {
        return null;
    }
}
