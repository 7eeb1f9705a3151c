/*
 * Configures the tree-permit request flow on BaseServiceRequestFlow. It uses a new
 * TreePermitRequest as the subject, a TreePermitsSelector edit flow bound to this flow,
 * TreeRequestInfoBinder for the summary, LaasRequirementRules for requirements and BssWarningHint
 * for text input. DocumentsAlwaysRequired handles documents, and TreePermitDetails is the
 * repository. getSteps contributes one FlagValidator step.
 */
package org.dalrovio.myla311.forms;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DocumentRequirementsSource;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SummaryBinder;
import org.dalrovio.myla311.t.m.i.selector.TreePermitsSelector;
import org.dalrovio.myla311.requestdetails.TreePermitDetails;
import org.dalrovio.myla311.t.m.i.requirement2.DocumentsAlwaysRequired;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.t.m.i.requirementrules.LaasRequirementRules;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.ui.request.submit.TreeRequestInfoBinder;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;

public class RequestFlowWithList extends BaseServiceRequestFlow<TreePermitRequest> {
    public RequestFlowWithList() {
    }

    @Override
    public TreePermitRequest getSubject() {
        return new TreePermitRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * This is the same selector type the tree-obstruction flow uses, here typed for
     * TreePermitRequest and built with this flow.
     */
    @Override
    protected ActionDispatcher<TreePermitRequest> createEditFlow() {
        return new TreePermitsSelector<>(this);
    }

    @Override
    protected SummaryBinder<TreePermitRequest> createSecondaryHandler() {
        return new TreeRequestInfoBinder();
    }

    @Override
    protected RequirementsProvider<TreePermitRequest> createValidator() {
        return new LaasRequirementRules();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<TreePermitRequest> wrapper) {
        return new BssWarningHint();
    }

    /**
     * Takes no arguments, so DocumentsAlwaysRequired is returned without looking at any request
     * state; the address-search flow uses DocumentsLabelRequirement instead.
     */
    @Override
    protected DocumentRequirementsSource<TreePermitRequest> createTransition() {
        return new DocumentsAlwaysRequired();
    }

    @Override
    protected StepCallbacks<TreePermitRequest> createRepository() {
        return new TreePermitDetails();
    }

    /**
     * Creates a new list on each call holding exactly one FlagValidator, so changing the result
     * does not affect other callers.
     */
    @Override
    protected List<ItemMeasurer<TreePermitRequest>> getSteps(RequestWrapper<TreePermitRequest> f) {
        List list = new ArrayList<>();
        list.add(new FlagValidator());
        return list;
    }
}
