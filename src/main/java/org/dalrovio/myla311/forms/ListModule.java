/*
 * Defines a minimal flow for SimpleRequest with four overrides: a fresh request, a warning hint,
 * EmptyTruckForm as step callbacks and HiddenDetails as the details source. Each of them is built
 * anew on every call.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.EmptyTruckForm;
import org.dalrovio.myla311.requestdetails.HiddenDetails;
import org.dalrovio.myla311.servicerequest2.SimpleRequest;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;

/**
 * List module (empty truck form).
 */
public class ListModule extends BaseServiceRequestFlow<SimpleRequest> {

    @Override
    public SimpleRequest getSubject() {
        return new SimpleRequest();
    }

    /**
     * The wrapper is unused, so the hint does not vary with the request's contents.
     */
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<SimpleRequest> wrapper) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks<SimpleRequest> createRepository() {
        return new EmptyTruckForm();
    }

    @Override
    protected DetailsRequirementsSource<SimpleRequest> createDataSource() {
        return new HiddenDetails<>();
    }

    /**
     * Returns true with no condition attached.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
