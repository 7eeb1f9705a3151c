/*
 * Configures a DelegatingItemStep for LeafBlowerViolationInfo. getDelegate builds a
 * LeafBlowerViolationPicker and createRepository reuses that hook as the step callbacks.
 * createInputHandler returns a LeafBlowerHint whatever record it is given, and the flow reports
 * itself as enabled.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.t.m.i.requesthints.LeafBlowerHint;
import org.dalrovio.myla311.requestdetails.LeafBlowerViolationPicker;
import org.dalrovio.myla311.servicerequest2.LeafBlowerViolationInfo;

public class CachedRecordProvider extends DelegatingItemStep<LeafBlowerViolationInfo> {
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<LeafBlowerViolationInfo> record) {
        return new LeafBlowerHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemStep<LeafBlowerViolationInfo> getDelegate() {
        return new LeafBlowerViolationPicker();
    }

    @Override
    public LeafBlowerViolationInfo getSubject() {
        return new LeafBlowerViolationInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
