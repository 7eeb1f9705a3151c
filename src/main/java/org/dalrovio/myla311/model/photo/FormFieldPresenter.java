/*
 * Declares the full contract of one request-form field presenter. It binds values, text and
 * attachments into Android views. It answers, per request state, which inputs, photos, documents,
 * location, scheduling and similar data the request needs. It also reacts to lifecycle and input
 * events. Most methods take the RequestWrapper for the request being built, so answers can vary
 * with that state. Many signatures repeat those of the smaller interfaces in this package, such as
 * ReporterAccess, FieldRenderer, InputListener, HintProvider and the requirement providers, so one
 * class can implement them together with one method per signature.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashSet;

import lib.support.ui.core.NavigationItem;
import lib.support.ui.core.SubDrawerSupport;
import lib.support.ui.core.ToolbarTitleSupport;


import org.dalrovio.myla311.model.AddressInfo;
import org.dalrovio.myla311.model.ServiceRequestNumber;
import org.dalrovio.myla311.model3.ItemOption;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsItem;
import org.dalrovio.myla311.ui.fragment.DocumentAttachmentController;
import org.dalrovio.myla311.ui.fragment.PhotoAttachmentController;
import org.dalrovio.myla311.details.adapter.ListAdapter2;
import org.dalrovio.myla311.ui.adapter.ListItemDelegate;

public interface FormFieldPresenter<SR extends ServiceRequest2> {
	/**
	 * Each apply method receives the request state and one value of a specific type. Several share
	 * a type: a file URI goes to applyBehavior and applyMask, a plain URI to applyConstraint and
	 * applyRule, and a stored file URI to applyAction and applyOption. The method name, not the
	 * argument type, selects the behavior.
	 */
	void applyBehavior(RequestWrapper<SR> state, FileUri attr);
	void applyBinding(RequestWrapper<SR> state, AccountDetails details);
	void applyConstraint(RequestWrapper<SR> state, PlainUri attr);
	void applyFormat(RequestWrapper<SR> state, ServiceRequestNumber sr);
	void applyAction(RequestWrapper<SR> state, StoredFileUri attr);
	void applyLayout(RequestWrapper<SR> state,
					 TextView parent, ValueChangeListener target);
	void applyMask(RequestWrapper<SR> state, FileUri attr);
	void applyOption(RequestWrapper<SR> state, StoredFileUri attr);
	void applyRule(RequestWrapper<SR> state, PlainUri attr);
	void applyStyle(RequestWrapper<SR> state, ServiceRequestNote note);
	void applyValue(RequestWrapper<SR> state, ServiceSchedule schedule);
	/**
	 * The attach methods link a view to the request state and to a callback or controller;
	 * attachMenu takes the document controller and attachPhotos the photo controller.
	 */
	void attachAction(RequestWrapper<SR> state, View view, TextCallback action);
	void attachMenu(RequestWrapper<SR> state, View view, DocumentAttachmentController controller);
	void attachPhotos(RequestWrapper<SR> state, View view, PhotoAttachmentController controller);
	void bindView(RequestWrapper<SR> state, View view);
	/**
	 * Takes only the view, with no state; this is the same signature that ClickBinder implements
	 * by calling handleClick.
	 */
	void attachView(View view);

	void bindEditor(RequestWrapper<SR> state, EditText editText);
	void bindField(TextView textView, RequestData data);
	void bindFooter(TextView appBar, View titleView, AccountDetails details);
	/**
	 * detachFrom, attachHeader and bindDetails take the same three parameters and no request
	 * state, and accept any ServiceRequest2 rather than only SR.
	 */
	void detachFrom(View view, TextView textView, ServiceRequest2 sr);
	void attachHeader(View view, TextView textView, ServiceRequest2 sr);
	void bindDetails(View view, TextView textView, ServiceRequest2 sr);

	void bindInput(RequestWrapper<SR> state, EditText editText);
	/**
	 * bindLabels accepts any ServiceRequest2, while bindSubject takes the SR type parameter and so
	 * accepts only the request type this presenter is bound to.
	 */
	void bindLabels(ServiceRequest2 sr, TextView nameView, TextView subjectView);
	void bindReporter(TextView textView, ReporterInfo info);
	void bindSubject(TextView textView, SR sr);
	void bindTitle(RequestWrapper<SR> state, TextView appBar);
	void bindValue(TextView textView, ServiceSchedule schedule);

	SR getSubject();
	String getName();

	/**
	 * The int methods split into those that need the request state (the address resource getters,
	 * getMinLength and measure) and those that do not (getLengthOf, getMaxCount and getPriority).
	 */
	int getLengthOf(String text);
	int getMaxCount();
	int getExtraAddressInfoResId(RequestWrapper<SR> state);
	int getMinLength(RequestWrapper<SR> state, Context context);
	int getAddressExampleResId(RequestWrapper<SR> state);
	int getPriority();
	int measure(RequestWrapper<SR> state, RequestData data);

	/**
	 * Each requirement getter takes the request state, so its result may differ from one state to
	 * the next. getRequirements returns the FieldRequirements contact flags. The abstract builder
	 * classes in this package supply the photo, premise type, Accela, CCB and scheduling getters.
	 */
	SchedulingRequirements getSchedulingRequirements(RequestWrapper<SR> state);
	DetailsRequirements getDetailsRequirements(RequestWrapper<SR> state);
	/**
	 * The result is a HashSet, so each ItemOption appears at most once.
	 */
	HashSet<ItemOption> getFieldErrors(SR sr);
	VideoRequirements getVideoRequirements(RequestWrapper<SR> state);
	DuplicateSearchRequirements getDuplicateSearchRequirements(RequestWrapper<SR> state);
	CcbRequirements getCcbRequirements(RequestWrapper<SR> state);
	DocumentRequirements getDocumentRequirements(RequestWrapper<SR> state);
	ClearCacheRequirements getClearCacheRequirements(RequestWrapper<SR> state);
	AccelaRequirements getAccelaRequirements(RequestWrapper<SR> state);
	PhotoRequirements getPhotoRequirements(RequestWrapper<SR> state);
	LocationRequirements getLocationRequirements(RequestWrapper<SR> state);
	PremiseTypeRequirements getPremiseTypeRequirements(RequestWrapper<SR> state);
	FieldRequirements getRequirements(RequestWrapper<SR> state);
	UnitNumberRequirements getUnitNumberRequirements(RequestWrapper<SR> state);
	RequestRequirements getExtraRequirements(RequestWrapper<SR> state);
	/**
	 * getReporter takes no state while loadReporter takes one; getReporterType reads the type from
	 * a given ReporterInfo, whose own type setter is package-private.
	 */
	ReporterInfo getReporter();
	ReporterInfo loadReporter(RequestWrapper<SR> state);
	ReporterInfo.ReporterType getReporterType(ReporterInfo info);

	CharSequence getDescription(Context context);
	CharSequence getHint(Context context, RequestWrapper<SR> state);
	CharSequence getLabelFor(Context context, SR sr);
	CharSequence getMessage(RequestWrapper<SR> state, Context context, TextCallback action);
	CharSequence getPlaceholder(Context context);

	CharSequence getSummary(RequestWrapper<SR> state, Context context);

	CharSequence getTitle(Context context);

	/**
	 * These three return per-request list components; the wildcard leaves their second type
	 * parameter open to the implementation.
	 */
	DuplicateDetailsItem<SR, ?> getDataSource(SR sr);
	ListAdapter2<SR, ?> getRenderer(SR sr);
	ListItemDelegate<SR> getListSource(SR sr);

	/**
	 * The flags without arguments describe the presenter as a whole; the others answer for one
	 * request state, for one SR, or, in isMatch, for a text against request data.
	 */
	boolean isEditable();
	boolean isEnabled();
	boolean isEnabledFor(SR sr);
	boolean isHidden(RequestWrapper<SR> state);
	boolean isMatch(String text, RequestData data);
	boolean isReadOnly();
	boolean isRequired(RequestWrapper<SR> state);
	boolean isSupported(SR sr);
	boolean isVisible(RequestWrapper<SR> state);
	boolean isVisibleFor(SR sr);
	boolean isRequiredFor(SR sr);
	boolean isReporterValid(RequestWrapper<SR> state, ReporterInfo reporter);

	/**
	 * Same parameters as ActionDispatcher.dispatch under another name; record is the model2
	 * ServiceRequest2, not the type that bounds SR.
	 */
	void dispatchAction(org.dalrovio.myla311.model2.ServiceRequest2 record,
						SubDrawerSupport action,
						ServiceRequestCallbacks<SR> target);

	void hideView(TextView textView);
	/**
	 * onAttached and onDetached take the SR itself, while onEnter, onExit, onSubmit, onReset and
	 * prepare take the wrapper around it.
	 */
	void onAttached(SR sr);
	void onDetached(SR sr);
	void onEnter(RequestWrapper<SR> state);
	void onExit(RequestWrapper<SR> state);
	void onFieldChanged(RequestWrapper<SR> state, String text);
	void onFieldSubmitted(RequestWrapper<SR> state, String text);
	void bindModel(RequestWrapper<SR> state, ServiceRequestItems model);
	void onChoiceSelected(RequestWrapper<SR> state, AddressCollection choice);
	void onSubmit(RequestWrapper<SR> state);
	void onReset(RequestWrapper<SR> state);
	void prepare(RequestWrapper<SR> state);
	void refresh(RequestWrapper<SR> state, TextView textView);
	void renderField(RequestWrapper<SR> state, RequestData data);
	void renderFooter(RequestWrapper<SR> state,LadwpAccountHolder holder);
	void renderHeader(RequestWrapper<SR> state, PreviousLocation previous);
	void renderText(TextView textView, AddressInfo info);
	void setHint(RequestWrapper<SR> state, String input);
	void setLabel(RequestWrapper<SR> state, String input);
	void setReporter(RequestWrapper<SR> state, ReporterInfo info);
	void setValue(RequestWrapper<SR> state, String message);
	void applyConfig(RequestWrapper<SR> state, ToolbarTitleSupport brand);
	NavigationItem getIconStyle(RequestWrapper<SR> state);

	/**
	 * The only boolean check that also needs a Context and the edited view along with the state.
	 */
	boolean validateInput(Context context, RequestWrapper<SR> state, EditText editText);

	void bindPlaceHolder(RequestWrapper<SR> state, EditText editText);

	void resetView(TextView appbar);

	/**
	 * getFormat and getIconStyle share a signature, each returning a NavigationItem for a state;
	 * TextFieldBase answers getIconStyle with a fixed item whatever the state.
	 */
	NavigationItem getFormat(RequestWrapper<SR> state);
}
