/*
 * Sets up the illegal water discharge flow for IllegalDischargeInfo on DelegatingItemStep. It
 * provides an InvestigationHint input binder and an IllegalWaterDischargeDetails delegate that
 * also acts as the repository. A fresh subject comes from each getSubject call, and the enabled
 * flag is always true.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.servicerequest2.IllegalDischargeInfo;
import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.IllegalWaterDischargeDetails;
import org.dalrovio.myla311.t.m.i.requesthints.InvestigationHint;

public class IllegalDischargeStep extends DelegatingItemStep<IllegalDischargeInfo> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<IllegalDischargeInfo> request) {
        return new InvestigationHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemStep<IllegalDischargeInfo> getDelegate() {
        return new IllegalWaterDischargeDetails();
    }

    @Override
    public IllegalDischargeInfo getSubject() {
        return new IllegalDischargeInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
