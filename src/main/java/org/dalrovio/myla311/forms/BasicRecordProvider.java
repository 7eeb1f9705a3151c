/*
 * Configures a BaseServiceRequestFlow for LandMudSlideInfo by overriding its factory hooks. It
 * supplies a fresh subject object, LandMudslideSection as the step callbacks and BssWarningHint as
 * the text binder, and reports the flow as enabled.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.requestdetails.LandMudslideSection;
import org.dalrovio.myla311.servicerequest2.LandMudSlideInfo;

public class BasicRecordProvider extends BaseServiceRequestFlow<LandMudSlideInfo> {
    @Override
    public LandMudSlideInfo getSubject() {
        return new LandMudSlideInfo();
    }

    @Override
    protected StepCallbacks<LandMudSlideInfo> createRepository() {
        return new LandMudslideSection();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<LandMudSlideInfo> record) {
        return new BssWarningHint();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
