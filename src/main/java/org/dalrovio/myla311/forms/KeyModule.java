/*
 * Assembles the dead animal removal request flow by overriding factory hooks of
 * BaseServiceRequestFlow. Each hook builds and returns one collaborator typed to
 * DeadAnimalRemovalRequest: an input hint, step callbacks, a duplicate search provider, a
 * submission step, a view renderer, an action provider, a summary binder and a unit number source.
 * The class holds no fields, so every hook constructs a new object on every call. The hooks may
 * therefore run in any order without affecting one another.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.details.adapter.CommercialAdapterFactory;
import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.SummaryBinder;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsSource;
import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.requestdetails.BulkyItemList;
import org.dalrovio.myla311.servicerequest.addressrules.DeadAnimalDisplay;
import org.dalrovio.myla311.servicerequest2.DeadAnimalRemovalRequest;
import org.dalrovio.myla311.sr.duplicate.ui.DeadAnimalDuplicateInfo;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.DeadAnimalRemovalHint;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.ui.request.submit.DeadAnimalExtraInfo;

/**
 * Key module (dead animal removal).
 */
public class KeyModule extends BaseServiceRequestFlow<DeadAnimalRemovalRequest> {

    /**
     * Each call returns a fresh, empty request, so two callers never share one subject instance.
     */
    @Override
    public DeadAnimalRemovalRequest getSubject() {
        return new DeadAnimalRemovalRequest();
    }

    /**
     * The wrapper argument is not read, so the same hint type is returned whatever the request
     * contains.
     */
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<DeadAnimalRemovalRequest> wrapper) {
        return new DeadAnimalRemovalHint();
    }

    @Override
    protected StepCallbacks<DeadAnimalRemovalRequest> createRepository() {
        return new BulkyItemList();
    }

    /**
     * ForcedDuplicateRenderer serves as the duplicate search provider. DeadAnimalDuplicateInfo
     * from createMessageFormatter below serves as the submission step.
     */
    @Override
    protected DuplicateSearchRequirementsProvider<DeadAnimalRemovalRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<DeadAnimalRemovalRequest> createMessageFormatter() {
        return new DeadAnimalDuplicateInfo();
    }

    @Override
    protected ViewRenderer createFormatter() {
        return new DeadAnimalDisplay();
    }

    @Override
    protected ActionProvider<DeadAnimalRemovalRequest> createSearchHandler() {
        return new CommercialAdapterFactory();
    }

    @Override
    protected SummaryBinder<DeadAnimalRemovalRequest> createSecondaryHandler() {
        return new DeadAnimalExtraInfo<>();
    }

    @Override
    protected UnitNumberRequirementsSource<DeadAnimalRemovalRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    /**
     * Returns true unconditionally, with no check of configuration or request state.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
