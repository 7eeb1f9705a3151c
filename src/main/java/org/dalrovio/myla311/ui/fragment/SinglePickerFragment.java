/*
 * Lets the user pick one option for a single-picker request and, when that option needs it, type
 * free text, then hands both to the type's picker delegate. The wrapper and the delegate are
 * created in onCreateView, before onViewCreated uses them. The delegate supplies the title,
 * summary, hint, text length limit and option list. On a first open, the last choice is restored
 * from the PickerSelection stored on the wrapper; after recreation, only the spinner position is
 * saved and restored. Done validates the choice, applies it to the wrapper and finishes the
 * activity with the wrapper as its result.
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

import org.dalrovio.myla311.model.photo.ItemPickerDelegate;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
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
 * Details screen of the single-picker request types: one option from the type's picker table,
 * plus free text when the option asks for it. Done hands the choice to the type's helper, which
 * writes it into the request, and returns the wrapper as the activity result.
 */
public class SinglePickerFragment extends NavigationDrawerFragment {

    /**
     * Key under which the wrapper carries the earlier PickerSelection; it is read only on a first
     * open.
     */
    private static final String EXTRA_SINGLE_PICKER_SELECTION = "org.myla311.extras.SinglePickerWrapper";
    /**
     * Saved-state key for the spinner position, where -1 means no option was chosen.
     */
    private static final String SPINNER_ITEM_POSITION = "SPINNER_ITEM_POSITION";

    private RequestWrapper<ServiceRequest2> wrapper;
    private ItemPickerDelegate<ServiceRequest2> helper;

    private SpinnerTextView spinnerItems;
    private EditText editOtherItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built here so that the wrapper and the helper exist before onViewCreated or any view
        // code reads them.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createSinglePickerHelper(wrapper);

        return inflater.inflate(R.layout.fragment_single_picker_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_single_picker_details), getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        TextView textTitle = view.findViewById(R.id.textSinglePickerTitle);
        textTitle.setText(helper.getTitle2(getContext()));

        spinnerItems = (SpinnerTextView) view.findViewById(R.id.spinnerSinglePicker);
        spinnerItems.setTitle(helper.getSummary(getContext()));
        spinnerItems.setDialogTitle(helper.getTitle2(getContext()));
        spinnerItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                onItemChosen((ItemOptionSerializable) adapter.getItem(position), null);
            }
        });

        editOtherItem = (EditText) view.findViewById(R.id.editOtherItem);
        // The step gives the longest "other" text its type allows; -1 leaves it unlimited.
        int otherLength = helper.getLayoutResId(getContext());
        // Zero is treated like -1: only a positive length installs the filter, which then cuts
        // typed or pasted text at that many characters.
        if (otherLength > 0) {
            editOtherItem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(otherLength)});
        }

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        List<ItemOptionSerializable> items = helper.getItems();
        // Each option is drawn into the textView of the dialog row layout; ArrayAdapter shows the
        // option's toString().
        spinnerItems.setAdapter(new ArrayAdapter<ItemOptionSerializable>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, items));
        // Starts with the free-text field hidden and empty, because no option is chosen yet.
        onItemChosen(null, null);

        // The last choice is kept on the wrapper by the step, so reopening the screen shows it.
        PickerSelection previous = wrapper.getArgument(EXTRA_SINGLE_PICKER_SELECTION);
        // Runs only on a first creation; after recreation, onViewStateRestored puts back the
        // spinner position instead.
        if (savedInstanceState == null && previous != null && previous.getItem() != null) {
            // Options are matched by item id, not by object identity, against the id stored in the
            // earlier selection.
            ItemOptionSerializable item = spinnerItems.selectMatchingItem(previous.getItem().getItemId(),
                    new ItemMatcher<ItemOptionSerializable, String>() {
                        @Override
                        public boolean matches(ItemOptionSerializable option, String itemId) {
                            return option.getItemId().equals(itemId);
                        }
                    });
            // The saved free text is put back only if the matched option still requires text;
            // otherwise the field is hidden and emptied.
            onItemChosen(item, previous.getOtherItemText());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the position is saved; the option list comes from the helper again when the
        // fragment is recreated.
        outState.putInt(SPINNER_ITEM_POSITION, spinnerItems.getSelectedItemPosition());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        // The default of -1 covers both a missing key and a spinner that had no choice, and in
        // both cases nothing is selected.
        int position = savedInstanceState.getInt(SPINNER_ITEM_POSITION, -1);
        if (position != -1) {
            spinnerItems.setSelectedItemPosition(position);
            ItemOptionSerializable item = (ItemOptionSerializable) spinnerItems.getSelectedItem();
            // Only the field's visibility is set here and its text is left alone, unlike
            // onItemChosen, which would replace the text.
            editOtherItem.setVisibility(item.isOtherRequired() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The free-text field is shown only for an option that requires it.
     */
    private void onItemChosen(ItemOptionSerializable item, String otherText) {
        // Clears any error left by a failed Done, whichever option is now chosen.
        editOtherItem.setError(null);
        if (item != null && item.isOtherRequired()) {
            editOtherItem.setText(otherText);
            editOtherItem.setVisibility(View.VISIBLE);
        } else {
            // The keyboard is hidden before the field is hidden, so it does not stay up for a
            // field that is gone.
            KeyboardUtils.hideKeyboard(editOtherItem);
            editOtherItem.setText(null);
            editOtherItem.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing chosen: the type's hint is shown. An option that needs text needs non-blank text.
     */
    private boolean validateSelection() {
        // A position of -1 means no option is chosen, so the type's hint is shown as a toast.
        if (spinnerItems.getSelectedItemPosition() == -1) {
            Toast.makeText(getActivity(), helper.getHint(getContext()), Toast.LENGTH_SHORT).show();
            return false;
        }

        ItemOptionSerializable item = (ItemOptionSerializable) spinnerItems.getSelectedItem();
        // The error is shown on the field and focus moves there, so the user can type straight
        // away.
        if (item.isOtherRequired() && editOtherItem.getText().toString().trim().isEmpty()) {
            editOtherItem.setError(getString(R.string.sr_details_single_picker_error_enter_other_text));
            editOtherItem.requestFocus();
            return false;
        }
        return true;
    }

    private void onDoneClicked() {
        // Fired on every press, including presses that fail validation.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        if (!validateSelection()) {
            return;
        }

        ItemOptionSerializable item = (ItemOptionSerializable) spinnerItems.getSelectedItem();
        // The text is trimmed here just as in validation; an option that needs no text sends null
        // rather than an empty string.
        String otherText = item.isOtherRequired() ? editOtherItem.getText().toString().trim() : null;
        // The helper writes the choice into the request; this fragment never changes the request
        // itself.
        helper.applySelection(wrapper, new PickerSelection(item, otherText));

        Activity activity = getActivity();
        // With no activity, no result is set, although the selection has already been applied to
        // the wrapper.
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(new Intent(), wrapper));
        ActivityCompat.finishAfterTransition(activity);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // Main navigation goes back and sub navigation opens the drawer; any view returns true.
        int id = view.getId();
        if (id == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
