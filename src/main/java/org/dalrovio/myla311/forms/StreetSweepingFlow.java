/*
 * Sets up the street sweeping request flow on ServiceStepWrapper for StreetSweepingInfo requests.
 * A StreetSweepingPicker serves as the delegate and also as the step callbacks. The flow adds its
 * own description hint, duplicate-search provider and duplicate message, and hands out a new empty
 * request from getSubject. No state is stored in the class, so each factory call simply builds a
 * new helper.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemOptionsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.StreetSweepingPicker;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.StreetSweepingDuplicateInfo;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.servicerequest2.StreetSweepingInfo;

public class StreetSweepingFlow extends ServiceStepWrapper<StreetSweepingInfo> {


    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<StreetSweepingInfo> reqInfo) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        // getDelegate constructs a new picker on every call, so the callbacks returned here are a
        // separate instance from any other delegate obtained through getDelegate.
        return getDelegate();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<StreetSweepingInfo> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<StreetSweepingInfo> createMessageFormatter() {
        return new StreetSweepingDuplicateInfo();
    }

    @Override
    protected ItemOptionsProvider<StreetSweepingInfo> getDelegate() {
        return new StreetSweepingPicker();
    }

    @Override
    public StreetSweepingInfo getSubject() {
        // A fresh StreetSweepingInfo is created per call, so each caller starts from an empty
        // request.
        return new StreetSweepingInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
