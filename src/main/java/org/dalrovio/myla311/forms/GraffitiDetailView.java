/*
 * Configures the GutterRepairRequest step on ServiceStepWrapper with a BssWarningHint input
 * handler, GutterRepairDetails as delegate and repository, and a new empty request as subject. The
 * duplicate hooks are not overridden, so the inherited ones apply.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.ItemOptionsProvider;
import org.dalrovio.myla311.model.photo.ServiceStepWrapper;
import org.dalrovio.myla311.requestdetails.GutterRepairDetails;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.servicerequest2.GutterRepairRequest;

public class GraffitiDetailView extends ServiceStepWrapper<GutterRepairRequest> {
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<GutterRepairRequest> wrapper) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        // Builds a separate GutterRepairDetails on each call, distinct from any instance
        // getDelegate handed out earlier.
        return getDelegate();
    }

    @Override
    protected ItemOptionsProvider<GutterRepairRequest> getDelegate() {
        return new GutterRepairDetails();
    }

    @Override
    public GutterRepairRequest getSubject() {
        return new GutterRepairRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
