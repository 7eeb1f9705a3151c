/*
 * Sets up a DelegatingItemStep for MedianIslandInfo whose delegate, a MedianIslandPicker, also
 * serves as the step callbacks. BssWarningHint is the text binder for any record, and the flow is
 * enabled.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.requestdetails.MedianIslandPicker;
import org.dalrovio.myla311.servicerequest2.MedianIslandInfo;

public class LazyRecordProvider extends DelegatingItemStep<MedianIslandInfo> {
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<MedianIslandInfo> record) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemStep<MedianIslandInfo> getDelegate() {
        return new MedianIslandPicker();
    }

    @Override
    public MedianIslandInfo getSubject() {
        return new MedianIslandInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
