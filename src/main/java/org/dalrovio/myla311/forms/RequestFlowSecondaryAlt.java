/*
 * Configures the news-rack violation request flow on DelegatingItemStep. It uses a new
 * NewsRackViolationRequest as the subject, InvestigationHint for text input and
 * NewsRackViolationDetails as the item step. createRepository forwards to getDelegate, so the
 * details section is also the repository.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.NewsRackViolationDetails;
import org.dalrovio.myla311.t.m.i.requesthints.InvestigationHint;
import org.dalrovio.myla311.servicerequest2.NewsRackViolationRequest;

public class RequestFlowSecondaryAlt extends DelegatingItemStep<NewsRackViolationRequest> {
    public RequestFlowSecondaryAlt() {
    }

    @Override
    public NewsRackViolationRequest getSubject() {
        return new NewsRackViolationRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }


    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    /**
     * The curb-repair and bus-pad flows use BssWarningHint, but this flow's input handler is
     * InvestigationHint, and it does not consult the wrapper argument.
     */
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<NewsRackViolationRequest> wrapper) {
        return new InvestigationHint();
    }

    @Override
    protected ItemStep<NewsRackViolationRequest> getDelegate() {
        return new NewsRackViolationDetails();
    }
}
