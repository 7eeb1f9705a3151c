/*
 * Builds the dockless mobility request flow from BaseServiceRequestFlow factory overrides. Besides
 * the usual request, hint, step callbacks, duplicate search and submission step, it adds a
 * requirements provider from createValidator and a photo requirements source from
 * createDocumentHandler. Every hook returns a newly constructed object and the class holds no
 * fields, so repeated or reordered calls give independent instances.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.PhotoRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.requestdetails.DocklessMobilityPicker;
import org.dalrovio.myla311.t.m.i.requirementrules.BslRequirementRules;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.sr.duplicate.ui.DocklessMobilityDuplicateInfo;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.model.photo.section.SidewalkPhotosStep;
import org.dalrovio.myla311.t.m.i.requesthints.DocklessMobilityHint;

/**
 * Link module (dockless mobility).
 */
public class LinkModule extends BaseServiceRequestFlow<DocklessMobilityRequest> {

    @Override
    public DocklessMobilityRequest getSubject() {
        return new DocklessMobilityRequest();
    }

    /**
     * The diamond infers DocklessMobilityRequest as the type argument of the rule set.
     */
    @Override
    protected RequirementsProvider<DocklessMobilityRequest> createValidator() {
        return new BslRequirementRules<>();
    }

    /**
     * The wrapper parameter is ignored, so the same hint type is used whatever the request holds.
     */
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<DocklessMobilityRequest> wrapper) {
        return new DocklessMobilityHint();
    }

    @Override
    protected StepCallbacks<DocklessMobilityRequest> createRepository() {
        return new DocklessMobilityPicker();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<DocklessMobilityRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<DocklessMobilityRequest> createMessageFormatter() {
        return new DocklessMobilityDuplicateInfo();
    }

    /**
     * Supplies the sidewalk photo step typed to this request, built as a new instance on each
     * call.
     */
    @Override
    protected PhotoRequirementsSource<DocklessMobilityRequest> createDocumentHandler() {
        return new SidewalkPhotosStep<>();
    }

    /**
     * Enabled without any condition.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
