/*
 * Runs the details step for a two-level choice: the user picks a category, then, if the helper
 * lists options for it, one of those options, and either level may reveal a free-text field. The
 * wrapper and a helper built from it supply every list and label. onParentChosen rebuilds the
 * option level each time the category changes, and onChildChosen shows or hides the option's text
 * field. A previous ItemSelection is replayed on a fresh start, and saved spinner positions are
 * replayed on recreation. Done validates top-down, builds an ItemSelection, hands it to the helper
 * and finishes the activity with the wrapper as an OK result.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import java.util.List;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.model.photo.ItemOptionsSource;
import org.dalrovio.myla311.model.photo.ItemSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Details screen of the double-picker request types: a category from the type's parent table,
 * then, when the category has any, one of its options. Either level may ask for free text. Done
 * hands the selection to the type's helper and returns the wrapper as the activity result.
 */
public class DoublePickerDetailsFragment extends NavigationDrawerFragment {

    /**
     * Key of the wrapper argument that holds the previous ItemSelection; it is only read here, on
     * a fresh start.
     */
    private static final String EXTRA_DOUBLE_PICKER_SELECTION = "org.myla311.extras.DoublePickerWrapper";
    /**
     * Bundle keys for the two spinner positions; reading them with a default of -1 means "nothing
     * selected or nothing saved".
     */
    private static final String SPINNER_PARENT_POSITION = "SPINNER_PARENT_POSITION";
    private static final String SPINNER_CHILD_POSITION = "SPINNER_CHILD_POSITION";

    private RequestWrapper<ServiceRequest2> wrapper;
    private ItemOptionsSource<ServiceRequest2> helper;

    private SpinnerTextView spinnerParentItems;
    private EditText editParentOtherItem;
    private View layoutChildItems;
    private TextView textChildLabel;
    private SpinnerTextView spinnerChildItems;
    private EditText editChildOtherItem;

    /**
     * One adapter serves every category; onParentChosen empties and refills it, so its count tells
     * whether the current category has options.
     */
    private ArrayAdapter<ParentItem> adapterChildItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_double_picker_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_double_picker_details), getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper and helper must exist before anything below, because every label, length
        // limit and item list comes from them.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createDoublePickerHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        TextView textParentLabel = view.findViewById(R.id.textParentLabel);
        textParentLabel.setText(helper.getFooterText(getContext()));

        spinnerParentItems = (SpinnerTextView) view.findViewById(R.id.spinnerParentItems);
        spinnerParentItems.setTitle(helper.getHeaderText(getContext()));
        spinnerParentItems.setDialogTitle(helper.getFooterText(getContext()));
        spinnerParentItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                onParentChosen((SerializableFlaggedItem) adapter.getItem(position), null);
            }
        });

        editParentOtherItem = (EditText) view.findViewById(R.id.editParentOtherItem);
        // The limit for this field comes from the helper; setMaxLength ignores values that are not
        // positive.
        setMaxLength(editParentOtherItem, helper.getIconResource(getContext()));

        layoutChildItems = view.findViewById(R.id.layoutChildItems);
        textChildLabel = (TextView) view.findViewById(R.id.textChildLabel);

        spinnerChildItems = (SpinnerTextView) view.findViewById(R.id.spinnerChildItems);
        spinnerChildItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                onChildChosen((ParentItem) adapter.getItem(position), null);
            }
        });

        editChildOtherItem = (EditText) view.findViewById(R.id.editChildOtherItem);
        setMaxLength(editChildOtherItem, helper.getLayoutResource(getContext()));

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        List<SerializableFlaggedItem> parentItems = helper.getParentItems();
        spinnerParentItems.setAdapter(new ArrayAdapter<SerializableFlaggedItem>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, parentItems));
        adapterChildItems = new ArrayAdapter<ParentItem>(getActivity(), R.layout.list_item_dialog_default, R.id.textView);
        spinnerChildItems.setAdapter(adapterChildItems);

        // Everything below the category starts hidden; onParentChosen and onChildChosen reveal
        // each part only when the choice calls for it.
        editParentOtherItem.setVisibility(View.GONE);
        layoutChildItems.setVisibility(View.GONE);
        editChildOtherItem.setVisibility(View.GONE);

        // The last selection is kept on the wrapper by the step, so reopening the screen shows it.
        ItemSelection previous = wrapper.getArgument(EXTRA_DOUBLE_PICKER_SELECTION);
        // Only a fresh start replays the stored selection; on recreation onViewStateRestored
        // restores the positions instead, and doing both would run onParentChosen twice.
        if (savedInstanceState == null && previous != null && previous.getParentItem() != null) {
            // The stored name is compared with each category's item id; when nothing matches,
            // parent is null and nothing is restored.
            SerializableFlaggedItem parent = spinnerParentItems.selectMatchingItem(previous.getParentItemName(),
                    new ItemMatcher<SerializableFlaggedItem, String>() {
                        @Override
                        public boolean matches(SerializableFlaggedItem item, String itemId) {
                            return item.getItemId().equals(itemId);
                        }
                    });
            if (parent != null) {
                // This must run before the option is matched, because it is what fills the option
                // adapter that the match searches.
                onParentChosen(parent, previous.getParentOtherItemText());
                if (previous.getChildItem() != null) {
                    ParentItem child = spinnerChildItems.selectMatchingItem(previous.getChildItemName(),
                            new ItemMatcher<ParentItem, String>() {
                                @Override
                                public boolean matches(ParentItem item, String itemId) {
                                    return item.getItemId().equals(itemId);
                                }
                            });
                    // child may be null if no option matched; onChildChosen then hides and clears
                    // the option's free text.
                    onChildChosen(child, previous.getChildOtherItemText());
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only positions are saved; typed text is left to the fields' own saved state.
        outState.putInt(SPINNER_PARENT_POSITION, spinnerParentItems.getSelectedItemPosition());
        outState.putInt(SPINNER_CHILD_POSITION, spinnerChildItems.getSelectedItemPosition());
    }

    /**
     * Rebuilds the option level from the saved category before its own position is applied.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        // -1 means no category was chosen, so there is no option level to rebuild either.
        int parentPosition = savedInstanceState.getInt(SPINNER_PARENT_POSITION, -1);
        if (parentPosition == -1) {
            return;
        }
        spinnerParentItems.setSelectedItemPosition(parentPosition);
        SerializableFlaggedItem parent = (SerializableFlaggedItem) spinnerParentItems.getSelectedItem();
        // Read before onParentChosen, which clears the option's text field; the category field
        // keeps its restored text because that text is passed straight back in.
        String childOtherText = editChildOtherItem.getText().toString();
        onParentChosen(parent, editParentOtherItem.getText().toString());

        int childPosition = savedInstanceState.getInt(SPINNER_CHILD_POSITION, -1);
        if (childPosition != -1) {
            // Reapplied only after onParentChosen has refilled the adapter from the same category,
            // so the position points into the same list. For example, category 2 with options A, B
            // and C and a saved option position of 1 reselects B.
            spinnerChildItems.setSelectedItemPosition(childPosition);
            ParentItem child = (ParentItem) spinnerChildItems.getSelectedItem();
            onChildChosen(child, childOtherText);
        }
    }

    private void setMaxLength(EditText editText, int maxLength) {
        // -1 leaves the field unlimited.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * A new category drops the option chosen under the previous one and lists its own options;
     * a category without options hides the option level.
     */
    private void onParentChosen(SerializableFlaggedItem parent, String otherText) {
        // The category's text field is shown with otherText, or hidden and cleared when the
        // category needs no text.
        showOtherText(editParentOtherItem, parent.isOtherRequired(), otherText);

        // Clearing first stops an option from the previous category staying selected or listed
        // under the new one.
        adapterChildItems.clear();
        spinnerChildItems.resetSelection();
        showOtherText(editChildOtherItem, false, null);

        List<ParentItem> childItems = helper.getChildItems(parent);
        // A null or empty list hides the option level. The adapter then stays empty, so
        // validateSelection and onDoneClicked skip the option.
        if (childItems == null || childItems.isEmpty()) {
            layoutChildItems.setVisibility(View.GONE);
            return;
        }

        adapterChildItems.addAll(childItems);
        adapterChildItems.notifyDataSetChanged();

        textChildLabel.setText(helper.getItemDescription(getContext(), parent));
        spinnerChildItems.setTitle(helper.getItemHint(getContext(), parent));
        spinnerChildItems.setDialogTitle(helper.getItemDescription(getContext(), parent));
        layoutChildItems.setVisibility(View.VISIBLE);
    }

    private void onChildChosen(ParentItem child, String otherText) {
        // A null child, or one that needs no text, hides the field and clears its text.
        showOtherText(editChildOtherItem, child != null && child.isOtherRequired(), otherText);
    }

    private void showOtherText(EditText editText, boolean show, String text) {
        // Clears any error left by an earlier failed Done, whichever way the field goes.
        editText.setError(null);
        if (show) {
            editText.setText(text);
            editText.setVisibility(View.VISIBLE);
        } else {
            // The keyboard is hidden before the field disappears and its text is cleared, so
            // hidden text never reaches the selection.
            KeyboardUtils.hideKeyboard(editText);
            editText.setText(null);
            editText.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run top-down and stop at the first gap: the category, its free text, then the option
     * (only when the category has options) and its free text.
     */
    private boolean validateSelection() {
        if (spinnerParentItems.getSelectedItemPosition() == -1) {
            Toast.makeText(getActivity(), helper.getTitle3(getContext()), Toast.LENGTH_SHORT).show();
            return false;
        }

        SerializableFlaggedItem parent = (SerializableFlaggedItem) spinnerParentItems.getSelectedItem();
        if (!isOtherTextValid(editParentOtherItem, parent.isOtherRequired())) {
            return false;
        }

        // The adapter is only non-empty when the current category has options, so categories
        // without options pass with just the category checks.
        if (adapterChildItems.getCount() > 0) {
            if (spinnerChildItems.getSelectedItemPosition() == -1) {
                Toast.makeText(getActivity(), helper.getChildItemHint(getContext(), parent), Toast.LENGTH_SHORT).show();
                return false;
            }

            ParentItem child = (ParentItem) spinnerChildItems.getSelectedItem();
            if (!isOtherTextValid(editChildOtherItem, child.isOtherRequired())) {
                return false;
            }
        }
        return true;
    }

    private boolean isOtherTextValid(EditText editText, boolean required) {
        // Whitespace-only text counts as empty; a field that is not required always passes.
        if (required && editText.getText().toString().trim().isEmpty()) {
            editText.setError(getString(R.string.sr_details_single_picker_error_enter_other_text));
            editText.requestFocus();
            return false;
        }
        return true;
    }

    private void onDoneClicked() {
        // The event fires before validation, so every tap is counted, including ones that fail.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        if (!validateSelection()) {
            return;
        }

        SerializableFlaggedItem parent = (SerializableFlaggedItem) spinnerParentItems.getSelectedItem();
        ItemSelection selection = new ItemSelection();
        selection.setParentItem(parent);
        // Free text is stored trimmed, and only for a level that asks for it.
        if (parent.isOtherRequired()) {
            selection.setParentOtherItemText(editParentOtherItem.getText().toString().trim());
        }
        // A selected option is recorded only while one is chosen, since onParentChosen resets the
        // option selection whenever the category changes.
        if (spinnerChildItems.getSelectedItemPosition() != -1) {
            ParentItem child = (ParentItem) spinnerChildItems.getSelectedItem();
            selection.setChildItem(child);
            if (child.isOtherRequired()) {
                selection.setChildOtherItemText(editChildOtherItem.getText().toString().trim());
            }
        }
        // The selection is applied to the wrapper before the activity check, so it happens even if
        // the fragment has been detached.
        helper.applyItemSelection(wrapper, selection);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(new Intent(), wrapper));
        ActivityCompat.finishAfterTransition(activity);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        int id = view.getId();
        // The main navigation button goes back and the secondary one opens the drawer; every click
        // is reported as handled.
        if (id == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
