/*
 * Configures a BaseServiceRequestFlow for ServiceRequest3 with TreeInspectionPicker as step
 * callbacks and BssWarningHint for text input. It adds a duplicate pair: ForcedDuplicateRenderer
 * as the duplicate-search requirements and StreetTreeInspectionDuplicateInfo as the submission
 * step provider. Every hook builds a new object on each call, and the flow is enabled.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.StreetTreeInspectionDuplicateInfo;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.requestdetails.TreeInspectionPicker;
import org.dalrovio.myla311.servicerequest2.ServiceRequest3;

public class DefaultRecordProvider extends BaseServiceRequestFlow<ServiceRequest3> {
    @Override
    public ServiceRequest3 getSubject() {
        return new ServiceRequest3();
    }

    @Override
    protected StepCallbacks<ServiceRequest3> createRepository() {
        return new TreeInspectionPicker();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ServiceRequest3> record) {
        return new BssWarningHint();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<ServiceRequest3> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<ServiceRequest3> createMessageFormatter() {
        return new StreetTreeInspectionDuplicateInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
