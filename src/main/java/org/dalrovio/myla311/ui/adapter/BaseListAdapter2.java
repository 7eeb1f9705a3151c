/*
 * Holds the service request model that a duplicate-details item adapter reads its rows from;
 * subclasses reach it through the model field or getModel.
 */
package org.dalrovio.myla311.ui.adapter;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class BaseListAdapter2<SR extends ServiceRequest2, VH extends ViewHolderBaseAdapter.BaseViewHolder>
        implements DuplicateDetailsItem<SR, VH> {
    protected SR model;

    public BaseListAdapter2(SR model) {
        this.model = model;
    }

    public SR getModel() {
        return model;
    }

}
