/*
 * Default FormFieldPresenter for a service-request form flow, in which nearly every interface
 * method forwards to a small helper obtained from a protected create factory method. Most
 * factories construct a new helper on each call, so those helpers keep nothing between presenter
 * calls. Request state lives in the RequestWrapper instead: argument lists for photos, videos and
 * documents, the added flags, and the service request's has-image value, which photos and videos
 * share. Subclasses must supply createRepository and change behaviour by overriding factories,
 * since several interface methods are final. Reporter handling and action dispatch hand this flow
 * to their helpers, so those helpers can call back into it.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.dalrovio.myla311.model.AddressInfo;
import org.dalrovio.myla311.model.ServiceRequestNumber;

import org.dalrovio.myla311.model3.ItemOption;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.AccelaNotRequiredPage;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.FieldBinderImpl;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.FieldBinding;
import org.dalrovio.myla311.servicerequest.addressrules.DeadAnimalHider;
import org.dalrovio.myla311.servicerequest.addressrules.DisabledFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.DisabledItemFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.EmptyWrapperRule;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDateLabels;
import org.dalrovio.myla311.servicerequest.addressrules.NoOpAddressRule;
import org.dalrovio.myla311.servicerequest.addressrules.PairFlagRuleBase;
import org.dalrovio.myla311.servicerequest.addressrules.ViewHider;
import org.dalrovio.myla311.t.m.i.contactinfo.ContentViewBinder;
import org.dalrovio.myla311.t.m.i.title.SimpleTitleBinder;
import org.dalrovio.myla311.details.adapter.ListAdapter2;
import org.dalrovio.myla311.details.adapter.NullAdapterFactory;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictListUpdater;
import org.dalrovio.myla311.t.m.i.requirement2.DocumentsNotRequired;
import org.dalrovio.myla311.sr.duplicate.ui.GenericDuplicateInfo;
import org.dalrovio.myla311.sr.duplicate.ui.NoDuplicateInfo;
import org.dalrovio.myla311.t.m.i.location.BooleanFalseStep;
import org.dalrovio.myla311.t.m.i.location.EnabledFlagsStep;
import org.dalrovio.myla311.t.m.i.location.LocationLabel;
import org.dalrovio.myla311.t.m.i.location.NoOpStep;
import org.dalrovio.myla311.t.m.i.departmentinfo.HiddenInfoBinder;
import org.dalrovio.myla311.ui.request.submit.HiddenExtraInfo;
import org.dalrovio.myla311.ui.request.submit.NoConfirmRules;
import org.dalrovio.myla311.model.photo.section.ShowViewStep;
import org.dalrovio.myla311.model.photo.section.ShowViewSubmitStep;
import org.dalrovio.myla311.model.photo.label.HiddenTextPairStep;
import org.dalrovio.myla311.requestdetails.AlwaysVisiblePicker;
import org.dalrovio.myla311.requestdetails.NonApplicablePicker;
import org.dalrovio.myla311.t.m.i.requesthints.BaseDescriptionHint;
import org.dalrovio.myla311.t.m.i.requesthints.CommentsLabel;
import org.dalrovio.myla311.t.m.i.requesthints.DefaultDescriptionHint;
import org.dalrovio.myla311.t.m.i.requesthints.OptionalCommentsSetup;
import org.dalrovio.myla311.t.m.i.requirement.DefaultRequirement;
import org.dalrovio.myla311.t.m.i.requirementrules.BslRequirementRules;
import org.dalrovio.myla311.t.m.i.requirementrules.BslRequirementRulesFactory;
import org.dalrovio.myla311.t.m.i.selector.PassthroughSelector;
import org.dalrovio.myla311.model.servicerequest.form.video.FlagClearer;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;
import org.dalrovio.myla311.ui.fragment.DocumentAttachmentController;
import org.dalrovio.myla311.ui.fragment.PhotoAttachmentController;

/**
 * A subclass that implements only createRepository gets the defaults returned by the factories
 * below, and since getSteps is empty its measure always returns 311.
 */
public abstract class BaseServiceRequestFlow<SR extends ServiceRequest2> implements FormFieldPresenter<SR> {
    /**
     * Final, so editor setup can be changed only by overriding createInputHandler, which receives
     * the wrapper and returns the binder that configures the EditText.
     */
    @Override
    public final void bindEditor(RequestWrapper<SR> wrapper, EditText editText) {
        createInputHandler(wrapper).configure(editText);
    }

    /**
     * Takes the submit label from the message formatter; the same factory also backs
     * isRequiredFor, getDataSource and getListSource, so overriding it changes all four.
     */
    @Override
    public CharSequence getHint(Context context, RequestWrapper<SR> wrapper) {
        return createMessageFormatter().getSubmitLabel(context, wrapper);
    }

    /**
     * Returns whatever int the description handler gives as its summary color resource id for this
     * wrapper; that handler also backs getSummary, getMessage and isVisible.
     */
    @Override
    public int getMinLength(RequestWrapper<SR> wrapper, Context context) {
        return createDescriptionHandler().getSummaryColorResId(wrapper, context);
    }

    /**
     * Returns the same SERVICE_REQUEST_LOCATION route for every wrapper; the argument is not read.
     */
    @Override
    public lib.support.ui.core.NavigationItem getFormat(RequestWrapper<SR> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_LOCATION;
    }

    /**
     * bindInput and bindTitle both show the manual-address hint string, once as an EditText hint
     * and once as TextView text, without reading the wrapper.
     */
    @Override
    public void bindInput(RequestWrapper<SR> wrapper, EditText editText) {
        editText.setHint(R.string.sr_location_hint_manual_address);
    }

    @Override
    public void bindTitle(RequestWrapper<SR> wrapper, TextView textView) {
        textView.setText(R.string.sr_location_hint_manual_address);
    }

    /**
     * getTitle and getPlaceholder take only a Context, so their text cannot vary with the request
     * unless a subclass returns a different provider.
     */
    @Override
    public CharSequence getTitle(Context context) {
        return createLayoutProvider().getDescription(context);
    }

    @Override
    public CharSequence getPlaceholder(Context context) {
        return createDescriber().getSummaryText(context);
    }

    @Override
    public CharSequence getSummary(RequestWrapper<SR> wrapper, Context context) {
        return createDescriptionHandler().getSummaryText(wrapper, context);
    }

    @Override
    public CharSequence getMessage(RequestWrapper<SR> wrapper, Context context, TextCallback callback) {
        return createDescriptionHandler().getDisplayText(wrapper, context, callback);
    }

    /**
     * createTextRenderer backs getDescription and the four render methods that follow, so
     * overriding that one factory changes all five together.
     */
    @Override
    public CharSequence getDescription(Context context) {
        return createTextRenderer().getDescription(context);
    }

    /**
     * createCopyHandler backs both getLabelFor and applyConfig.
     */
    @Override
    public CharSequence getLabelFor(Context context, SR serviceRequest) {
        return createCopyHandler().getLabelFor(context, serviceRequest);
    }

    @Override
    public void refresh(RequestWrapper<SR> wrapper, TextView textView) {
        createSecondaryHandler().showSummary(wrapper, textView);
    }

    @Override
    public void renderField(RequestWrapper<SR> wrapper, RequestData requestData) {
        createTextRenderer().renderField(wrapper, requestData);
    }

    @Override
    public void renderText(TextView textView, AddressInfo addressInfo) {
        createTextRenderer().renderText(textView, addressInfo);
    }

    @Override
    public void renderHeader(RequestWrapper<SR> wrapper, PreviousLocation previousLocation) {
        createTextRenderer().renderHeader(wrapper, previousLocation);
    }

    @Override
    public void renderFooter(RequestWrapper<SR> wrapper, LadwpAccountHolder holder) {
        createTextRenderer().renderFooter(wrapper, holder);
    }

    @Override
    public void applyConfig(RequestWrapper<SR> wrapper, lib.support.ui.core.ToolbarTitleSupport config) {
        createCopyHandler().applyConfig(wrapper, config);
    }

    /**
     * Factory methods: every call builds a fresh helper, so a helper cannot carry state from one
     * presenter call to the next. This one backs isMatch, getLengthOf, setHint and getPriority.
     */
    protected ResponseTextHandler<SR> createFieldRenderer() {
        return new NoOpAddressRule<>();
    }

    protected FieldRenderer<SR> createTextRenderer() {
        return new NoOpStep<>();
    }

    protected ItemBinder createDescriptionRenderer() {
        return new ViewHider();
    }

    protected ViewBinder<SR> createDisplayAdapter() {
        return new ContentViewBinder<>();
    }

    protected SummaryProvider createDescriber() {
        return new LocationLabel<>();
    }

    protected DescriptionProvider createLayoutProvider() {
        return new CommentsLabel<>();
    }

    /**
     * The returned handler answers getMinLength, getSummary, getMessage and isVisible.
     */
    protected ItemStepValidator<SR> createDescriptionHandler() {
        return new NoConfirmRules<>();
    }

    protected SubmissionStepProvider<SR> createMessageFormatter() {
        return new GenericDuplicateInfo<>();
    }

    protected HintProvider<SR> createCopyHandler() {
        return new SimpleTitleBinder<>();
    }

    /**
     * Backs only refresh, which asks it to show the summary in the given TextView.
     */
    protected SummaryBinder<SR> createSecondaryHandler() {
        return new HiddenExtraInfo<>();
    }

    protected ClearCacheRequirementsProvider<SR> createOptionProvider() {
        return new ClearCacheRule<>();
    }

    protected RequirementsProvider<SR> createValidator() {
        return new BslRequirementRules<>();
    }

    /**
     * getUnitNumberRequirements is final, so overriding this factory is the only way to change
     * unit number requirements.
     */
    protected UnitNumberRequirementsSource<SR> createSubmitHandler() {
        return new BooleanFalseStep<>();
    }

    protected VideoRequirementsSource<SR> createExpandHandler() {
        return new FlagClearer<>();
    }

    protected PremiseTypeRequirementsSource<SR> createVideoHandler() {
        return new DisabledItemFlagRule<>();
    }

    /**
     * getDuplicateSearchRequirements is final, so overriding this factory is the only way to
     * change duplicate search requirements.
     */
    protected DuplicateSearchRequirementsProvider<SR> createStateManager() {
        return new NoDuplicateInfo<>();
    }

    /**
     * Backs isRequired, bindView and getDetailsRequirements, so availability, the details view and
     * its requirements come from one source.
     */
    protected DetailsRequirementsSource<SR> createDataSource() {
        return new AlwaysVisiblePicker<>();
    }

    /**
     * Backs both getPhotoRequirements and attachPhotos.
     */
    protected PhotoRequirementsSource<SR> createDocumentHandler() {
        return new ShowViewSubmitStep<>();
    }

    protected SchedulingRequirementsProvider<SR> createPinHandler() {
        return new PairFlagRuleBase<>();
    }

    protected CcbRequirementsProvider<SR> createSummaryRenderer() {
        return new DisabledFlagRule<>();
    }

    /**
     * Backs bindValue, applyValue and isEditable, so scheduling display, storage and editability
     * stay consistent.
     */
    protected ScheduleCallback<SR> createCheckHandler() {
        return new EmptyWrapperRule<>();
    }

    /**
     * Backs the final getDocumentRequirements and attachMenu; overriding it is the only way to
     * change document requirements.
     */
    protected DocumentRequirementsSource<SR> createTransition() {
        return new DocumentsNotRequired<>();
    }

    /**
     * Backs isVisibleFor and getRenderer.
     */
    protected ActionProvider<SR> createSearchHandler() {
        return new NullAdapterFactory<>();
    }

    /**
     * Unlike the other factories, builds nothing directly: it asks ServiceRequests for a
     * department helper chosen from the wrapper and returns that helper's handler. attachAction is
     * its only caller here.
     */
    protected ContactInfoViewBinder createHandler(RequestWrapper<SR> wrapper) {
        return ServiceRequests.createDepartmentHelper(wrapper).createHandler(wrapper);
    }

    protected LocationProvider<SR> createSelector() {
        return new EnabledFlagsStep<>();
    }

    /**
     * The default ignores the wrapper; the parameter lets a subclass pick a binder per request.
     */
    protected EditTextBinder createInputHandler(RequestWrapper<SR> wrapper) {
        return new DefaultDescriptionHint();
    }

    /**
     * Backs applyStyle, setLabel, bindPlaceHolder and onReset, so every description-entry event
     * goes to the same kind of helper.
     */
    protected ServiceRequestEditor<SR> createEntryHandler() {
        return new BaseDescriptionHint<>();
    }

    /**
     * Backs bindField, bindFooter and applyBinding.
     */
    protected FieldBinding<SR> createMessageRenderer() {
        return new FieldBinderImpl<>();
    }

    protected ExtraRequirementsSource<SR> createListener() {
        return new OptionalCommentsSetup<>();
    }

    /**
     * Ordered measurers consulted by measure. The default list is empty, which makes measure
     * return 311 without calling anything.
     */
    protected List<ItemMeasurer<SR>> getSteps(RequestWrapper<SR> request) {
        return new ArrayList<>(0);
    }

    protected ItemValueBinder<SR> createPreviewer() {
        return new HiddenTextPairStep<>();
    }

    protected ViewAttacher<SR> createImageLoader() {
        return new ShowViewStep<>();
    }

    /**
     * Backs hideView and resetView, which hide and show the same TextView.
     */
    protected TextViewUpdater createLabelRenderer() {
        return new ServiceDateLabels();
    }

    protected EligibilityChecker<SR> createFilter() {
        return new NonApplicablePicker<>();
    }

    @Override
    public boolean isMatch(String itemType, RequestData requestData) {
        return createFieldRenderer().matchesOption(itemType, requestData);
    }

    @Override
    public int getLengthOf(String itemType) {
        return createFieldRenderer().indexOfOption(itemType);
    }

    @Override
    public void hideView(TextView view) {
        createLabelRenderer().hideText(view);
    }

    @Override
    public void resetView(TextView textView) {
        createLabelRenderer().showText(textView);
    }

    @Override
    public void bindField(TextView view, RequestData requestData) {
        createMessageRenderer().bindLabel(view, requestData);
    }

    @Override
    public void bindValue(TextView view, ServiceSchedule schedule) {
        createCheckHandler().showSchedule(view, schedule);
    }

    @Override
    public void bindFooter(TextView view, View container, AccountDetails details) {
        createMessageRenderer().bindOptionalText(view, container, details);
    }

    /**
     * createRepository is the one abstract factory; it is called afresh for bindModel,
     * bindSubject, getFieldErrors, isEnabledFor, isSupported, onAttached, onDetached, getIconStyle
     * and prepare.
     */
    @Override
    public void bindModel(RequestWrapper<SR> wrapper, ServiceRequestItems items) {
        createRepository().onStepCompleted(wrapper, items);
    }

    /**
     * Removes one photo from the wrapper's photo list; with no list stored the call does nothing.
     * ArrayList.remove matches by equals and drops only the first match, so a photo added twice
     * needs two removals. The cast expects an ArrayList under the Photo key, as applyBehavior
     * stores; any other type throws ClassCastException.
     */
    @Override
    public void applyMask(RequestWrapper<SR> wrapper, FileUri mask) {
        ArrayList<Object> photos = (ArrayList<Object>) wrapper.getArgument("org.myla311.extras.Photo");
        if (photos == null)
            return;
        photos.remove(mask);
        // Example: with photos [a, b], removing a leaves [b] and changes no flag; removing b then
        // empties the list, clears photosAdded, and sets has-image to N only when the video list
        // is absent or empty.
        if (photos.isEmpty()) {
            // The shared image flag is cleared only when no videos are still attached, because the
            // video path writes the same field.
            ArrayList<Object> videos = (ArrayList<Object>) wrapper.getArgument("org.myla311.extras.Video");
            if (videos == null || videos.isEmpty())
                wrapper.getServiceRequest().setHasImage("N");
            wrapper.setPhotosAdded(false);
        }
    }

    /**
     * Removes one document by equals; an absent list means no-op. Documents never touch has-image,
     * so emptying the list only clears documentsAdded.
     */
    @Override
    public void applyRule(RequestWrapper<SR> wrapper, PlainUri rule) {
        ArrayList<Object> documents = (ArrayList<Object>) wrapper.getArgument("org.myla311.extras.Document");
        if (documents == null)
            return;
        documents.remove(rule);
        if (documents.isEmpty()) {
            wrapper.setDocumentsAdded(false);
        }
    }

    /**
     * Counterpart of applyMask for videos: drops the first equal entry and, once the list is
     * empty, clears videosAdded.
     */
    @Override
    public void applyOption(RequestWrapper<SR> wrapper, StoredFileUri option) {
        ArrayList<Object> videos = (ArrayList<Object>) wrapper.getArgument("org.myla311.extras.Video");
        if (videos == null)
            return;
        videos.remove(option);
        if (videos.isEmpty()) {
            // Videos share setHasImage with photos; emptying the video list sets it to "N"
            // only when no photos remain.
            ArrayList<Object> photos = (ArrayList<Object>) wrapper.getArgument("org.myla311.extras.Photo");
            if (photos == null || photos.isEmpty())
                wrapper.getServiceRequest().setHasImage("N");
            wrapper.setVideosAdded(false);
        }
    }

    /**
     * Appends a video, creating a list on first use, and sets has-image to Y and videosAdded to
     * true on every add, whatever the photo list holds. Duplicates are not checked, so the same
     * uri added twice appears twice.
     */
    @Override
    public void applyAction(RequestWrapper<SR> wrapper, StoredFileUri action) {
        ArrayList<Object> videos = (ArrayList<Object>) wrapper.getArgument("org.myla311.extras.Video");
        if (videos == null) {
            videos = new ArrayList<>(1);
        }
        videos.add(action);
        // Needed for a list created just above, which would otherwise never be kept on the
        // wrapper.
        wrapper.putArgument("org.myla311.extras.Video", videos);
        wrapper.getServiceRequest().setHasImage("Y");
        wrapper.setVideosAdded(true);
    }

    @Override
    public void applyValue(RequestWrapper<SR> wrapper, ServiceSchedule value) {
        createCheckHandler().applySchedule(wrapper, value);
    }

    @Override
    public void applyStyle(RequestWrapper<SR> wrapper, ServiceRequestNote note) {
        createEntryHandler().onValidationError(wrapper, note);
    }

    @Override
    public void applyLayout(RequestWrapper<SR> wrapper, TextView textView, ValueChangeListener listener) {
        createOptionHandler().bindTextView(wrapper, textView, listener);
    }

    @Override
    public void applyBinding(RequestWrapper<SR> wrapper, AccountDetails details) {
        createMessageRenderer().saveAnswer(wrapper, details);
    }

    /**
     * Stores the submitted request number in the wrapper under the SubmittedSR key; no helper is
     * involved.
     */
    @Override
    public void applyFormat(RequestWrapper<SR> wrapper, ServiceRequestNumber number) {
        wrapper.putArgument("org.myla311.extras.SubmittedSR", number);
    }

    @Override
    public boolean isRequired(RequestWrapper<SR> wrapper) {
        return createDataSource().isAvailable(wrapper);
    }

    /**
     * Each reporter call builds a new BslRequirementRulesFactory around this flow, letting it call
     * back into the presenter; overriding createBaseFlow changes reporter handling, onEnter and
     * onExit together.
     */
    @Override
    public boolean isReporterValid(final RequestWrapper<SR> request, final ReporterInfo reporter) {
        return createBaseFlow().isReporterValid(request, reporter);
    }

    @Override
    public void bindReporter(TextView textView, ReporterInfo info) {
        createBaseFlow().bindReporter(textView, info);
    }

    @Override
    public ReporterInfo getReporter() {
        return createBaseFlow().getReporter();
    }

    @Override
    public ReporterInfo loadReporter(RequestWrapper<SR> wrapper) {
        return createBaseFlow().loadReporter(wrapper);
    }

    @Override
    public ReporterInfo.ReporterType getReporterType(ReporterInfo info) {
        return createBaseFlow().getReporterType(info);
    }

    @Override
    public void setReporter(RequestWrapper<SR> wrapper, ReporterInfo info) {
        createBaseFlow().setReporter(wrapper, info);
    }

    /**
     * Writes the unit number straight onto the service request, bypassing every helper.
     */
    @Override
    public void setValue(RequestWrapper<SR> wrapper, String value) {
        wrapper.getServiceRequest().setSrUnitNumber(value);
    }

    @Override
    public boolean validateInput(Context context, RequestWrapper<SR> request, EditText editor) {
        return createAddressValidator().validate(context, request, editor);
    }

    /**
     * Only marks the wrapper as canceled.
     */
    @Override
    public void onSubmit(RequestWrapper<SR> wrapper) {
        wrapper.setCanceled(true);
    }

    @Override
    public LocationRequirements getLocationRequirements(RequestWrapper<SR> wrapper) {
        return createSelector().getLocationRequirements(wrapper);
    }

    @Override
    public FieldRequirements getRequirements(RequestWrapper<SR> wrapper) {
        return createValidator().getRequirements(wrapper);
    }

    @Override
    public PhotoRequirements getPhotoRequirements(RequestWrapper<SR> wrapper) {
        return createDocumentHandler().getPhotoRequirements(wrapper);
    }

    @Override
    public final UnitNumberRequirements getUnitNumberRequirements(RequestWrapper<SR> wrapper) {
        return createSubmitHandler().getUnitNumberRequirements(wrapper);
    }

    @Override
    public CcbRequirements getCcbRequirements(RequestWrapper<SR> wrapper) {
        return createSummaryRenderer().getCcbRequirements(wrapper);
    }

    @Override
    public final DuplicateSearchRequirements getDuplicateSearchRequirements(RequestWrapper<SR> wrapper) {
        return createStateManager().getDuplicateSearchRequirements(wrapper);
    }

    /**
     * Unlike the other requirement getters, also hands the wrapper to its factory, so a subclass
     * can choose the Accela source per request.
     */
    @Override
    public AccelaRequirements getAccelaRequirements(RequestWrapper<SR> wrapper) {
        return createFlowRenderer(wrapper).getAccelaRequirements(wrapper);
    }

    @Override
    public SchedulingRequirements getSchedulingRequirements(RequestWrapper<SR> wrapper) {
        return createPinHandler().getSchedulingRequirements(wrapper);
    }

    @Override
    public PremiseTypeRequirements getPremiseTypeRequirements(RequestWrapper<SR> wrapper) {
        return createVideoHandler().getPremiseTypeRequirements(wrapper);
    }

    @Override
    public ClearCacheRequirements getClearCacheRequirements(RequestWrapper<SR> wrapper) {
        return createOptionProvider().getClearCacheRequirements(wrapper);
    }

    /**
     * Final; the default PassthroughSelector is built around this flow, so dispatch can route back
     * into its methods.
     */
    @Override
    public final void dispatchAction(org.dalrovio.myla311.model2.ServiceRequest2 serviceRequestInfo, lib.support.ui.core.SubDrawerSupport action, ServiceRequestCallbacks<SR> callbacks) {
        createEditFlow().dispatch(serviceRequestInfo, action, callbacks);
    }

    /**
     * Asks each measurer from getSteps in order and returns the first result other than 311. 311
     * comes back only when the list is empty or every measurer returns it. Example: results 311,
     * 7, 9 give 7, and the third measurer is never called.
     */
    @Override
    public int measure(final RequestWrapper<SR> request, RequestData requestData) {
        for (final ItemMeasurer<SR> measurer : getSteps(request)) {
            final int step = measurer.measure(request, requestData);
            if (step != 311) {
                return step;
            }
        }
        return 311;
    }

    @Override
    public RequestRequirements getExtraRequirements(RequestWrapper<SR> wrapper) {
        return createListener().getExtraRequirements(wrapper);
    }

    @Override
    public boolean isVisible(RequestWrapper<SR> wrapper) {
        return createDescriptionHandler().isAvailable(wrapper);
    }

    /**
     * Returns the filter's isEligible answer unchanged.
     */
    @Override
    public boolean isHidden(RequestWrapper<SR> wrapper) {
        return createFilter().isEligible(wrapper);
    }

    @Override
    public final DocumentRequirements getDocumentRequirements(RequestWrapper<SR> wrapper) {
        return createTransition().getDocumentRequirements(wrapper);
    }

    @Override
    public VideoRequirements getVideoRequirements(RequestWrapper<SR> wrapper) {
        return createExpandHandler().getVideoRequirements(wrapper);
    }

    /**
     * Document views are attached by the same factory that supplies document requirements.
     */
    @Override
    public void attachMenu(RequestWrapper<SR> wrapper, View view, DocumentAttachmentController controller) {
        createTransition().attachDocumentView(wrapper, view, controller);
    }

    /**
     * createFormatter backs detachFrom, getName and bindDetails.
     */
    @Override
    public void detachFrom(View view, TextView textView, ServiceRequest2 serviceRequest) {
        createFormatter().decorateHeader(view, textView, serviceRequest);
    }

    @Override
    public void bindView(RequestWrapper<SR> wrapper, View view) {
        createDataSource().attachDetailsView(wrapper, view);
    }

    /**
     * Forwards to the description renderer, which takes the view, label and request but no
     * wrapper.
     */
    @Override
    public void attachHeader(View view, TextView submitLabel, ServiceRequest2 listener) {
        createDescriptionRenderer().bindItemView(view, submitLabel, listener);
    }

    @Override
    public void attachPhotos(RequestWrapper<SR> wrapper, View view, PhotoAttachmentController controller) {
        createDocumentHandler().render(wrapper, view, controller);
    }

    @Override
    public void bindSubject(TextView textView, SR subject) {
        createRepository().bindItem(textView, subject);
    }

    @Override
    public void bindLabels(ServiceRequest2 serviceRequest, TextView textView, TextView valueView) {
        createPreviewer().bindValues(serviceRequest, textView, valueView);
    }

    @Override
    public void setHint(RequestWrapper<SR> wrapper, String name) {
        createFieldRenderer().setSearchText(wrapper, name);
    }

    @Override
    public HashSet<ItemOption> getFieldErrors(SR subject) {
        return createRepository().getItems(subject);
    }

    @Override
    public DetailsRequirements getDetailsRequirements(RequestWrapper<SR> wrapper) {
        return createDataSource().getDetailsRequirements(wrapper);
    }

    @Override
    public boolean isEnabledFor(SR subject) {
        return createRepository().isEnabled(subject);
    }

    @Override
    public boolean isVisibleFor(SR subject) {
        return createSearchHandler().isActionAvailable(subject);
    }

    @Override
    public boolean isSupported(SR subject) {
        return createRepository().isSelectable(subject);
    }

    @Override
    public boolean isRequiredFor(SR subject) {
        return createMessageFormatter().isSubmitEnabled(subject);
    }

    @Override
    public void onAttached(SR subject) {
        createRepository().onItemDeselected(subject);
    }

    @Override
    public void onDetached(SR subject) {
        createRepository().onItemSelected(subject);
    }

    @Override
    public lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<SR> wrapper) {
        return createRepository().getIconStyle(wrapper);
    }

    /**
     * getRenderer, getDataSource and getListSource each return a per-subject adapter or list item
     * built by their factory.
     */
    @Override
    public ListAdapter2<SR, ?> getRenderer(SR subject) {
        return createSearchHandler().getActionStep(subject);
    }

    @Override
    public DuplicateDetailsItem<SR, ?> getDataSource(SR subject) {
        return createMessageFormatter().getFormStep(subject);
    }

    @Override
    public ListItemDelegate<SR> getListSource(SR subject) {
        return createMessageFormatter().getStepHandler(subject);
    }

    /**
     * Appends a document, creating a list of initial capacity 3 when none is stored, stores it
     * back and sets documentsAdded. Has-image is left alone, since documents do not count as
     * images; applyRule is the reverse.
     */
    @Override
    public void applyConstraint(RequestWrapper<SR> wrapper, PlainUri uri) {
        ArrayList<Object> documents = (ArrayList<Object>) wrapper.getArgument("org.myla311.extras.Document");
        if (documents == null) {
            documents = new ArrayList<>(3);
        }
        documents.add(uri);
        wrapper.putArgument("org.myla311.extras.Document", documents);
        wrapper.setDocumentsAdded(true);
    }

    /**
     * Builds the department handler from the wrapper first, then lets the display adapter bind it
     * to the view with the callback.
     */
    @Override
    public void attachAction(RequestWrapper<SR> wrapper, View view, TextCallback callback) {
        createDisplayAdapter().bind(createHandler(wrapper), view, callback);
    }

    @Override
    public void setLabel(RequestWrapper<SR> request, String label) {
        createEntryHandler().onTextChanged(request, label);
    }

    /**
     * Counterpart of applyMask: appends a photo, sets has-image to Y and photosAdded to true.
     * Because has-image is shared, adding either a photo or a video sets Y, while removing one
     * sets N only when both lists are empty.
     */
    @Override
    public void applyBehavior(RequestWrapper<SR> wrapper, FileUri behavior) {
        ArrayList<Object> photos = (ArrayList<Object>) wrapper.getArgument("org.myla311.extras.Photo");
        if (photos == null) {
            photos = new ArrayList<>(3);
        }
        photos.add(behavior);
        wrapper.putArgument("org.myla311.extras.Photo", photos);
        wrapper.getServiceRequest().setHasImage("Y");
        wrapper.setPhotosAdded(true);
    }

    /**
     * The three input callbacks each build a new collection handler for the request, so choice,
     * change and submit events do not share one handler instance.
     */
    @Override
    public void onChoiceSelected(RequestWrapper<SR> request, AddressCollection item) {
        createCollectionHandler(request).onChoiceSelected(request, item);
    }

    @Override
    public void onFieldChanged(RequestWrapper<SR> request, String text) {
        createCollectionHandler(request).onFieldChanged(request, text);
    }

    @Override
    public void onFieldSubmitted(RequestWrapper<SR> request, String value) {
        createCollectionHandler(request).onFieldSubmitted(request, value);
    }

    @Override
    public void bindPlaceHolder(RequestWrapper<SR> request, final EditText editText) {
        createEntryHandler().onEditTextReady(request, editText);
    }

    @Override
    public void onReset(RequestWrapper<SR> request) {
        createEntryHandler().onReset(request);
    }

    /**
     * Returns the field renderer's getCount value unchanged.
     */
    @Override
    public int getPriority() {
        return createFieldRenderer().getCount();
    }

    /**
     * Returns the fixed schedule-dates-not-available string resource id for every call.
     */
    @Override
    public int getMaxCount() {
        return R.string.sr_misc_error_schedule_dates_not_available;
    }

    /**
     * Returns -1 regardless of the wrapper unless a subclass overrides it.
     */
    @Override
    public int getExtraAddressInfoResId(RequestWrapper<SR> wrapper) {
        return -1;
    }

    /**
     * isEnabled and isReadOnly are fixed at false, while isEditable depends on whether the check
     * handler has a schedule.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return createCheckHandler().hasSchedule();
    }

    @Override
    public int getAddressExampleResId(RequestWrapper<SR> wrapper) {
        return R.string.sr_location_search_examples;
    }

    @Override
    public String getName() {
        return createFormatter().getLabel();
    }

    @Override
    public void attachView(View view) {
        createImageLoader().attachView(view);
    }

    /**
     * prepare starts the step through the repository, while onEnter and onExit go through the
     * reporter helper from createBaseFlow.
     */
    @Override
    public void prepare(RequestWrapper<SR> wrapper) {
        createRepository().onStepStart(wrapper);
    }

    @Override
    public void onExit(RequestWrapper<SR> wrapper) {
        createBaseFlow().onExit(wrapper);
    }

    @Override
    public void onEnter(RequestWrapper<SR> wrapper) {
        createBaseFlow().onEnter(wrapper);
    }

    @Override
    public void bindDetails(View view, TextView submitLabel, ServiceRequest2 listener) {
        createFormatter().decorateView(view, submitLabel, listener);
    }

    /**
     * The default ignores the request; subclasses can use it to pick a handler.
     */
    protected InputListener<SR> createCollectionHandler(RequestWrapper<SR> request) {
        return new DistrictListUpdater<>();
    }

    protected AddressEntryValidator<SR> createAddressValidator() {
        return new DefaultRequirement<>();
    }

    protected ViewRenderer createFormatter() {
        return new DeadAnimalHider();
    }

    /**
     * The default ignores the wrapper and returns a source whose requirements come from
     * AccelaNotRequiredPage.
     */
    protected AccelaRequirementsSource<SR> createFlowRenderer(RequestWrapper<SR> wrapper) {
        return new AccelaNotRequiredPage<>();
    }

    /**
     * Hands this flow to the dispatcher, so dispatchAction can call back into the presenter.
     */
    protected ActionDispatcher<SR> createEditFlow() {
        return new PassthroughSelector<>(this);
    }

    protected TextViewBinder<SR> createOptionHandler() {
        return new HiddenInfoBinder<>();
    }

    protected ReporterAccess<SR> createBaseFlow() {
        return new BslRequirementRulesFactory<>(this);
    }

    /**
     * The only factory a subclass must implement. It runs on every repository-backed call, so an
     * implementation that creates a new object each time keeps no state across those calls.
     */
    protected abstract StepCallbacks<SR> createRepository();
}
