/*
 * Builds a service request flow for plain ServiceRequest objects by overriding the factory methods
 * of BaseServiceRequestFlow. Each override returns a newly constructed helper covering requirement
 * rules, the description hint, details eligibility and callbacks, the details section, duplicate
 * search with its message, and the entry editor. The class keeps no fields of its own, so any
 * shared state lives in the base flow or in the returned helpers.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.EligibilityChecker;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.ServiceRequestEditor;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.AlwaysValidDetails;
import org.dalrovio.myla311.requestdetails.AnimalConfinedDetails;
import org.dalrovio.myla311.requestdetails.SectionToggle;
import org.dalrovio.myla311.sr.duplicate.ui.ServiceRequestDuplicateInfo;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.AnimalConfinedHint;
import org.dalrovio.myla311.t.m.i.requesthints.ExistingTextInitializerB;
import org.dalrovio.myla311.t.m.i.requirementrules.BoeRequirementRulesB;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;

public class AnimalConfinedFlow extends BaseServiceRequestFlow<ServiceRequest> {

    @Override
    protected RequirementsProvider<ServiceRequest> createValidator() {
        // A new rule set is built on every call, and this flow stores no reference to it or to any
        // other helper it creates.
        return new BoeRequirementRulesB();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ServiceRequest> reqInfo) {
        return new AnimalConfinedHint();
    }

    @Override
    protected EligibilityChecker<ServiceRequest> createFilter() {
        return new AlwaysValidDetails<>();
    }

    @Override
    protected StepCallbacks<ServiceRequest> createRepository() {
        return new AnimalConfinedDetails();
    }

    @Override
    protected DetailsRequirementsProvider<ServiceRequest> createDataSource() {
        return new SectionToggle<>();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<ServiceRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<ServiceRequest> createMessageFormatter() {
        return new ServiceRequestDuplicateInfo();
    }

    @Override
    protected ServiceRequestEditor<ServiceRequest> createEntryHandler() {
        return new ExistingTextInitializerB<>();
    }

    @Override
    public ServiceRequest getSubject() {
        // Returns a fresh, empty request on each call, so separate callers never share one
        // ServiceRequest instance through this method.
        return new ServiceRequest();
    }

    @Override
    public boolean isEnabled() {
        // No condition is checked, and the result does not depend on any request or state.
        return true;
    }
}
