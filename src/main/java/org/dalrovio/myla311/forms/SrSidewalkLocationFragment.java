/*
 * Drives the sidewalk request flow on BaseServiceRequestFlow. Most of its behaviour branches on
 * the request's RequestType, read from reqInfo.getServiceRequest().getType(), which can be
 * REBATE_PROGRAM, ACCESS_REQUEST or SIMPLE_SIDEWALK. Every switch here lists those three values
 * and throws IllegalStateException for any other, so adding a RequestType constant means extending
 * each switch. The type-independent hooks return newly built helpers for rules, details, rebate
 * requirements, duplicate search, titles and a rebate summary. Where a type needs no special text,
 * the method defers to the base class.
 */
package org.dalrovio.myla311.forms;

import android.widget.EditText;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DocumentRequirementsSource;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.HintProvider;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SummaryBinder;
import org.dalrovio.myla311.t.m.i.selector.SidewalkRepairStep;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictListUpdater;
import org.dalrovio.myla311.model.servicerequest.form.assignment.EmptyUpdater;
import org.dalrovio.myla311.t.m.i.title.SidewalkTitleBinder;
import org.dalrovio.myla311.requestdetails.SidewalkItemList;
import org.dalrovio.myla311.t.m.i.requirement2.RebateRequirement;
import org.dalrovio.myla311.sr.duplicate.ui.AddressExampleDuplicateInfo;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.t.m.i.requesthints.SidewalkRepairHint;
import org.dalrovio.myla311.t.m.i.requirementrules.SidewalkRequirementRules;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.ui.request.submit.SidewalkRebateInfoRenderer;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;

public class SrSidewalkLocationFragment extends BaseServiceRequestFlow<SidewalkRequest> {

    @Override
    protected RequirementsProvider<SidewalkRequest> createValidator() {
        return new SidewalkRequirementRules();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<SidewalkRequest> reqInfo) {
        // Rebate and simple sidewalk requests share BssWarningHint, while access requests get
        // SidewalkRepairHint. A null type makes the enum switch throw NullPointerException, while
        // an unlisted constant falls through to the IllegalStateException below.
        SidewalkRequest.RequestType requestType = reqInfo.getServiceRequest().getType();
        switch (requestType) {
            case REBATE_PROGRAM:
            case SIMPLE_SIDEWALK:
                return new BssWarningHint();
            case ACCESS_REQUEST:
                return new SidewalkRepairHint();
        }
        throw new IllegalStateException("Description Hint provider not defined for " + requestType);
    }

    @Override
    protected StepCallbacks<SidewalkRequest> createRepository() {
        return new SidewalkItemList();
    }

    @Override
    protected DocumentRequirementsSource<SidewalkRequest> createTransition() {
        // RebateRequirement is returned for every request type, because this override does not
        // switch on the type.
        return new RebateRequirement();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<SidewalkRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<SidewalkRequest> createMessageFormatter() {
        return new AddressExampleDuplicateInfo();
    }

    @Override
    protected List<ItemMeasurer<SidewalkRequest>> getSteps(RequestWrapper<SidewalkRequest> reqInfo) {
        // Only rebate requests get a location step, a single FlagValidator. Access and simple
        // sidewalk requests get an empty list, so an ACCESS_REQUEST, for example, runs no location
        // step at all.
        SidewalkRequest.RequestType requestType = reqInfo.getServiceRequest().getType();
        switch (requestType) {
            case REBATE_PROGRAM: {
                List<ItemMeasurer<SidewalkRequest>> mListCallBacks = new ArrayList<>();
                mListCallBacks.add(new FlagValidator());
                return mListCallBacks;
            }
            case ACCESS_REQUEST:
            case SIMPLE_SIDEWALK: {
                return new ArrayList<>(0);
            }
        }
        throw new IllegalStateException("Location filter not defined for " + requestType);
    }

    @Override
    public int getExtraAddressInfoResId(RequestWrapper<SidewalkRequest> reqInfo) {
        SidewalkRequest.RequestType requestType = reqInfo.getServiceRequest().getType();
        switch (requestType) {
            // ACCESS_REQUEST is the only type that maps to a real string resource here.
            case ACCESS_REQUEST: {
                return R.string.sr_location_sidewalk_access_request_text_address_info;
            }
            case REBATE_PROGRAM:
            case SIMPLE_SIDEWALK: {
                // -1: no extra address info text
                return -1;
            }
        }
        throw new IllegalStateException("Extra address info not defined for " + requestType);
    }

    @Override
    protected InputListener<SidewalkRequest> createCollectionHandler(RequestWrapper<SidewalkRequest> reqInfo) {
        // The type decides the assignment helper: SIMPLE_SIDEWALK gets a DistrictListUpdater,
        // while REBATE_PROGRAM and ACCESS_REQUEST get an EmptyUpdater.
        SidewalkRequest.RequestType requestType = reqInfo.getServiceRequest().getType();
        switch (requestType) {
            case REBATE_PROGRAM:
            case ACCESS_REQUEST: {
                return new EmptyUpdater<>();
            }
            case SIMPLE_SIDEWALK: {
                return new DistrictListUpdater<>();
            }
        }
        throw new IllegalStateException("SR assignment helper not defined for " + requestType);
    }

    @Override
    protected ActionDispatcher<SidewalkRequest> createEditFlow() {
        // The repair step is constructed with this flow, tying it to this instance rather than
        // building it standalone.
        return new SidewalkRepairStep(this);
    }

    @Override
    protected HintProvider<SidewalkRequest> createCopyHandler() {
        return new SidewalkTitleBinder();
    }

    @Override
    public void bindTitle(RequestWrapper<SidewalkRequest> reqInfo, TextView country) {
        // Rebate and access requests get their own label, and simple sidewalk keeps the base class
        // label. Every case returns early, so reaching the throw means the type was not handled.
        SidewalkRequest.RequestType requestType = reqInfo.getServiceRequest().getType();
        switch (requestType) {
            case REBATE_PROGRAM: {
                country.setText(R.string.sr_location_hint_manual_address_sidewalk_rebate);
                return;
            }
            case ACCESS_REQUEST: {
                country.setText(R.string.sr_location_hint_manual_address_sidewalk_access_request);
                return;
            }
            case SIMPLE_SIDEWALK: {
                super.bindTitle(reqInfo, country);
                return;
            }
        }
        throw new IllegalStateException("Address text label not defined for " + requestType);
    }

    @Override
    public void bindInput(RequestWrapper<SidewalkRequest> reqInfo, EditText text) {
        // Unlike the switches, this comparison tolerates a null type. Anything other than
        // REBATE_PROGRAM, null included, falls back to the base hint.
        if (reqInfo.getServiceRequest().getType() == SidewalkRequest.RequestType.REBATE_PROGRAM) {
            text.setHint(R.string.sr_location_hint_manual_address_sidewalk_rebate_request);
        } else {
            super.bindInput(reqInfo, text);
        }
    }

    @Override
    protected SummaryBinder<SidewalkRequest> createSecondaryHandler() {
        // Returned for every request type, not only rebate requests, since nothing here checks the
        // type.
        return new SidewalkRebateInfoRenderer();
    }

    @Override
    public SidewalkRequest getSubject() {
        return new SidewalkRequest();
    }

    @Override
    public int getAddressExampleResId(RequestWrapper<SidewalkRequest> reqInfo) {
        // Only REBATE_PROGRAM has its own example string; ACCESS_REQUEST and SIMPLE_SIDEWALK both
        // defer to the base class through separate cases.
        SidewalkRequest.RequestType requestType = reqInfo.getServiceRequest().getType();
        switch (requestType) {
            case ACCESS_REQUEST: {
                return super.getAddressExampleResId(reqInfo);
            }
            case REBATE_PROGRAM: {
                return R.string.sr_location_search_examples_sidewalk_rebate;
            }
            case SIMPLE_SIDEWALK: {
                return super.getAddressExampleResId(reqInfo);
            }
        }
        throw new IllegalStateException("Address Example not defined for " + requestType);
    }

    @Override
    public boolean isEnabled() {
        // Reported as enabled for every request type, without checking any state.
        return true;
    }
}
