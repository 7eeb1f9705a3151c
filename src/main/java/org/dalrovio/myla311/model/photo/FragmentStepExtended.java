/*
 * Offers the same fragment-step operations as FragmentStep but builds on FormFieldPresenter
 * instead of StepCallbacks. It covers the entry hook, service groups, details changes, detail and
 * step fragment factories, and step title display.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.helper.FormSection;
import org.dalrovio.myla311.ui.helper.SelectionContract;

import java.util.List;

public interface FragmentStepExtended<SR extends ServiceRequest2> extends FormFieldPresenter<SR> {
    void onStepEntered(RequestWrapper<SR> sr);
    List<RuleChoiceItem> getServiceGroups(RequestWrapper<SR> sr);
    void onDetailsChanged(RequestWrapper<SR> sr, ServiceRequestDetails serviceRequestDetails);
    SelectionContract createDetailFragment(Fragment fragment, RequestWrapper<SR> sr);
    FormSection createStepFragment(Fragment fragment, RequestWrapper<SR> sr);
    void showStepTitle(RequestWrapper<SR> sr, TextView textView);

}
