/*
 * Sets up the private property violation flow on BaseServiceRequestFlow. Factory overrides supply
 * default requirement rules, a hint binder, an extra-requirements source, a description provider,
 * a details section, a field renderer, image and document components, and an edit flow. The edit
 * flow receives this step as its argument. getSteps returns a per-call list of item measurers with
 * a single FlagValidator. The view-binding overrides set the title text and the input hint from
 * the same string resource. The address example uses a separate resource, so UI text for this flow
 * comes from R rather than from the request.
 */
package org.dalrovio.myla311.forms;

import android.widget.EditText;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.servicerequest2.PrivatePropertyViolationRequest;
import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DescriptionProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ExtraRequirementsSource;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.PhotoRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.ViewAttacher;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.t.m.i.location.ReportedItemsStep;
import org.dalrovio.myla311.model.photo.section.HideAndDisableStep;
import org.dalrovio.myla311.model.photo.section.HideViewStep;
import org.dalrovio.myla311.requestdetails.PrivatePropertyViolationSection;
import org.dalrovio.myla311.t.m.i.requesthints.MandatoryCommentsLabel;
import org.dalrovio.myla311.t.m.i.requesthints.PrivatePropertyViolationHint;
import org.dalrovio.myla311.t.m.i.requesthints.RequiredCommentsSetup;
import org.dalrovio.myla311.t.m.i.requirementrules.DefaultRequirementRules;
import org.dalrovio.myla311.t.m.i.selector.PrivatePropertyViolationStep;

public class ManualAddressStep extends BaseServiceRequestFlow<PrivatePropertyViolationRequest> {
    @Override
    protected RequirementsProvider<PrivatePropertyViolationRequest> createValidator() {
        return new DefaultRequirementRules<>();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<PrivatePropertyViolationRequest> request) {
        return new PrivatePropertyViolationHint();
    }

    @Override
    protected ExtraRequirementsSource<PrivatePropertyViolationRequest> createListener() {
        return new RequiredCommentsSetup<>();
    }

    @Override
    protected DescriptionProvider createLayoutProvider() {
        return new MandatoryCommentsLabel<>();
    }

    @Override
    protected StepCallbacks<PrivatePropertyViolationRequest> createRepository() {
        return new PrivatePropertyViolationSection();
    }

    @Override
    protected List<ItemMeasurer<PrivatePropertyViolationRequest>> getSteps(RequestWrapper<PrivatePropertyViolationRequest> request) {
        List<ItemMeasurer<PrivatePropertyViolationRequest>> list = new ArrayList<>();
        list.add(new FlagValidator());
        return list;
    }

    @Override
    protected FieldRenderer<PrivatePropertyViolationRequest> createTextRenderer() {
        return new ReportedItemsStep<>();
    }

    @Override
    protected ViewAttacher<PrivatePropertyViolationRequest> createImageLoader() {
        return new HideViewStep<>();
    }

    @Override
    protected PhotoRequirementsSource<PrivatePropertyViolationRequest> createDocumentHandler() {
        return new HideAndDisableStep<>();
    }

    @Override
    protected ActionDispatcher<PrivatePropertyViolationRequest> createEditFlow() {
        return new PrivatePropertyViolationStep<>(this);
    }

    @Override
    public void bindTitle(RequestWrapper<PrivatePropertyViolationRequest> request, TextView view) {
        view.setText(R.string.sr_location_hint_manual_address_without_intersection);
    }

    @Override
    public void bindInput(RequestWrapper<PrivatePropertyViolationRequest> request, EditText text) {
        text.setHint(R.string.sr_location_hint_manual_address_without_intersection);
    }

    @Override
    public PrivatePropertyViolationRequest getSubject() {
        return new PrivatePropertyViolationRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getAddressExampleResId(RequestWrapper<PrivatePropertyViolationRequest> request) {
        return R.string.sr_location_search_examples_without_intersection;
    }
}
