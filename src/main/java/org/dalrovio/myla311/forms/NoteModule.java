package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.servicerequest2.AuxActivityRequest;
import org.dalrovio.myla311.t.m.i.selector.AuxActivityLauncher;

/**
 * Note module (auxiliary activity launcher).
 */
public class NoteModule extends BaseServiceRequestFlow<AuxActivityRequest> {

    @Override
    public AuxActivityRequest createRequest() {
        return new AuxActivityRequest();
    }

    /**
     * Returns null: this flow has no repository step, and the edit flow below launches the
     * auxiliary activity instead.
     */
    @Override
    protected StepCallbacks<AuxActivityRequest> createRepository() {
        return null;
    }

    /**
     * The launcher receives this module, so it can act on this flow directly.
     */
    @Override
    protected ActionDispatcher<AuxActivityRequest> createEditFlow() {
        return new AuxActivityLauncher(this);
    }

    /**
     * Always true, so this flow is offered unconditionally.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
