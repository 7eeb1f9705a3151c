/*
 * Gives flow steps a FormFieldPresenter supplied by the client, plus helpers that build a
 * RequestWrapper from the presenter's subject and set its commercial, residential and illegal
 * flags. Subclasses must still implement the ActionDispatcher methods.
 */
package org.dalrovio.myla311.model.photo;


import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Base flow implemented with the Delegate pattern.
 *
 * <p>Clients provide the delegate.
 */
public abstract class BaseFlowStep<SR extends ServiceRequest2> implements ActionDispatcher<SR> {
    protected FormFieldPresenter<SR> delegate;

    public BaseFlowStep(final FormFieldPresenter<SR> delegate) {
        this.delegate = delegate;
    }

    /**
     * Fails fast when the presenter has no subject, so RequestWrapper.create never receives a null
     * SR; the request argument is passed through unchanged.
     */
    protected RequestWrapper<SR> createRequest(FormFieldPresenter<SR> presenter, org.dalrovio.myla311.model2.ServiceRequest2 request) {
        SR sr = presenter.getSubject();
        if (sr == null) {
            throw new IllegalStateException("createServiceRequest() returned null");
        }
        return RequestWrapper.create(sr, request);
    }

    /**
     * Sets both flags on every call, so any earlier residential or commercial choice on the
     * wrapper is overwritten.
     */
    protected void initializeFlags(RequestWrapper wrapper) {
        wrapper.setCommercialServiceRequest(true);
        wrapper.setResidentialServiceRequest(false);
    }

    /**
     * Copies the boolean straight into the wrapper's illegal-service-request flag.
     */
    protected void applyFlag(final RequestWrapper wrapper, final boolean isFemale) {
        wrapper.setIllegalServiceRequest(isFemale);
    }
}
