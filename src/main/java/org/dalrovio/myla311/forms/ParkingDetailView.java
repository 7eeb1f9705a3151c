/*
 * Configures the GuardWarningRailRequest step on DelegatingItemStep with a BssWarningHint input
 * handler, GuardWarningRailDetails as delegate and repository, and a new empty request as subject.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.requestdetails.GuardWarningRailDetails;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.servicerequest2.GuardWarningRailRequest;

public class ParkingDetailView extends DelegatingItemStep<GuardWarningRailRequest> {

    @Override
    protected org.dalrovio.myla311.model.photo.EditTextBinder createInputHandler(RequestWrapper<GuardWarningRailRequest> wrapper) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        // Compiles only because ItemStep is a StepCallbacks. Each call builds a
        // GuardWarningRailDetails separate from any one an earlier getDelegate call returned.
        return getDelegate();
    }

    @Override
    protected ItemStep<GuardWarningRailRequest> getDelegate() {
        return new GuardWarningRailDetails();
    }

    @Override
    public GuardWarningRailRequest getSubject() {
        return new GuardWarningRailRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
