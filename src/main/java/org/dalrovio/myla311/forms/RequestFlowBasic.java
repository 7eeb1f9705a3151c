/*
 * Configures the multiple-streetlight request flow on ServiceStepWrapper, with a new
 * MultipleStreetLightRequest as its subject, forced duplicate search and streetlight-specific
 * duplicate messages. createRepository simply calls getDelegate, so the detail picker also serves
 * as the repository.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.ItemOptionsProvider;
import org.dalrovio.myla311.model.photo.ServiceStepWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.requestdetails.MultipleStreetLightPicker;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.StreetlightDuplicateRenderer;
import org.dalrovio.myla311.servicerequest2.MultipleStreetLightRequest;

public class RequestFlowBasic extends ServiceStepWrapper<MultipleStreetLightRequest> {
    public RequestFlowBasic() {
    }

    @Override
    public MultipleStreetLightRequest getSubject() {
        return new MultipleStreetLightRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Every call goes through getDelegate, so it yields a new MultipleStreetLightPicker rather
     * than the object that any other getDelegate call returned.
     */
    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<MultipleStreetLightRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<MultipleStreetLightRequest> createMessageFormatter() {
        return new StreetlightDuplicateRenderer();
    }

    @Override
    protected ItemOptionsProvider<MultipleStreetLightRequest> getDelegate() {
        return new MultipleStreetLightPicker();
    }
}
