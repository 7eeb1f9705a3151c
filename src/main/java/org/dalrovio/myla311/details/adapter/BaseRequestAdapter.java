/*
 * Holds the service request that a details list adapter renders; subclasses read their item lists
 * from it through getServiceRequest.
 */
package org.dalrovio.myla311.details.adapter;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;

public abstract class BaseRequestAdapter<SR extends ServiceRequest2, VH extends ViewHolderBaseAdapter.BaseViewHolder> implements ListAdapter2<SR, VH> {

    /**
     * Set by the constructor, and read by subclass constructors to reach their item lists.
     */
    protected SR serviceRequest;

    public BaseRequestAdapter(SR serviceRequest) {
        this.serviceRequest = serviceRequest;
    }

    public SR getServiceRequest() {
        return this.serviceRequest;
    }

}
