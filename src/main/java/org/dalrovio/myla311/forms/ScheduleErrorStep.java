/*
 * Sets up the homeless encampment flow on DelegatingPresenter. HomelessEncampmentDetails is the
 * delegate, and createRepository reuses it as the step callbacks. Other factories supply the hint
 * binder and a toggling details section. They also supply forced duplicate search with a duplicate
 * renderer, and address rules for check, video and pin handling. The rest are a date formatter and
 * label renderer, a district flag listener and a confirmation validator. getMaxCount returns a
 * string resource id for a schedule-dates message rather than a numeric limit, so callers receive
 * an R.string value.
 */
package org.dalrovio.myla311.forms;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.HomelessEncampmentRequest;
import org.dalrovio.myla311.model.photo.DelegatingPresenter;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.FragmentStep;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.ItemStepValidator;
import org.dalrovio.myla311.model.photo.PremiseTypeRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ScheduleCallback;
import org.dalrovio.myla311.model.photo.SchedulingRequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.TextViewUpdater;
import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.servicerequest.addressrules.AlwaysShowRule;
import org.dalrovio.myla311.servicerequest.addressrules.HomelessDateLabels;
import org.dalrovio.myla311.servicerequest.addressrules.InverseFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.MiscWrapperSubmitter;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDateFallbackDisplay;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.PotholeDuplicateRenderer;
import org.dalrovio.myla311.requestdetails.HomelessEncampmentDetails;
import org.dalrovio.myla311.requestdetails.SectionToggleAlt;
import org.dalrovio.myla311.t.m.i.requesthints.HomelessEncampmentHint;
import org.dalrovio.myla311.ui.request.submit.HomelessConfirmRules;
import org.dalrovio.myla311.model.servicerequest.form.assignment.ProduceDistrictFlag;

public class ScheduleErrorStep extends DelegatingPresenter<HomelessEncampmentRequest> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<HomelessEncampmentRequest> request) {
        return new HomelessEncampmentHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected DetailsRequirementsSource<HomelessEncampmentRequest> createDataSource() {
        return new SectionToggleAlt<>();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<HomelessEncampmentRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<HomelessEncampmentRequest> createMessageFormatter() {
        return new PotholeDuplicateRenderer();
    }

    @Override
    protected ScheduleCallback<HomelessEncampmentRequest> createCheckHandler() {
        return new MiscWrapperSubmitter<>();
    }

    @Override
    protected PremiseTypeRequirementsSource<HomelessEncampmentRequest> createVideoHandler() {
        return new InverseFlagRule<>();
    }

    @Override
    protected SchedulingRequirementsProvider<HomelessEncampmentRequest> createPinHandler() {
        return new AlwaysShowRule<>();
    }

    @Override
    protected ViewRenderer createFormatter() {
        return new ServiceDateFallbackDisplay();
    }

    @Override
    protected TextViewUpdater createLabelRenderer() {
        return new HomelessDateLabels();
    }

    @Override
    protected InputListener<HomelessEncampmentRequest> createCollectionHandler(RequestWrapper<HomelessEncampmentRequest> request) {
        return new ProduceDistrictFlag<>();
    }

    @Override
    protected ItemStepValidator<HomelessEncampmentRequest> createDescriptionHandler() {
        return new HomelessConfirmRules();
    }

    @Override
    protected FragmentStep<HomelessEncampmentRequest> getDelegate() {
        return new HomelessEncampmentDetails();
    }

    @Override
    public HomelessEncampmentRequest getSubject() {
        return new HomelessEncampmentRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getMaxCount() {
        return R.string.sr_misc_error_schedule_dates_not_available_homeless;
    }
}
