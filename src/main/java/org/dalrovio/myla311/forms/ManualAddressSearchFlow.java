/*
 * Configures the barking-dog nuisance request flow on BaseServiceRequestFlow by overriding its
 * factory methods, each of which returns a new component for one concern: address validation, the
 * input hint, duplicate handling, requirements, extra steps, documents and photos. Address entry
 * is presented without intersections, because the address example, the input hint and the title
 * all use the "without intersection" string resources. getSubject returns a new, empty
 * NuisanceBarkingDogsRequest on every call. The class keeps no fields, so its overrides can be
 * called in any order and any number of times.
 */
package org.dalrovio.myla311.forms;

import android.widget.EditText;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.AddressEntryValidator;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DocumentRequirementsSource;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.PhotoRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.ServiceRequestEditor;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.requestdetails.BarkingDogsDetails;
import org.dalrovio.myla311.t.m.i.requesthints.BaseDescriptionHint;
import org.dalrovio.myla311.t.m.i.requirement2.DocumentsLabelRequirement;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.TreeDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.NuisanceBarkingDogsHint;
import org.dalrovio.myla311.model.photo.section.PhotosLabelStep;
import org.dalrovio.myla311.t.m.i.requirementrules.ContactInfoRequirementRules;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.t.m.i.requirement.PhotoOrDocumentRequirement;
import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;

public class ManualAddressSearchFlow extends BaseServiceRequestFlow<NuisanceBarkingDogsRequest> {
    @Override
    public NuisanceBarkingDogsRequest getSubject() {
        return new NuisanceBarkingDogsRequest();
    }

    /**
     * Returns true unconditionally, so nothing in this class ever switches the flow off.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Ignores the wrapper argument and always returns the resource that leaves out intersections,
     * which matches the hint that bindInput sets.
     */
    @Override
    public int getAddressExampleResId(RequestWrapper<NuisanceBarkingDogsRequest> f) {
        return R.string.sr_location_search_examples_without_intersection;
    }

    @Override
    protected AddressEntryValidator<NuisanceBarkingDogsRequest> createAddressValidator() {
        return new PhotoOrDocumentRequirement<>();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<NuisanceBarkingDogsRequest> wrapper) {
        return new NuisanceBarkingDogsHint();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<NuisanceBarkingDogsRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<NuisanceBarkingDogsRequest> createMessageFormatter() {
        return new TreeDuplicateRenderer();
    }

    /**
     * Sets only the hint of the given EditText and leaves its text and other properties as they
     * are.
     */
    @Override
    public void bindInput(RequestWrapper<NuisanceBarkingDogsRequest> f, EditText view) {
        view.setHint(R.string.sr_location_hint_manual_address_without_intersection);
    }

    /**
     * The title view gets the same string resource that bindInput uses as the input hint, so the
     * title and the hint show identical wording.
     */
    @Override
    public void bindTitle(RequestWrapper<NuisanceBarkingDogsRequest> f, TextView view) {
        view.setText(R.string.sr_location_hint_manual_address_without_intersection);
    }

    @Override
    protected RequirementsProvider<NuisanceBarkingDogsRequest> createValidator() {
        return new ContactInfoRequirementRules();
    }

    /**
     * Builds a new list on each call that holds exactly one step, a FlagValidator, so a caller
     * that changes the returned list does not affect later calls.
     */
    @Override
    protected List<ItemMeasurer<NuisanceBarkingDogsRequest>> getSteps(RequestWrapper<NuisanceBarkingDogsRequest> f) {
        List list = new ArrayList<>();
        list.add(new FlagValidator());
        return list;
    }

    @Override
    protected DocumentRequirementsSource<NuisanceBarkingDogsRequest> createTransition() {
        return new DocumentsLabelRequirement();
    }

    @Override
    protected StepCallbacks<NuisanceBarkingDogsRequest> createRepository() {
        return new BarkingDogsDetails();
    }

    @Override
    protected ServiceRequestEditor<NuisanceBarkingDogsRequest> createEntryHandler() {
        // Barking-dog requests use the plain description entry handler.
        return new BaseDescriptionHint<>();
    }

    @Override
    protected PhotoRequirementsSource<NuisanceBarkingDogsRequest> createDocumentHandler() {
        return new PhotosLabelStep<>();
    }
}
