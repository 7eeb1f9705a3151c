/*
 * Runs a service request step whose screen-facing work is handed to another step object. The six
 * step callbacks (entry, service groups, title, step fragment, detail fragment and details change)
 * are forwarded unchanged to getDelegate(). The two factory hooks overridden from the superclass
 * are fixed here instead of delegated: duplicate checking uses a ForcedDuplicateRenderer and
 * description checking uses BulkyIllegalConfirmRules.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.ui.request.submit.BulkyIllegalConfirmRules;
import org.dalrovio.myla311.ui.helper.FormSection;
import org.dalrovio.myla311.ui.helper.SelectionContract;

public abstract class DelegatingPresenter<SR extends ServiceRequest2> extends BaseServiceRequestFlow<SR> implements FragmentStepExtended<SR> {

    @Override
    protected DuplicateSearchRequirementsProvider<SR> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    public void onStepEntered(RequestWrapper<SR> state) {
        getDelegate().onStepEntered(state);
    }

    @Override
    public List<RuleChoiceItem> getServiceGroups(RequestWrapper<SR> state) {
        return getDelegate().getServiceGroups(state);
    }

    @Override
    public void showStepTitle(RequestWrapper<SR> state, TextView view) {
        getDelegate().showStepTitle(state, view);
    }

    @Override
    public FormSection createStepFragment(Fragment fragment, RequestWrapper<SR> state) {
        return getDelegate().createStepFragment(fragment, state);
    }

    @Override
    public void onDetailsChanged(RequestWrapper<SR> state, ServiceRequestDetails details) {
        getDelegate().onDetailsChanged(state, details);
    }

    @Override
    protected ItemStepValidator<SR> createDescriptionHandler() {
        // The rules object is given this presenter itself, not the delegate.
        return new BulkyIllegalConfirmRules<>(this);
    }

    @Override
    public SelectionContract createDetailFragment(Fragment fragment, RequestWrapper<SR> state) {
        return getDelegate().createDetailFragment(fragment, state);
    }

    /**
     * Called afresh by every forwarded method, so the delegate may change between calls; it must
     * return a non-null step or each forwarded call fails with a NullPointerException.
     */
    protected abstract FragmentStep<SR> getDelegate();
}
