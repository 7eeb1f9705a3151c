/*
 * Sets up a StandardRequest flow whose only collaborator is the auxiliary activity launcher from
 * createEditFlow; the step callbacks hook returns null instead of an object.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.servicerequest2.StandardRequest;
import org.dalrovio.myla311.t.m.i.selector.AuxActivityLauncher;

/**
 * Note module (auxiliary activity launcher).
 */
public class NoteModule extends BaseServiceRequestFlow<StandardRequest> {

    @Override
    public StandardRequest getSubject() {
        return new StandardRequest();
    }

    @Override
    protected StepCallbacks<StandardRequest> createRepository() {
        return null;
    }

    /**
     * The launcher receives this module, and each call creates a new launcher bound to the same
     * instance.
     */
    @Override
    protected ActionDispatcher<StandardRequest> createEditFlow() {
        return new AuxActivityLauncher(this);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
