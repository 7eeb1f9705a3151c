/*
 * Configures the loose-animal request flow on BaseServiceRequestFlow for AnimalLooseInfo requests.
 * Each factory override returns a newly built helper for contact requirement rules, the
 * description hint, details visibility and callbacks, the details layout toggle, duplicate search
 * with its message, and the entry editor. The class holds no state, so its behaviour comes
 * entirely from which helper types are chosen here and how the base flow uses them.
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
import org.dalrovio.myla311.requestdetails.AlwaysVisibleDetails;
import org.dalrovio.myla311.requestdetails.DetailsLayoutToggle;
import org.dalrovio.myla311.requestdetails.LooseAnimalDetails;
import org.dalrovio.myla311.sr.duplicate.ui.AnimalLooseDuplicateInfo;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.AnimalLooseHint;
import org.dalrovio.myla311.t.m.i.requesthints.ExistingTextInitializerA;
import org.dalrovio.myla311.t.m.i.requirementrules.ContactRequirementRulesC;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;

public class AnimalLooseFlow extends BaseServiceRequestFlow<AnimalLooseInfo> {

    @Override
    protected RequirementsProvider<AnimalLooseInfo> createValidator() {
        // Built fresh per call; the flow itself keeps no copy of this or any other helper.
        return new ContactRequirementRulesC();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<AnimalLooseInfo> reqInfo) {
        return new AnimalLooseHint();
    }

    @Override
    protected EligibilityChecker<AnimalLooseInfo> createFilter() {
        return new AlwaysVisibleDetails<>();
    }

    @Override
    protected StepCallbacks<AnimalLooseInfo> createRepository() {
        return new LooseAnimalDetails();
    }

    @Override
    protected DetailsRequirementsProvider<AnimalLooseInfo> createDataSource() {
        return new DetailsLayoutToggle<>();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<AnimalLooseInfo> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<AnimalLooseInfo> createMessageFormatter() {
        return new AnimalLooseDuplicateInfo();
    }

    @Override
    protected ServiceRequestEditor<AnimalLooseInfo> createEntryHandler() {
        return new ExistingTextInitializerA<>();
    }

    @Override
    public AnimalLooseInfo getSubject() {
        // Each call yields a new, empty AnimalLooseInfo, so callers start from a blank request
        // rather than one shared instance.
        return new AnimalLooseInfo();
    }

    @Override
    public boolean isEnabled() {
        // Returned unconditionally, without looking at any request or stored state.
        return true;
    }

}
