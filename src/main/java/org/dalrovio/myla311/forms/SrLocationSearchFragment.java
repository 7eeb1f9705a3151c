/*
 * Configures the animal-complaint request flow on BaseServiceRequestFlow for AnimalComplaintsInfo
 * requests. Besides factory overrides that return new rule, hint, details and duplicate-search
 * helpers, it adds a single location step, a FlagValidator. It also customises the manual-address
 * screen, where the label, the input hint and the example text all come from the
 * without_intersection string resources. None of these methods read reqInfo, so every request of
 * this type is treated the same way.
 */
package org.dalrovio.myla311.forms;

import android.widget.EditText;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.AnimalComplaintDetails;
import org.dalrovio.myla311.sr.duplicate.ui.AnimalComplaintsDuplicateInfo;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.AnimalComplaintHint;
import org.dalrovio.myla311.t.m.i.requirementrules.BoeRequirementRules;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;

public class SrLocationSearchFragment extends BaseServiceRequestFlow<AnimalComplaintsInfo> {

    @Override
    protected RequirementsProvider<AnimalComplaintsInfo> createValidator() {
        return new BoeRequirementRules();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<AnimalComplaintsInfo> reqInfo) {
        return new AnimalComplaintHint();
    }

    @Override
    protected StepCallbacks<AnimalComplaintsInfo> createRepository() {
        return new AnimalComplaintDetails();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<AnimalComplaintsInfo> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<AnimalComplaintsInfo> createMessageFormatter() {
        return new AnimalComplaintsDuplicateInfo();
    }

    @Override
    protected List<ItemMeasurer<AnimalComplaintsInfo>> getSteps(RequestWrapper<AnimalComplaintsInfo> reqInfo) {
        // A new mutable list is built on each call and holds exactly one step. reqInfo is ignored,
        // so every request gets the same single FlagValidator.
        List<ItemMeasurer<AnimalComplaintsInfo>> mListCallBacks = new ArrayList<>();
        mListCallBacks.add(new FlagValidator());
        return mListCallBacks;
    }

    @Override
    public void bindTitle(RequestWrapper<AnimalComplaintsInfo> reqInfo, TextView country) {
        // The label and the input hint below use the same string resource, so editing that
        // resource changes both at once.
        country.setText(R.string.sr_location_hint_manual_address_without_intersection);
    }

    @Override
    public void bindInput(RequestWrapper<AnimalComplaintsInfo> reqInfo, EditText text) {
        text.setHint(R.string.sr_location_hint_manual_address_without_intersection);
    }

    @Override
    public AnimalComplaintsInfo getSubject() {
        // Each call returns a new, empty complaint request.
        return new AnimalComplaintsInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getAddressExampleResId(RequestWrapper<AnimalComplaintsInfo> reqInfo) {
        // The example text is fixed for every request, because reqInfo is not read.
        return R.string.sr_location_search_examples_without_intersection;
    }
}
