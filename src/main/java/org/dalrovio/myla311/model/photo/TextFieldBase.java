/*
 * Implements a step that looks up service groups for a request and records the details chosen,
 * using the argument key org.myla311.extras.BOSWrapper on the request state. Entering the step
 * clears that argument and a details change stores it again, so it holds details only from a
 * change until the next entry. Subclasses supply the lookup text, the step label and the model
 * built from the details.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import lib.support.ui.core.NavigationItem;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.ui.MenuRoutes;

public abstract class TextFieldBase<SR extends ServiceRequest2>
        extends ServiceStepBase<SR> implements FragmentStep<SR> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<SR> state) {
        return MenuRoutes.SERVICE_REQUEST_BOS;
    }

    @Override
    public final void onStepEntered(RequestWrapper<SR> state) {
        onStepStart(state);
        state.removeArgument("org.myla311.extras.BOSWrapper");
    }

    @Override
    public final List<RuleChoiceItem> getServiceGroups(RequestWrapper<SR> state) {
        // A new DAO is built on each call from the subclass text, so each lookup uses the text
        // current for that state.
        return new BosItemTypeDao(getText(state)).findAll();
    }

    @Override
    public void showStepTitle(RequestWrapper<SR> state, TextView view) {
        // For an illegal service request the title is hidden and no label is read.
        if (state.isIllegalServiceRequest()) {
            view.setVisibility(View.GONE);
            return;
        }

        CharSequence label = getLabel(view.getContext());
        view.setText(label);
        // Set explicitly because the same view may have been hidden by an earlier call.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDetailsChanged(RequestWrapper<SR> state, ServiceRequestDetails details) {
        ServiceRequestItems model = createModel(state, details);
        onStepCompleted(state, model);
        state.putArgument("org.myla311.extras.BOSWrapper", details);
    }

    protected abstract ServiceRequestItems createModel(RequestWrapper<SR> state,
                                                       ServiceRequestDetails details);

    protected abstract CharSequence getLabel(Context context);

    /**
     * Text passed to BosItemTypeDao to look up the service groups.
     */
    protected abstract String getText(RequestWrapper<SR> state);
}
