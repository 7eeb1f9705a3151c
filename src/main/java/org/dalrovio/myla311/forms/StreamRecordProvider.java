/*
 * Configures a DelegatingItemStep for TablesAndChairsInfo with TablesAndChairsDetails as delegate
 * and step callbacks. Unlike the other item-step flows it returns InvestigationHint, not
 * BssWarningHint or LeafBlowerHint, as the text binder, and the flow is enabled.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.t.m.i.requesthints.InvestigationHint;
import org.dalrovio.myla311.requestdetails.TablesAndChairsDetails;
import org.dalrovio.myla311.servicerequest2.TablesAndChairsInfo;

public class StreamRecordProvider extends DelegatingItemStep<TablesAndChairsInfo> {
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<TablesAndChairsInfo> requestWrapper) {
        return new InvestigationHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemStep<TablesAndChairsInfo> getDelegate() {
        return new TablesAndChairsDetails();
    }

    @Override
    public TablesAndChairsInfo getSubject() {
        return new TablesAndChairsInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
