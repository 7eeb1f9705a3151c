package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.EmptyTruckForm;
import org.dalrovio.myla311.requestdetails.HiddenDetails;
import org.dalrovio.myla311.servicerequest2.EmptyTruckRequest;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;

/**
 * List module (empty truck form).
 */
public class ListModule extends BaseServiceRequestFlow<EmptyTruckRequest> {

    @Override
    public EmptyTruckRequest createRequest() {
        return new EmptyTruckRequest();
    }

    /**
     * Same BssWarningHint as OptionModule and PropertyModule; the wrapper argument is ignored.
     */
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<EmptyTruckRequest> wrapper) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks<EmptyTruckRequest> createRepository() {
        return new EmptyTruckForm();
    }

    /**
     * HiddenDetails is also used by NameModule; this flow has no duplicate search or message
     * formatter override, so those come from the base class.
     */
    @Override
    protected DetailsRequirementsSource<EmptyTruckRequest> createDataSource() {
        return new HiddenDetails<>();
    }

    /**
     * Always true, so this flow is offered unconditionally.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
