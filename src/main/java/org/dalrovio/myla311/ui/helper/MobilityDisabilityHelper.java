/*
 * Drives the sidewalk access form. A spinner of person types from SidewalkMobilityDisabilityDao
 * decides which sub-helper is built and attached inside the layout's container, and that
 * sub-helper supplies its own fields. Done logs an analytics event. It then shows
 * SidewalkRepairErrorDialog if no person type is chosen, and otherwise calls canSkipValidation on
 * the sub-helper. Any activity result leads to submitRequest, which builds one
 * SidewalkAccessDetails, lets the sub-helper fill it, sets the department to BOE and hands the
 * list to itemListener before signalling completion. Saved state holds the spinner position plus
 * whatever the sub-helper saves into the same Bundle.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.dao.SidewalkMobilityDisabilityDao;
import org.dalrovio.myla311.model2.CodeItemWithIdField;
import org.dalrovio.myla311.servicerequest.Department;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.complaints.SidewalkAccessList;
import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.dialog.SidewalkAccessInfoDialog;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class MobilityDisabilityHelper extends ViewHelperBase implements SidewalkRepairErrorDialog.SidewalkRepairListener {

    private SpinnerTextView spinnerMobilityDisability;

    /**
     * The container the active sub-helper attaches its view to.
     */
    private ViewGroup viewGroup;
    /**
     * Null until a person type is selected and replaced on each selection, so only the latest
     * sub-helper saves, restores or fills the submitted details.
     */
    private DetailsItemCallbacksB itemHelper;

    public MobilityDisabilityHelper(Fragment fragment, RequestWrapper<SidewalkRequest> wrapper, FormFieldPresenter<SidewalkRequest> presenter) {
        super(fragment, wrapper, presenter);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.helper_sidewalk_access_request, container, false);
    }

    @Override
    protected void bindViews(View view) {
        viewGroup = (ViewGroup) view.findViewById(R.id.container);

        TextView textServiceRequestDetails = view.findViewById(R.id.textServiceRequestDetails);
        // Without LinkMovementMethod the clickable span in this text would not receive taps.
        textServiceRequestDetails.setMovementMethod(LinkMovementMethod.getInstance());
        textServiceRequestDetails.setText(buildRequestText());

        spinnerMobilityDisability = (SpinnerTextView) view.findViewById(R.id.spinnerPersonType);
        spinnerMobilityDisability.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerMobilityDisability);

                CodeItemWithIdField item = (CodeItemWithIdField) adapter.getItem(position);

                onPersonTypeSelected(item);
            }
        });

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(v);

                onDoneClicked();
            }
        });

        populatePersonTypes();
    }

    private void submitRequest() {
        SidewalkAccessDetails sad = new SidewalkAccessDetails();

        sad.setType("Sidewalk Access");
        // Casts the spinner's selected item and takes its item id, so this step assumes a person
        // type has been chosen.
        sad.setMobilityDisability(((CodeItemWithIdField)spinnerMobilityDisability.getSelectedItem()).getItemId());

        // the person-type helper adds its own fields to this model
        itemHelper.saveDetails(sad);
        // The model holds a list, but this method always puts exactly one entry in it.
        List<SidewalkAccessDetails> sadList = new ArrayList<>();
        sadList.add(sad);

        SidewalkAccessList accessList = new SidewalkAccessList();
        accessList.setSidewalkAccessItems(sadList);

        // The department is set on the shared request before bindModel, so the bound request
        // already carries it.
        dataSource.getServiceRequestType().setDepartment(Department.BOE);
        itemListener.bindModel(dataSource, accessList);

        // Completion is reported only after the model is bound, and is skipped when getModel
        // returns null.
        OnCompleteListener listener = getModel();
        if(listener != null) {
            listener.onComplete();
        }
    }

    private DetailsItemCallbacksB createItemHelper(String itemId) {
        DetailsItemCallbacksB helper = null;

        // Item ids from the DAO are compared as exact strings; any id not listed here throws
        // IllegalStateException, so a new person type in the data needs its own case.
        switch (itemId) {
            case "I am requesting on behalf of s":
                helper = new SidewalkAccessPersonDetails(fragment, dataSource, itemListener);
                break;
            case "Neither":
                helper = new AnimalServiceLauncher(fragment, dataSource, itemListener);
                break;
            case "I am a person with a Mobility":
                helper = new SidewalkAccessDetailsFragmentHelper(fragment, dataSource, itemListener);
                break;
            default:
                throw new IllegalStateException("Helper not found for " + itemId);
        }

        return helper;
    }

    private Spannable buildRequestText() {
        int length;
        String text1 = getString(R.string.sr_details_sidewalk_access_request_text_service_request_details_part1);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text1);

        // Worked example: if part one has 10 characters and part two has 25, the span set below
        // covers characters 10 to 35, which is exactly part two.
        length = text1.length();
        spannable.append(getString(R.string.sr_details_sidewalk_access_request_text_service_request_details_part2));
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SidewalkAccessInfoDialog dialog = new SidewalkAccessInfoDialog(getString(R.string.sr_details_sidewalk_access_request_info_dialog_mobility_disability_info));
                dialog.show(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                // The link is drawn underlined and in white, replacing the colour set by super.
                ds.setUnderlineText(true);

                int color = ContextCompat.getColor(getActivity(), android.R.color.white);
                ds.setColor(color);
            }
        }, length, spannable.length(), Spanned.SPAN_POINT_MARK);

        // Appended after the span is set; SPAN_POINT_MARK is exclusive at both ends, so part three
        // stays outside the link.
        spannable.append(getString(R.string.sr_details_sidewalk_access_request_text_service_request_details_part3));
        return spannable;
    }

    private void onDoneClicked() {
        // The event fires on every tap, before validation and whether or not validation passes.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        validateAndProceed();
    }

    private void onPersonTypeSelected(CodeItemWithIdField item) {
        // A fresh sub-helper is created on every selection, even when the same type is picked
        // again.
        itemHelper = createItemHelper(item.getItemId());

        if(itemHelper != null) {
            itemHelper.attachView(getActivity().getLayoutInflater(), viewGroup);
            itemHelper.setListener(this);
        }
    }

    private void populatePersonTypes() {
        SidewalkMobilityDisabilityDao dao = new SidewalkMobilityDisabilityDao();

        List<CodeItemWithIdField> items = dao.findAll();

        ArrayAdapter<CodeItemWithIdField> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerMobilityDisability.setAdapter(adapter);
    }

    private void validateAndProceed() {
        if(spinnerMobilityDisability.getSelectedItemPosition() == -1) {
            // The dialog receives the request wrapper so it can choose its message by request
            // type, and receives this helper so that Cancel reaches onCancel below.
            SidewalkRepairErrorDialog dialog = new SidewalkRepairErrorDialog(dataSource);
            dialog.setCallbackListener(MobilityDisabilityHelper.this);
            dialog.show(getActivity());
            return;
        }

        // Once a person type is chosen, the decision to go on is left to the sub-helper.
        itemHelper.canSkipValidation();
    }

    @Override
    public void onReviewEligibility() {

    }

    @Override
    public void saveState(Bundle outState) {
        // -1 is stored when nothing is selected, and restoreState treats it as nothing to restore.
        outState.putInt("SPINNER_PERSON_TYPE", spinnerMobilityDisability.getSelectedItemPosition());

        if(itemHelper != null) {
            itemHelper.saveState(outState);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            return;
        }

        // A bundle without this key yields 0, which restores the first person type.
        final int pos = savedInstanceState.getInt("SPINNER_PERSON_TYPE");
        if(pos == -1) {
            return;
        }

        spinnerMobilityDisability.setSelectedItemPosition(pos);

        // The sub-helper is rebuilt from the restored selection and attached before its own
        // restoreState runs against the same bundle.
        onPersonTypeSelected((CodeItemWithIdField) spinnerMobilityDisability.getSelectedItem());

        if(itemHelper != null) {
            itemHelper.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Submits on every result, whatever requestCode and resultCode hold.
        submitRequest();
    }

    @Override
    public void loadFromModel(SidewalkAccessDetails item) {

        CodeItemWithIdField matchItem = spinnerMobilityDisability.selectMatchingItem(item.getMobilityDisability(), new ItemMatcher<CodeItemWithIdField, String>() {
            @Override
            public boolean matches(CodeItemWithIdField item, String matcherObj) {
                return item.getItemId().equals(matcherObj);
            }
        });

        // The sub-helper is created from the matched item before loadDetails, so it can then fill
        // its own fields from the same model.
        onPersonTypeSelected(matchItem);

        if(itemHelper != null) {
            itemHelper.loadDetails(item);
        }
    }

    @Override
    public void loadFromOtherModel(SidewalkRepairDetails item) {

    }

    @Override
    public void onCancel() {
        // Cancel from the error dialog is passed up to the listener from getCallBackListener, when
        // one is set.
        SidewalkRepairErrorDialog.SidewalkRepairListener listener = this.getCallBackListener();

        if(listener != null) {
            listener.onCancel();
        }
    }
}
