/*
 * Defines the assignment request flow with a new request, FeedbackDetails step callbacks that
 * receive this module, a HiddenWithBoolStep location provider and a CareReviewUpdater collection
 * handler. Each hook constructs a new object per call, and the class itself keeps no state.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.LocationProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.FeedbackDetails;
import org.dalrovio.myla311.servicerequest2.AssignmentRequest;
import org.dalrovio.myla311.t.m.i.location.HiddenWithBoolStep;
import org.dalrovio.myla311.model.servicerequest.form.assignment.CareReviewUpdater;

/**
 * Order module (assignment request). Overrides createCollectionHandler and createSelector.
 */
public class OrderModule extends BaseServiceRequestFlow<AssignmentRequest> {

    @Override
    public AssignmentRequest getSubject() {
        return new AssignmentRequest();
    }

    /**
     * FeedbackDetails is given this module, so every instance built here refers back to the same
     * flow object.
     */
    @Override
    protected StepCallbacks<AssignmentRequest> createRepository() {
        return new FeedbackDetails(this);
    }

    @Override
    protected LocationProvider<AssignmentRequest> createSelector() {
        return new HiddenWithBoolStep<>();
    }

    /**
     * The wrapper argument is not read, so the updater is the same for every request.
     */
    @Override
    protected InputListener<AssignmentRequest> createCollectionHandler(
            RequestWrapper<AssignmentRequest> wrapper) {
        return new CareReviewUpdater();
    }

    /**
     * Returns true with no condition.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
