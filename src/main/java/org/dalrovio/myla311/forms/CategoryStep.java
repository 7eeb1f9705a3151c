/*
 * Sets up the service-request flow for InspectionRequest by extending BaseServiceRequestFlow and
 * overriding its factory methods. Each factory builds a new component for this request type, such
 * as requirement rules, step callbacks, a details section and binders for summary, preview, image,
 * document, address and options. This class only chooses which implementations the base class
 * receives; it does not call them itself. It also returns a fresh subject, a fixed navigation
 * route and an enabled flag that is always true.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.servicerequest2.InspectionRequest;
import org.dalrovio.myla311.model.photo.AddressEntryValidator;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
import org.dalrovio.myla311.model.photo.ItemValueBinder;
import org.dalrovio.myla311.model.photo.PhotoRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SummaryProvider;
import org.dalrovio.myla311.model.photo.TextViewBinder;
import org.dalrovio.myla311.model.photo.ViewAttacher;
import org.dalrovio.myla311.t.m.i.location.PermitNumberLabel;
import org.dalrovio.myla311.t.m.i.departmentinfo.DepartmentInfoBinder;
import org.dalrovio.myla311.model.photo.section.HideViewDisableStep;
import org.dalrovio.myla311.model.photo.section.HideViewStep;
import org.dalrovio.myla311.model.photo.label.TextPairStep;
import org.dalrovio.myla311.requestdetails.CollapsibleDetailsSection;
import org.dalrovio.myla311.requestdetails.EmptyParkDetails;
import org.dalrovio.myla311.t.m.i.requirement.PermitNumberRequirement;
import org.dalrovio.myla311.t.m.i.requirementrules.AlwaysRequirementRules;
import org.dalrovio.myla311.ui.MenuRoutes;

public class CategoryStep extends BaseServiceRequestFlow<InspectionRequest> {
    @Override
    protected RequirementsProvider<InspectionRequest> createValidator() {
        return new AlwaysRequirementRules<>();
    }

    @Override
    protected StepCallbacks<InspectionRequest> createRepository() {
        return new EmptyParkDetails();
    }

    @Override
    protected DetailsRequirementsSource<InspectionRequest> createDataSource() {
        return new CollapsibleDetailsSection<>();
    }

    @Override
    protected SummaryProvider createDescriber() {
        return new PermitNumberLabel<>();
    }

    @Override
    protected ItemValueBinder<InspectionRequest> createPreviewer() {
        return new TextPairStep<>();
    }

    @Override
    protected ViewAttacher<InspectionRequest> createImageLoader() {
        return new HideViewStep<>();
    }

    @Override
    protected PhotoRequirementsSource<InspectionRequest> createDocumentHandler() {
        return new HideViewDisableStep<>();
    }

    @Override
    protected AddressEntryValidator<InspectionRequest> createAddressValidator() {
        // PermitNumberRequirement is built without a type argument, unlike most of the other
        // factory results here.
        return new PermitNumberRequirement();
    }

    @Override
    protected TextViewBinder<InspectionRequest> createOptionHandler() {
        return new DepartmentInfoBinder<>();
    }

    @Override
    public InspectionRequest getSubject() {
        return new InspectionRequest();
    }

    @Override
    public lib.support.ui.core.NavigationItem getFormat(RequestWrapper<InspectionRequest> request) {
        return MenuRoutes.SERVICE_REQUEST_PHOTO;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
