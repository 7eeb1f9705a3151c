/*
 * Sidewalk-repair problem picker: bindViews fills a spinner from the problem-type DAO and wires a
 * Done button, and choosing a type that requires extra text reveals a free-text field. Done hides
 * the keyboard and checks that a type is selected and, when required, that the text is not blank.
 * On success submit builds one SidewalkRepairDetails entry, wraps it in a SidewalkRepairList,
 * hands it to itemListener with dataSource and signals completion. Only the spinner position
 * survives saveState. Every view field is set in bindViews, which must run before the other
 * methods.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.dao.SidewalkProblemTypeDao;
import org.dalrovio.myla311.model2.CodeValueWithFlagAndId;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.complaints.SidewalkRepairList;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class SidewalkProblemRepairHelper extends ViewHelperBase {

    /**
     * Set in bindViews; its selected position is the only value this helper keeps across state
     * saves.
     */
    private SpinnerTextView spinnerSidewalkProblem;
    /**
     * Free-text field for the problem, shown when the selected type requires extra text and hidden
     * by updateOtherItemVisibility otherwise.
     */
    private EditText editOtherItem;

    public SidewalkProblemRepairHelper(Fragment fragment, RequestWrapper<SidewalkRequest> wrapper, FormFieldPresenter<SidewalkRequest> callback) {
        super(fragment, wrapper, callback);
    }

    @Override
    public void saveState(Bundle outState) {
        // Stores -1 when nothing is selected, and restoreState skips that value.
        outState.putInt("SPINNER_SIDEWALK_PROBLEM", spinnerSidewalkProblem.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;

        // Bundle.getInt yields 0 when the key is missing, so a bundle without this entry selects
        // the first problem type.
        int position = savedInstanceState.getInt("SPINNER_SIDEWALK_PROBLEM");
        if (position == -1) return;

        spinnerSidewalkProblem.setSelectedItemPosition(position);

        CodeValueWithFlagAndId selectedItem = (CodeValueWithFlagAndId) spinnerSidewalkProblem.getSelectedItem();
        // The text field is only made visible here; restoring never hides it.
        if (selectedItem.isOtherRequired()) {
            editOtherItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void loadFromOtherModel(SidewalkRepairDetails data) {
        // Selects the entry whose item id equals the stored problem code, using an exact,
        // case-sensitive equals.
        spinnerSidewalkProblem.selectMatchingItem(data.getProblem(), new ItemMatcher<CodeValueWithFlagAndId, String>() {
            @Override
            public boolean matches(CodeValueWithFlagAndId itemCodeValue, String s) {
                return itemCodeValue.getItemId().equals(s);
            }
        });

        CodeValueWithFlagAndId selectedItem = (CodeValueWithFlagAndId) spinnerSidewalkProblem.getSelectedItem();
        // The stored other-problem text is applied only when the matched type requires it;
        // otherwise the field is left as it is.
        if (selectedItem.isOtherRequired()) {
            String otherProblem = data.getOtherProblem();
            editOtherItem.setText(otherProblem);
            editOtherItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadFromModel(SidewalkAccessDetails data) {
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.helper_sidewalk_problem_repair, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        spinnerSidewalkProblem = view.findViewById(R.id.spinnerSidewalkProblem);
        editOtherItem = view.findViewById(R.id.editOtherItem);

        Button button = view.findViewById(R.id.btnDone);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(view);
                validateAndSubmit();
            }
        });

        // Problem types are loaded on every bind, and this one list feeds both the adapter and the
        // spoken descriptions.
        SidewalkProblemTypeDao dao = new SidewalkProblemTypeDao();
        final List<CodeValueWithFlagAndId> items = dao.findAll();

        ArrayAdapter<CodeValueWithFlagAndId> adapter = new ArrayAdapter<CodeValueWithFlagAndId>(getActivity(),
                R.layout.list_item_dialog_default) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View finalView = super.getView(position, convertView, parent);
                // Reads from the captured list rather than the adapter; both hold the same items
                // in the same order because addAll copies them in.
                CodeValueWithFlagAndId item = items.get(position);
                // Items without a display value keep the default spoken text.
                if (item.getItemValue() != null)
                    ViewUtils.setSpokenDescription(finalView, item.getItemValue());
                return finalView;
            }
        };
        adapter.addAll(items);
        spinnerSidewalkProblem.setAdapter(adapter);
        // Each pick updates the text field at once, so switching to a type that needs no text
        // hides the field and clears its error.
        spinnerSidewalkProblem.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int selectedPosition) {
                CodeValueWithFlagAndId item = (CodeValueWithFlagAndId) adapter.getItem(selectedPosition);
                updateOtherItemVisibility(item);
            }
        });
    }

    private void updateOtherItemVisibility(CodeValueWithFlagAndId item){
        KeyboardUtils.hideKeyboard(editOtherItem);
        if (item.isOtherRequired()) {
            editOtherItem.setVisibility(View.VISIBLE);
        } else {
            // Clearing the error before hiding keeps a stale message from showing again when the
            // field reappears.
            editOtherItem.setError(null);
            editOtherItem.setVisibility(View.GONE);
        }
    }

    private void validateAndSubmit() {
        if (validateInput()) {
            submit();
        }
    }

    private boolean validateInput() {
        int selectedPosition = spinnerSidewalkProblem.getSelectedItemPosition();
        // -1 means no type is picked; a short toast reports it and nothing is submitted.
        if (selectedPosition == -1) {
            String message = getString(R.string.sr_details_sidewalk_problem_repair_error_sidewalk_repair);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        CodeValueWithFlagAndId item = (CodeValueWithFlagAndId) spinnerSidewalkProblem.getSelectedItem();
        // Whitespace-only text counts as empty because it is trimmed first, e.g. "   " fails while
        // " crack " passes as "crack".
        if (item.isOtherRequired() && editOtherItem.getText().toString().trim().isEmpty()) {
            editOtherItem.setError(getString(R.string.sr_details_sidewalk_problem_repair_error_enter_other_text));
            editOtherItem.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Assumes a type is selected, which validateInput ensures before validateAndSubmit calls this.
     */
    public void submit() {
        CodeValueWithFlagAndId item = (CodeValueWithFlagAndId) spinnerSidewalkProblem.getSelectedItem();

        SidewalkRepairDetails sidewalkRepairDetails = new SidewalkRepairDetails();
        sidewalkRepairDetails.setProblem(item.getItemId());
        sidewalkRepairDetails.setType("Sidewalk Repair");
        // When no extra text is required the value is an empty string rather than null, and
        // leftover text in the hidden field is ignored.
        String otherProblem = item.isOtherRequired() ? editOtherItem.getText().toString().trim() : "";
        sidewalkRepairDetails.setOtherProblem(otherProblem);

        List<SidewalkRepairDetails> sidewalkRepairDetailsList = new ArrayList<>();
        // The list always holds exactly one entry, built from the current selection.
        sidewalkRepairDetailsList.add(sidewalkRepairDetails);

        SidewalkRepairList sidewalkRepairList = new SidewalkRepairList();
        sidewalkRepairList.setSidewalkRepairItems(sidewalkRepairDetailsList);

        itemListener.bindModel(dataSource, sidewalkRepairList);

        // Completion is signalled only when getModel returns a listener.
        OnCompleteListener model = getModel();
        if (model != null) {
            model.onComplete();
        }
    }
}
