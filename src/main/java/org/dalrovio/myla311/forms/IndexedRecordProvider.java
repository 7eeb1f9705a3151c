/*
 * Configures a DelegatingItemStep for BeesBeehiveInfo with BeesBeehiveSection as the delegate and,
 * through getDelegate, as the step callbacks. BssWarningHint handles text input, and the flow is
 * enabled.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.requestdetails.BeesBeehiveSection;
import org.dalrovio.myla311.servicerequest2.BeesBeehiveInfo;

public class IndexedRecordProvider extends DelegatingItemStep<BeesBeehiveInfo> {
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<BeesBeehiveInfo> record) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemStep<BeesBeehiveInfo> getDelegate() {
        return new BeesBeehiveSection();
    }

    @Override
    public BeesBeehiveInfo getSubject() {
        return new BeesBeehiveInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
