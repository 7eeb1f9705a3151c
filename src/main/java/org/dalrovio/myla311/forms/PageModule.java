/*
 * Configures the flooding request flow on DelegatingItemStep, taking its step callbacks from the
 * FloodingDetails delegate. The collection handler is RegionCodeUpdater, and the expand hook
 * supplies a FlagSetter video requirements source. No fields are held, so each hook builds new
 * objects on every call.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.VideoRequirementsSource;
import org.dalrovio.myla311.requestdetails.FloodingDetails;
import org.dalrovio.myla311.servicerequest2.FloodingRequest;
import org.dalrovio.myla311.model.servicerequest.form.video.FlagSetter;
import org.dalrovio.myla311.model.servicerequest.form.assignment.RegionCodeUpdater;

/**
 * Page module (flooding). Delegates to FloodingDetails.
 */
public class PageModule extends DelegatingItemStep<FloodingRequest> {

    @Override
    public FloodingRequest getSubject() {
        return new FloodingRequest();
    }

    /**
     * Each call goes through getDelegate, which constructs a new FloodingDetails, so no delegate
     * instance is reused.
     */
    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    /**
     * The wrapper is not consulted.
     */
    @Override
    protected InputListener<FloodingRequest> createCollectionHandler(RequestWrapper<FloodingRequest> wrapper) {
        return new RegionCodeUpdater<>();
    }

    @Override
    protected VideoRequirementsSource<FloodingRequest> createExpandHandler() {
        return new FlagSetter<>();
    }

    @Override
    protected ItemStep<FloodingRequest> getDelegate() {
        return new FloodingDetails();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
