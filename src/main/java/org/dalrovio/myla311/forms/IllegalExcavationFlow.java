/*
 * Defines the illegal excavation flow on DelegatingItemStep, with an IllegalExcavationDetails
 * delegate that also acts as the step callbacks. An InvestigationHint and a new empty request are
 * supplied here.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.IllegalExcavationDetails;
import org.dalrovio.myla311.t.m.i.requesthints.InvestigationHint;
import org.dalrovio.myla311.servicerequest2.IllegalExcavationInfo;

public class IllegalExcavationFlow extends DelegatingItemStep<IllegalExcavationInfo> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<IllegalExcavationInfo> reqInfo) {
        return new InvestigationHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        // Because getDelegate builds a new details object per call, these callbacks are a distinct
        // instance from any other delegate obtained through getDelegate.
        return getDelegate();
    }

    @Override
    protected ItemStep<IllegalExcavationInfo> getDelegate() {
        return new IllegalExcavationDetails();
    }

    @Override
    public IllegalExcavationInfo getSubject() {
        return new IllegalExcavationInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
