/*
 * Sets up the single streetlight request flow on DelegatingItemStep, with a
 * SingleStreetLightPicker as the delegate that also acts as the step callbacks. Beyond the
 * delegate, it supplies its own duplicate-search provider and duplicate message, a text renderer
 * and a location selector, and points the location screen at a streetlight-specific navigation
 * item. Each factory method builds a new object per call, and the class holds no state.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.LocationProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.SingleStreetLightPicker;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.StreetlightDuplicateInfo;
import org.dalrovio.myla311.t.m.i.location.StreetlightStep;
import org.dalrovio.myla311.t.m.i.location.ToggleFlagsStep;
import org.dalrovio.myla311.servicerequest2.SingleStreetLightRequest;
import org.dalrovio.myla311.ui.MenuRoutes;

public class SingleStreetLightFlow extends DelegatingItemStep<SingleStreetLightRequest> {

    @Override
    protected StepCallbacks createRepository() {
        // getDelegate constructs a new picker on every call, so the callbacks returned here are a
        // separate instance from any other delegate obtained through getDelegate.
        return getDelegate();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<SingleStreetLightRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<SingleStreetLightRequest> createMessageFormatter() {
        return new StreetlightDuplicateInfo();
    }

    @Override
    protected FieldRenderer<SingleStreetLightRequest> createTextRenderer() {
        return new StreetlightStep();
    }

    @Override
    protected LocationProvider<SingleStreetLightRequest> createSelector() {
        return new ToggleFlagsStep<>();
    }

    @Override
    protected ItemStep<SingleStreetLightRequest> getDelegate() {
        return new SingleStreetLightPicker();
    }

    @Override
    public SingleStreetLightRequest getSubject() {
        return new SingleStreetLightRequest();
    }

    @Override
    public lib.support.ui.core.NavigationItem getFormat(RequestWrapper<SingleStreetLightRequest> reqInfo) {
        // The route is a constant: reqInfo is never read, so every request of this type leads to
        // the same streetlight location screen.
        return MenuRoutes.SERVICE_REQUEST_LOCATION_STREETLIGHT;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
