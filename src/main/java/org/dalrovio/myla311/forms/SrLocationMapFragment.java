/*
 * Wires a request flow for DuplicateBosRequest onto DelegatingPresenter, using an
 * IllegalDumpingSection as the delegate that also serves as the step callbacks. The other
 * overrides each return a newly built helper for one of the presenter's hooks: the details
 * section, the duplicate message, scheduling callbacks and requirements, premise-type, unit-number
 * and video requirement sources, an action provider, a view renderer, an assignment updater and
 * the edit-flow selector. Only the selector is tied to this instance, because it is constructed
 * with the presenter itself. No fields are kept here, so state lives in the base presenter or in
 * the helpers.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.model.photo.DelegatingPresenter;
import org.dalrovio.myla311.model.photo.DetailsRequirementsProvider;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.FragmentStep;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.PremiseTypeRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ScheduleCallback;
import org.dalrovio.myla311.model.photo.SchedulingRequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsSource;
import org.dalrovio.myla311.model.photo.VideoRequirementsSource;
import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.t.m.i.selector.IllegalDumpingSelector;
import org.dalrovio.myla311.details.adapter.FrBulkyAdapterFactory;
import org.dalrovio.myla311.model.servicerequest.form.assignment.WpdUpdater;
import org.dalrovio.myla311.model.servicerequest.form.video.ConditionalFlagSetter;
import org.dalrovio.myla311.requestdetails.IllegalDumpingSection;
import org.dalrovio.myla311.requestdetails.InvertedCollapsibleSection;
import org.dalrovio.myla311.sr.duplicate.ui.GraffitiDuplicateRenderer;
import org.dalrovio.myla311.servicerequest.addressrules.BulkyItemRule;
import org.dalrovio.myla311.servicerequest.addressrules.DefaultMiscWrapperSubmitter;
import org.dalrovio.myla311.servicerequest.addressrules.InverseFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDateDisplay;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.servicerequest2.DuplicateBosRequest;

public class SrLocationMapFragment extends DelegatingPresenter<DuplicateBosRequest> {
    @Override
    protected StepCallbacks createRepository() {
        // getDelegate creates a new IllegalDumpingSection on each call, so these callbacks are a
        // distinct instance from any other delegate obtained through getDelegate.
        return getDelegate();
    }

    @Override
    protected DetailsRequirementsProvider<DuplicateBosRequest> createDataSource() {
        return new InvertedCollapsibleSection<>();
    }

    @Override
    protected SubmissionStepProvider<DuplicateBosRequest> createMessageFormatter() {
        return new GraffitiDuplicateRenderer();
    }

    @Override
    protected ScheduleCallback<DuplicateBosRequest> createCheckHandler() {
        return new DefaultMiscWrapperSubmitter<>();
    }

    @Override
    protected PremiseTypeRequirementsSource<DuplicateBosRequest> createVideoHandler() {
        // The hook names do not match their return types. This method supplies premise-type
        // requirements, while createExpandHandler supplies video requirements, so go by the return
        // type when changing either one.
        return new InverseFlagRule<>();
    }

    @Override
    protected SchedulingRequirementsProvider<DuplicateBosRequest> createPinHandler() {
        return new BulkyItemRule<>();
    }

    @Override
    protected ViewRenderer createFormatter() {
        return new ServiceDateDisplay();
    }

    @Override
    protected ActionProvider<DuplicateBosRequest> createSearchHandler() {
        return new FrBulkyAdapterFactory();
    }

    @Override
    protected InputListener<DuplicateBosRequest> createCollectionHandler(RequestWrapper<DuplicateBosRequest> reqInfo) {
        // reqInfo is not consulted, so the same kind of updater is used for every request.
        return new WpdUpdater<>();
    }

    @Override
    protected ActionDispatcher<DuplicateBosRequest> createEditFlow() {
        // Unlike the other helpers, the selector receives this presenter at construction, which
        // binds it to this particular instance.
        return new IllegalDumpingSelector<>(this);
    }

    @Override
    protected UnitNumberRequirementsSource<DuplicateBosRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    @Override
    protected VideoRequirementsSource<DuplicateBosRequest> createExpandHandler() {
        // This method, not createVideoHandler, provides the VideoRequirementsSource.
        return new ConditionalFlagSetter<>();
    }

    @Override
    protected FragmentStep<DuplicateBosRequest> getDelegate() {
        return new IllegalDumpingSection();
    }

    @Override
    public DuplicateBosRequest getSubject() {
        // A fresh, empty request is returned on every call.
        return new DuplicateBosRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
