/*
 * Configures the electronic waste request flow on DelegatingPresenter rather than
 * BaseServiceRequestFlow. Its step callbacks come from getDelegate, so the ElectronicWasteDetails
 * step doubles as the repository. The remaining hooks build address and date rules, renderers, a
 * two-step validation list, a selector, a title binder and a submission source. No fields are
 * kept, and each hook constructs new objects per call.
 */
package org.dalrovio.myla311.forms;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.details.adapter.NoteAdapterFactory;
import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.model.photo.CcbRequirementsProvider;
import org.dalrovio.myla311.model.photo.DelegatingPresenter;
import org.dalrovio.myla311.model.photo.FragmentStep;
import org.dalrovio.myla311.model.photo.HintProvider;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.PremiseTypeRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.ResponseTextHandler;
import org.dalrovio.myla311.model.photo.SchedulingRequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsSource;
import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.requestdetails.ElectronicWasteDetails;
import org.dalrovio.myla311.t.m.i.requirementrules.ConditionalRequirementRules;
import org.dalrovio.myla311.servicerequest.addressrules.BulkyItemRule;
import org.dalrovio.myla311.servicerequest.addressrules.InverseFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.ResidentialAddressValidation;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDateDisplay;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDateVisibilityRule;
import org.dalrovio.myla311.servicerequest2.ElectronicWasteRequest;
import org.dalrovio.myla311.sr.duplicate.ui.ContactDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.title.SrTitleBinder;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.t.m.i.location.RequiredFieldValidator;
import org.dalrovio.myla311.t.m.i.selector.ElectronicWasteSelector;

/**
 * Menu module (electronic waste request). Delegates to its internal ElectronicWasteDetails step.
 */
public class MenuModule extends DelegatingPresenter<ElectronicWasteRequest> {

    @Override
    public ElectronicWasteRequest getSubject() {
        return new ElectronicWasteRequest();
    }

    /**
     * ServiceDateVisibilityRule supplies the summary requirements, typed to this request by the
     * diamond.
     */
    @Override
    protected CcbRequirementsProvider<ElectronicWasteRequest> createSummaryRenderer() {
        return new ServiceDateVisibilityRule<>();
    }

    /**
     * Field response text is handled by ResidentialAddressValidation for this request type.
     */
    @Override
    protected ResponseTextHandler<ElectronicWasteRequest> createFieldRenderer() {
        return new ResidentialAddressValidation<>();
    }

    /**
     * ConditionalRequirementRules provides the validation requirements, built anew on each call.
     */
    @Override
    protected RequirementsProvider<ElectronicWasteRequest> createValidator() {
        return new ConditionalRequirementRules<>();
    }

    /**
     * Delegates to getDelegate, which builds a new ElectronicWasteDetails each time. The object
     * returned here is therefore never the same instance as one obtained from another getDelegate
     * call.
     */
    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected SubmissionStepProvider<ElectronicWasteRequest> createMessageFormatter() {
        return new ContactDuplicateRenderer();
    }

    /**
     * Returns a new list on each call. Entries keep insertion order, so FlagValidator comes first
     * and RequiredFieldValidator second, giving two steps.
     */
    @Override
    protected List<ItemMeasurer<ElectronicWasteRequest>> getSteps(RequestWrapper<ElectronicWasteRequest> wrapper) {
        // Raw list: the step types are shared between request types
        List steps = new ArrayList<>();
        steps.add(new FlagValidator());
        steps.add(new RequiredFieldValidator());
        return steps;
    }

    /**
     * InverseFlagRule supplies the premise type requirements for this request.
     */
    @Override
    protected PremiseTypeRequirementsSource<ElectronicWasteRequest> createVideoHandler() {
        return new InverseFlagRule<>();
    }

    /**
     * BulkyItemRule provides the scheduling requirements, typed to this request by the diamond.
     */
    @Override
    protected SchedulingRequirementsProvider<ElectronicWasteRequest> createPinHandler() {
        return new BulkyItemRule<>();
    }

    @Override
    protected ViewRenderer createFormatter() {
        return new ServiceDateDisplay();
    }

    /**
     * NoteAdapterFactory is the action provider for this flow.
     */
    @Override
    protected ActionProvider<ElectronicWasteRequest> createSearchHandler() {
        return new NoteAdapterFactory();
    }

    /**
     * ElectronicWasteSelector and SrTitleBinder below both receive this module, tying them to this
     * instance.
     */
    @Override
    protected ActionDispatcher<ElectronicWasteRequest> createEditFlow() {
        return new ElectronicWasteSelector(this);
    }

    @Override
    protected HintProvider<ElectronicWasteRequest> createCopyHandler() {
        return new SrTitleBinder<>(this);
    }

    @Override
    protected UnitNumberRequirementsSource<ElectronicWasteRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    /**
     * Constructs a new delegate on every call rather than caching one, so createRepository and any
     * other caller each get their own instance.
     */
    @Override
    protected FragmentStep<ElectronicWasteRequest> getDelegate() {
        return new ElectronicWasteDetails();
    }

    /**
     * Enabled without condition.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
