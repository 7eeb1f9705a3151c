/*
 * Builds the flow for BasicRequest with four overrides, each constructed fresh on every call. They
 * supply a new request, EmptyOperationForm as step callbacks, HiddenDetails as the details source
 * and EmptyUpdater as the collection handler.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.EmptyOperationForm;
import org.dalrovio.myla311.requestdetails.HiddenDetails;
import org.dalrovio.myla311.servicerequest2.BasicRequest;
import org.dalrovio.myla311.model.servicerequest.form.assignment.EmptyUpdater;

/**
 * Name module (empty operation form).
 */
public class NameModule extends BaseServiceRequestFlow<BasicRequest> {

    @Override
    public BasicRequest getSubject() {
        return new BasicRequest();
    }

    @Override
    protected StepCallbacks<BasicRequest> createRepository() {
        return new EmptyOperationForm();
    }

    /**
     * HiddenDetails is typed to BasicRequest by the diamond.
     */
    @Override
    protected DetailsRequirementsSource<BasicRequest> createDataSource() {
        return new HiddenDetails<>();
    }

    /**
     * The wrapper is not used, so the same updater type serves every request.
     */
    @Override
    protected InputListener<BasicRequest> createCollectionHandler(
            RequestWrapper<BasicRequest> wrapper) {
        return new EmptyUpdater<>();
    }

    /**
     * Returns true with no condition.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
