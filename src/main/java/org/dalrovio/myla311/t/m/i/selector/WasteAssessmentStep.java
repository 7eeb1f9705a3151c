/*
 * Prepares a waste-assessment request and routes it by login state. dispatch wraps the model,
 * initializes flags and attaches a one-item assessment list. It then hands the wrapper to onStart
 * when logged out or to onFinish when logged in.
 */
package org.dalrovio.myla311.t.m.i.selector;

import lib.support.ui.core.SubDrawerSupport;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.servicerequest2.WasteAssessmentRequest;
import org.dalrovio.myla311.complaints.WasteAssessment;
import org.dalrovio.myla311.complaints.WasteAssessmentList;
import org.dalrovio.myla311.app.session.SessionManager;

public class WasteAssessmentStep<SR extends ServiceRequest2> extends BaseFlowStep<SR> {

    public WasteAssessmentStep(FormFieldPresenter<SR> delegate) {
        super(delegate);
    }

    private void addWasteAssessmentItem(RequestWrapper<SR> wrapper) {
        // The cast requires the wrapped request to be a WasteAssessmentRequest at run time. Any
        // other SR type throws ClassCastException here, before either callback runs.
        WasteAssessmentRequest request = (WasteAssessmentRequest) wrapper.getServiceRequest();
        WasteAssessment assessment = new WasteAssessment();
        assessment.setType("Waste Assessment");

        List<WasteAssessment> list = new ArrayList<>();
        list.add(assessment);

        // Replaces whatever list the request held with a new container holding exactly one entry
        // typed "Waste Assessment".
        WasteAssessmentList container = new WasteAssessmentList();
        container.setWasteAssessmentItems(list);

        request.setWasteAssessmentItemList(container);
    }

    private void proceedToNext(ServiceRequestCallbacks<SR> callbacks, RequestWrapper<SR> wrapper) {
        callbacks.onFinish(wrapper);
    }

    private void proceedToAlternate(ServiceRequestCallbacks<SR> callbacks, RequestWrapper<SR> wrapper) {
        callbacks.onStart(wrapper);
    }

    @Override
    public void dispatch(org.dalrovio.myla311.model2.ServiceRequest2 model, SubDrawerSupport host, ServiceRequestCallbacks<SR> callbacks) {
        RequestWrapper<SR> wrapper = createRequest(delegate, model);
        initializeFlags(wrapper);

        // The item is attached before routing, so both the onStart and onFinish paths receive the
        // request with it already set.
        addWasteAssessmentItem(wrapper);

        if (!SessionManager.isLoggedIn()) {
            proceedToAlternate(callbacks, wrapper);
        } else {
            proceedToNext(callbacks, wrapper);
        }
    }

}
