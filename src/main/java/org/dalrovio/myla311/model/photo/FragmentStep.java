/*
 * Contract for a fragment-based request step. It extends StepCallbacks with title display, an
 * entry hook, service-group choices and a details-change callback. It also adds factories for the
 * detail and step fragments hosted inside a given Fragment.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.helper.FormSection;
import org.dalrovio.myla311.ui.helper.SelectionContract;

import java.util.List;

public interface FragmentStep<SR extends ServiceRequest2> extends StepCallbacks<SR> {
    void showStepTitle(RequestWrapper<SR> requestWrapper, TextView holder);
    void onStepEntered(RequestWrapper<SR> requestWrapper);
    List<RuleChoiceItem> getServiceGroups(RequestWrapper<SR> requestWrapper);
    void onDetailsChanged(RequestWrapper<SR> requestWrapper, ServiceRequestDetails serviceRequestDetails);

    SelectionContract createDetailFragment(Fragment fragment, RequestWrapper<SR> requestWrapper);

    FormSection createStepFragment(Fragment fragment, RequestWrapper<SR> requestWrapper);

}
