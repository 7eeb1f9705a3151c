/*
 * Collects the details of an obstruction service request through up to three cascading pickers and
 * two free-text "other" fields, then returns the updated request to the calling activity.
 * onViewCreated obtains the request wrapper, wires the pickers and buttons, creates empty adapters
 * and only then calls populateForm, which loads the first picker and reapplies any detail already
 * stored on the request. Each pick refills the next picker from a DAO and shows or hides the
 * containers and text fields below it. Selected positions and typed text survive recreation
 * through onSaveInstanceState and onViewStateRestored. On Done, validateSelections gates
 * saveSelections, which binds a single ObstructionDetail into the wrapper before it is sent back
 * with RESULT_OK.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.dao.ObstructionFirstPickerDao;
import org.dalrovio.myla311.dao.ObstructionSecondPickerDao;
import org.dalrovio.myla311.dao.ObstructionThirdPickerDao;
import org.dalrovio.myla311.model2.FirstPickerItem;
import org.dalrovio.myla311.model2.FirstPickerOtherItem;
import org.dalrovio.myla311.model2.OtherRequiredItem2;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.servicerequest2.ObstructionsRequest;
import org.dalrovio.myla311.complaints.ObstructionDetail;
import org.dalrovio.myla311.complaints.ObstructionItems;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class ObstructionDetailsFragment extends NavigationDrawerFragment {

    /**
     * Built from the wrapper; applies the request's form configuration to this fragment and, on
     * save, binds the assembled ObstructionItems back into the wrapper.
     */
    private FormFieldPresenter<ServiceRequest2> helper;
    /**
     * The service request being edited; read from the arguments and saved state, filled in by
     * saveSelections and returned in the result intent.
     */
    private RequestWrapper<ServiceRequest2> wrapper;
    /**
     * Holds the same items as the first adapter, so applyExistingSelections can find a position by
     * item id; the second and third lists below play the same role for their pickers.
     */
    private List<OtherRequiredItem2> firstPickerItemList;
    private List<FirstPickerItem> secondPickerItemList;
    private List<FirstPickerOtherItem> thirdPickerItemList;
    /**
     * Each adapter wraps its own list, and refresh methods copy the matching field list into it,
     * so the field and adapter contents stay in step only while every change goes through those
     * methods.
     */
    private ArrayAdapter<OtherRequiredItem2> adapterFirstPicker;
    private ArrayAdapter<FirstPickerItem> adapterSecondPicker;
    private ArrayAdapter<FirstPickerOtherItem> adapterThirdPicker;
    private SpinnerTextView spinnerObstructionFirstPicker;
    private SpinnerTextView spinnerObstructionSecondPicker;
    private SpinnerTextView spinnerObstructionThirdPicker;
    private TextView textSpinnerTwoLabel;
    private TextView textSpinnerThreeLabel;
    /**
     * Container for the second picker and its label; hidden whenever the first pick needs no
     * sub-choice.
     */
    private LinearLayout linearSecondPickerContainer;
    private LinearLayout linearThirdPickerContainer;
    /**
     * Free text shown only when the first pick requires an "other" description.
     */
    private EditText editFirstPickerOtherItem;
    /**
     * Free text shown only when the third pick requires an "other" description.
     */
    private EditText editThirdPickerOtherItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_obstruction_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen name every time the fragment resumes, not only on first display.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_obstruction_details), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves only the part of the selection chain that is currently meaningful; -1 means no
        // selection, and the keys written here are the ones restoreSelections reads back.
        int firstPickerPosition = spinnerObstructionFirstPicker.getSelectedItemPosition();
        if (firstPickerPosition > -1) {
            outState.putInt("SPINNER_FIRST_PICKER_POSITION", firstPickerPosition);

            OtherRequiredItem2 item = (OtherRequiredItem2) spinnerObstructionFirstPicker.getSelectedItem();
            // An "other" first pick has no sub-pickers, so only its text is saved and the second
            // and third positions are skipped.
            if (item.isOtherRequired()) {
                outState.putString("FIRST_PICKER_OTHER_FIELD", editFirstPickerOtherItem.getText().toString());

            } else {
                int secondPickerPosition = spinnerObstructionSecondPicker.getSelectedItemPosition();
                if (secondPickerPosition > -1) {
                    outState.putInt("SPINNER_SECOND_PICKER_POSITION", secondPickerPosition);

                    // The third position is saved only for lane closures and trash cans, the two
                    // first-pick kinds whose flow uses a third picker.
                    if (item.isIllegalLaneClosure() || item.isTrashCans()) {
                        int thirdPickerPosition = spinnerObstructionThirdPicker.getSelectedItemPosition();
                        if (thirdPickerPosition > -1) {
                            outState.putInt("SPINNER_THIRD_PICKER_POSITION", thirdPickerPosition);

                            // The third "other" text is kept only when the chosen third item asks
                            // for it.
                            if (((FirstPickerOtherItem) spinnerObstructionThirdPicker.getSelectedItem()).isOtherRequired()) {
                                outState.putString("THIRD_PICKER_OTHER_FIELD", editThirdPickerOtherItem.getText().toString());
                            }
                        }

                    }
                }
            }
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper is read from the arguments together with any saved state, so a recreated
        // fragment keeps the request it was editing.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        // Applied after the toolbar is bound, since the configuration targets this fragment's
        // already set-up views.
        helper.applyConfig(wrapper, this);

        // The search button is hidden by default in the layout and made visible here for this
        // screen.
        ImageButton button = view.findViewById(R.id.btnSearch);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                // An empty keyword opens the popular city services list without a search term.
                args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(args)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                // CLEAR_TOP removes any activities above an existing instance of the target in the
                // task instead of stacking a new copy on them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // All view lookups must finish before the listeners fire and before initPickerAdapters and
        // populateForm use these fields.
        textSpinnerTwoLabel = (TextView) view.findViewById(R.id.textObstructionSecondPickerLabel);
        textSpinnerThreeLabel = (TextView) view.findViewById(R.id.textObstructionThirdPickerLabel);
        linearSecondPickerContainer = (LinearLayout) view.findViewById(R.id.linearSecondPickerContainer);
        linearThirdPickerContainer = (LinearLayout) view.findViewById(R.id.linearThirdPickerContainer);
        editFirstPickerOtherItem = (EditText) view.findViewById(R.id.editFirstPickerOtherItem);
        editThirdPickerOtherItem = (EditText) view.findViewById(R.id.editThirdPickerOtherItem);

        spinnerObstructionFirstPicker = (SpinnerTextView) view.findViewById(R.id.spinnerObstructionFirstPicker);
        spinnerObstructionSecondPicker = (SpinnerTextView) view.findViewById(R.id.spinnerObstructionSecondPicker);
        spinnerObstructionThirdPicker = (SpinnerTextView) view.findViewById(R.id.spinnerObstructionThirdPicker);

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        // The listeners ignore the passed position and read the selection back from the spinner
        // inside each handler.
        spinnerObstructionFirstPicker.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter parent, int position) {
                onFirstPickerSelected();
            }
        });

        spinnerObstructionSecondPicker.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter parent, int position) {
                onSecondPickerSelected();
            }
        });

        spinnerObstructionThirdPicker.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter parent, int position) {
                onThirdPickerSelected();
            }
        });

        // Adapters must exist before populateForm, because loadFirstPickerItems fills
        // adapterFirstPicker.
        initPickerAdapters();
        populateForm();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // This runs after onViewCreated, so saved positions overwrite the selections populateForm
        // took from the stored request.
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation; the stored request alone then decides the form.
        if (savedInstanceState == null) return;

        restoreSelections(savedInstanceState);

    }

    // Handles the toolbar's back and drawer buttons.
    @Override
    public boolean onNavigationClick(View view, NavigationMode navigationMode) {
        // The main navigation button acts as back and the sub-navigation button opens the drawer;
        // any other id does nothing, but the click is still reported as handled.
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }

        return true;
    }

    private void onDoneClicked() {
        // The analytics event is sent before validation, so it is recorded even when the form is
        // rejected.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        // Nothing is written to the wrapper unless every required picker and text field is filled.
        if (validateSelections()) {
            saveSelections();
            returnResultAndFinish();
        }
    }

    private void returnResultAndFinish() {
        Activity activity = getActivity();
        // The fragment may already be detached when the click arrives; then there is no activity
        // to return a result to.
        if (activity == null) {
            return;
        }

        // The wrapper, now carrying the saved detail, is packed into the result so the caller can
        // read the updated request.
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(new Intent(), wrapper));
        // Runs the exit transition when the platform supports one, otherwise finishes straight
        // away.
        ActivityCompat.finishAfterTransition(activity);
    }

    private void onFirstPickerSelected() {
        // Any earlier second pick belongs to the previous first item and is cleared before the
        // lists are rebuilt.
        spinnerObstructionSecondPicker.resetSelection();

        OtherRequiredItem2 selectedItem = (OtherRequiredItem2) spinnerObstructionFirstPicker.getSelectedItem();
        // An "other" first pick replaces both sub-pickers with an empty text field.
        if (selectedItem.isOtherRequired()) {
            linearSecondPickerContainer.setVisibility(View.GONE);
            linearThirdPickerContainer.setVisibility(View.GONE);

            editFirstPickerOtherItem.setText("");
            editFirstPickerOtherItem.setVisibility(View.VISIBLE);
            return;
        }

        // A newsstand violation needs no further input, so both sub-pickers are hidden and the
        // lists are left untouched.
        if (selectedItem.isNewsstandViolation()) {
            linearSecondPickerContainer.setVisibility(View.GONE);
            linearThirdPickerContainer.setVisibility(View.GONE);
            return;
        }

        editFirstPickerOtherItem.setText("");
        editFirstPickerOtherItem.setVisibility(View.GONE);

        // Second picker options depend on the first pick's item id.
        secondPickerItemList = new ObstructionSecondPickerDao().findByFirstPickerItemId(selectedItem.getItemId());

        refreshSecondPickerAdapter();
        updateSecondPickerLabel();
        linearSecondPickerContainer.setVisibility(View.VISIBLE);

        // The third list is emptied so options from an earlier chain cannot remain; the third
        // container stays hidden until a second item is picked.
        thirdPickerItemList = new ArrayList<>();
        refreshThirdPickerAdapter();

        linearThirdPickerContainer.setVisibility(View.GONE);

    }

    private void hideThirdOtherField() {
        editThirdPickerOtherItem.setText("");
        editThirdPickerOtherItem.setVisibility(View.GONE);
    }

    private void showThirdOtherField() {
        editThirdPickerOtherItem.setText("");
        editThirdPickerOtherItem.setVisibility(View.VISIBLE);
    }

    private void onSecondPickerSelected() {
        // The previous third pick is cleared since its options depend on the old second pick.
        spinnerObstructionThirdPicker.resetSelection();

        OtherRequiredItem2 firstPickerSelection = (OtherRequiredItem2) spinnerObstructionFirstPicker.getSelectedItem();
        FirstPickerItem secondPickerSelection = (FirstPickerItem) spinnerObstructionSecondPicker.getSelectedItem();
        // Third picker options depend on both the first and second item ids.
        thirdPickerItemList = new ObstructionThirdPickerDao().findByFirstAndSecondPicker(firstPickerSelection.getItemId(), secondPickerSelection.getItemId());
        refreshThirdPickerAdapter();

        // The third picker is shown only when the lookup returns items; either way the third
        // "other" field is cleared and hidden.
        if (thirdPickerItemList.size() > 0) {
            updateThirdPickerLabel();
            linearThirdPickerContainer.setVisibility(View.VISIBLE);

            resetThirdOtherField();
        } else {
            linearThirdPickerContainer.setVisibility(View.GONE);
            resetThirdOtherField();
        }
    }

    private void onThirdPickerSelected() {
        // Only items that require it get the third "other" field; picking any other item clears
        // and hides it.
        FirstPickerOtherItem selectedItem = (FirstPickerOtherItem) spinnerObstructionThirdPicker.getSelectedItem();
        if (selectedItem.isOtherRequired()) {
            showThirdOtherField();
        } else {
            hideThirdOtherField();
        }
    }

    /**
     * Clears and hides the third "other" text so no text from an earlier pick is carried into a
     * new selection.
     */
    private void resetThirdOtherField() {
        editThirdPickerOtherItem.setText("");
        editThirdPickerOtherItem.setVisibility(View.GONE);
    }

    // Re-applies the picker selections and "other" texts stored in onSaveInstanceState().
    private void restoreSelections(Bundle savedInstanceState) {
        // getInt returns the -1 default when the key is absent, meaning no first pick was saved.
        int firstPickerPosition = savedInstanceState.getInt("SPINNER_FIRST_PICKER_POSITION", -1);

        if (firstPickerPosition > -1) {
            spinnerObstructionFirstPicker.setSelectedItemPosition(firstPickerPosition);
            // Rebuilds the second list for the restored first item before its saved position is
            // applied; otherwise the position would index the wrong items.
            onFirstPickerSelected();

            OtherRequiredItem2 firstResult = (OtherRequiredItem2) spinnerObstructionFirstPicker.getSelectedItem();
            if (firstResult.isOtherRequired()) {
                // Set after onFirstPickerSelected, because that call clears the field.
                String otherText = savedInstanceState.getString("FIRST_PICKER_OTHER_FIELD");
                editFirstPickerOtherItem.setText(otherText);
            } else {
                int secondPickerPosition = savedInstanceState.getInt("SPINNER_SECOND_PICKER_POSITION", -1);
                if (secondPickerPosition > -1) {
                    spinnerObstructionSecondPicker.setSelectedItemPosition(secondPickerPosition);
                    // Rebuilds the third list for the restored pair so the saved third position
                    // points into the right items.
                    onSecondPickerSelected();
                }

                int thirdPickerPosition = savedInstanceState.getInt("SPINNER_THIRD_PICKER_POSITION", -1);
                if (thirdPickerPosition > -1) {
                    // onThirdPickerSelected is not called here, so the visibility of the third
                    // "other" field is set explicitly below.
                    spinnerObstructionThirdPicker.setSelectedItemPosition(thirdPickerPosition);

                    if (((FirstPickerOtherItem) spinnerObstructionThirdPicker.getSelectedItem()).isOtherRequired()) {
                        String thirdOtherText = savedInstanceState.getString("THIRD_PICKER_OTHER_FIELD");
                        editThirdPickerOtherItem.setText(thirdOtherText);
                        editThirdPickerOtherItem.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    // Selects the picker entries matching the values already stored in the request.
    private void applyExistingSelections(ObstructionItems obstructionItems) {
        // Only the first detail is read; saveSelections always writes a list holding exactly one.
        ObstructionDetail obstructionItem = obstructionItems.getObstructionsItemList().get(0);

        // Entries are matched by item id against the stored obstruction type, the same id
        // saveSelections writes.
        int result = ListUtils.indexOf(firstPickerItemList, obstructionItem.getObstructionsType(), new ItemMatcher<OtherRequiredItem2, String>() {
            @Override
            public boolean matches(OtherRequiredItem2 item, String value) {
                return item.getItemId().equals(value);
            }
        });
        spinnerObstructionFirstPicker.setSelectedItemPosition(result);

        // Fills the second list for the matched first item before a second position is looked up
        // in it.
        onFirstPickerSelected();

        OtherRequiredItem2 firstResult = (OtherRequiredItem2) spinnerObstructionFirstPicker.getSelectedItem();
        // An "other" first pick stores only free text, so there is nothing more to restore.
        if (firstResult.isOtherRequired()) {
            editFirstPickerOtherItem.setText(obstructionItem.getOther());
            return;
        } else if (!obstructionItem.getObstructionsLocation().isEmpty()) {
            int secondResult = ListUtils.indexOf(secondPickerItemList, obstructionItem.getObstructionsLocation(), new ItemMatcher<FirstPickerItem, String>() {
                @Override
                public boolean matches(FirstPickerItem item, String value) {
                    return item.getItemId().equals(value);
                }
            });
            spinnerObstructionSecondPicker.setSelectedItemPosition(secondResult);
            onSecondPickerSelected();
        } else if (!obstructionItem.getIllegalLaneClosureHours().isEmpty()) {
            int secondResult = ListUtils.indexOf(secondPickerItemList, obstructionItem.getIllegalLaneClosureHours(), new ItemMatcher<FirstPickerItem, String>() {
                @Override
                public boolean matches(FirstPickerItem item, String value) {
                    return item.getItemId().equals(value);
                }
            });
            spinnerObstructionSecondPicker.setSelectedItemPosition(secondResult);
            onSecondPickerSelected();
        }

        // Collection day pairs with a location and the closer item pairs with closure hours,
        // matching what saveSelections writes from the third pick in each flow.
        if (!obstructionItem.getObstructionsLocation().isEmpty() && !obstructionItem.getCollectionDay().isEmpty()) {

            int thirdResult = ListUtils.indexOf(thirdPickerItemList, obstructionItem.getCollectionDay(), new ItemMatcher<FirstPickerOtherItem, String>() {
                @Override
                public boolean matches(FirstPickerOtherItem item, String value) {
                    return item.getItemId().equals(value);
                }
            });
            spinnerObstructionThirdPicker.setSelectedItemPosition(thirdResult);

        } else if (!obstructionItem.getIllegalLaneClosureHours().isEmpty() && !obstructionItem.getCloserItem().isEmpty()) {

            int thirdResult = ListUtils.indexOf(thirdPickerItemList, obstructionItem.getCloserItem(), new ItemMatcher<FirstPickerOtherItem, String>() {
                @Override
                public boolean matches(FirstPickerOtherItem item, String value) {
                    return item.getItemId().equals(value);
                }
            });
            spinnerObstructionThirdPicker.setSelectedItemPosition(thirdResult);

            // Stored "other" text in the lane-closure flow came from the third field, so that
            // field is shown and filled.
            if (!obstructionItem.getOther().isEmpty()) {
                editThirdPickerOtherItem.setVisibility(View.VISIBLE);
                editThirdPickerOtherItem.setText(obstructionItem.getOther());
            }

        }
    }

    private void updateSecondPickerLabel() {
        OtherRequiredItem2 firstPickerResult = (OtherRequiredItem2) spinnerObstructionFirstPicker.getSelectedItem();

        // Lane closures get their own wording for the second label and picker dialog title; every
        // other first pick uses the default wording.
        if (firstPickerResult.isIllegalLaneClosure()) {
            textSpinnerTwoLabel.setText(R.string.sr_details_obstruction_spinner_picker_two_label_illegal_line_closure);
            spinnerObstructionSecondPicker.setTitle(R.string.sr_details_obstruction_title_spinner_picker_two_label_illegal_line_closure);
        } else {
            textSpinnerTwoLabel.setText(R.string.sr_details_obstruction_spinner_picker_two_label_default);
            spinnerObstructionSecondPicker.setTitle(R.string.sr_details_obstruction_title_spinner_picker_two_default);
        }
    }

    private void updateThirdPickerLabel() {
        FirstPickerItem secondPickerResult = (FirstPickerItem) spinnerObstructionSecondPicker.getSelectedItem();

        // Off-peak hours get lane-closure wording for the third label and title; other second
        // picks use the default wording.
        if (secondPickerResult.isOffPeakHours()) {
            textSpinnerThreeLabel.setText(R.string.sr_details_obstruction_spinner_picker_three_label_illegal_line_closure);
            spinnerObstructionThirdPicker.setTitle(R.string.sr_details_obstruction_title_spinner_picker_three_label_illegal_line_closure);
        } else {
            textSpinnerThreeLabel.setText(R.string.sr_details_obstruction_spinner_picker_three_label_default);
            spinnerObstructionThirdPicker.setTitle(R.string.sr_details_obstruction_title_spinner_picker_three_default);
        }
    }

    private void loadFirstPickerItems() {
        // The DAO list replaces the adapter contents; the first "other" field starts cleared and
        // hidden until an "other" item is picked.
        firstPickerItemList = new ObstructionFirstPickerDao().listAll();
        adapterFirstPicker.clear();
        adapterFirstPicker.addAll(firstPickerItemList);
        adapterFirstPicker.notifyDataSetChanged();

        editFirstPickerOtherItem.setText("");
        editFirstPickerOtherItem.setVisibility(View.GONE);
    }

    private void initPickerAdapters() {
        // ArrayAdapter keeps this list as its backing store, so later clear and addAll calls
        // change it and items.get(position) in getView follows the adapter contents.
        final List<OtherRequiredItem2> items = new ArrayList<>();

        adapterFirstPicker = new ArrayAdapter<OtherRequiredItem2>(getActivity(), R.layout.list_item_dialog_default, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Each row's spoken description is its item id.
                ViewUtils.setSpokenDescription(view, items.get(position).getItemId());
                return view;
            }
        };

        spinnerObstructionFirstPicker.setAdapter(adapterFirstPicker);

        // The second and third adapters bind text into the row's textView child.
        List<FirstPickerItem> items2 = new ArrayList<>();
        adapterSecondPicker = new ArrayAdapter<>(
                getActivity(),
                R.layout.list_item_dialog_default,
                R.id.textView,
                items2
        );
        spinnerObstructionSecondPicker.setAdapter(adapterSecondPicker);

        List<FirstPickerOtherItem> item3 = new ArrayList<>();
        adapterThirdPicker = new ArrayAdapter<>(
                getActivity(),
                R.layout.list_item_dialog_default,
                R.id.textView,
                item3
        );
        spinnerObstructionThirdPicker.setAdapter(adapterThirdPicker);
    }

    private void refreshSecondPickerAdapter() {
        // Replaces the adapter contents with secondPickerItemList and tells the spinner to redraw.
        adapterSecondPicker.clear();
        adapterSecondPicker.addAll(secondPickerItemList);
        adapterSecondPicker.notifyDataSetChanged();
    }

    /**
     * Same as the second picker refresh, but for thirdPickerItemList; an empty list leaves the
     * third adapter with no items.
     */
    private void refreshThirdPickerAdapter() {
        adapterThirdPicker.clear();
        adapterThirdPicker.addAll(thirdPickerItemList);
        adapterThirdPicker.notifyDataSetChanged();
    }

    private boolean validateSelections() {
        // Checks follow the chain from the first picker down; the first missing value shows a
        // message and stops.
        if (spinnerObstructionFirstPicker.getSelectedItemPosition() == -1) {
            Toast.makeText(getActivity(), R.string.sr_details_obstruction_error_spinner_picker_one, Toast.LENGTH_LONG).show();
            return false;
        }

        OtherRequiredItem2 selectedFirstPickerItem = (OtherRequiredItem2) spinnerObstructionFirstPicker.getSelectedItem();
        // An "other" first pick is valid once its text has any non-blank character; sub-pickers
        // are not checked.
        if (selectedFirstPickerItem.isOtherRequired()) {
            String text = editFirstPickerOtherItem.getText().toString().trim();
            if (text.isEmpty()) {
                editFirstPickerOtherItem.setError(getString(R.string.sr_details_single_picker_error_enter_other_text));
                editFirstPickerOtherItem.requestFocus();
                return false;
            }
            return true;
        }

        // A newsstand violation needs no second or third pick.
        if (selectedFirstPickerItem.isNewsstandViolation()) return true;

        // The error wording for a missing second pick depends on whether the first pick is a lane
        // closure.
        if (spinnerObstructionSecondPicker.getSelectedItemPosition() == -1) {
            if (selectedFirstPickerItem.isIllegalLaneClosure()) {
                Toast.makeText(getActivity(), R.string.sr_details_obstruction_error_spinner_picker_two_illegal_line_closure, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), R.string.sr_details_obstruction_error_spinner_picker_two_default, Toast.LENGTH_LONG).show();
            }
            return false;
        }

        FirstPickerItem selectedSecondPickerItem = (FirstPickerItem) spinnerObstructionSecondPicker.getSelectedItem();
        // A third pick is required for a lane closure with off-peak hours, plus non-blank text if
        // that pick needs "other"; for example, a lane closure with a non-off-peak second pick
        // passes without any third pick.
        if (selectedFirstPickerItem.isIllegalLaneClosure() && selectedSecondPickerItem.isOffPeakHours()) {
            if (spinnerObstructionThirdPicker.getSelectedItemPosition() == -1) {
                Toast.makeText(getActivity(), R.string.sr_details_obstruction_error_spinner_picker_three_illegal_line_closure, Toast.LENGTH_LONG).show();
                return false;
            } else if (((FirstPickerOtherItem) spinnerObstructionThirdPicker.getSelectedItem()).isOtherRequired()) {
                String thirdText = editThirdPickerOtherItem.getText().toString().trim();
                if (thirdText.isEmpty()) {
                    editThirdPickerOtherItem.setError(getString(R.string.sr_details_single_picker_error_enter_other_text));
                    return false;
                }
            }
        }

        // Trash cans always need a third pick, but its "other" text is not checked.
        if (selectedFirstPickerItem.isTrashCans()) {
            if (spinnerObstructionThirdPicker.getSelectedItemPosition() == -1) {
                Toast.makeText(getActivity(), R.string.sr_details_obstruction_error_spinner_picker_three_default, Toast.LENGTH_LONG).show();
                return false;
            }
        }

        return true;
    }

    // Builds the obstruction detail from the pickers and stores it on the request.
    private void saveSelections() {
        // The detail's type comes from the request type held by the wrapper.
        ObstructionDetail item = new ObstructionDetail();
        item.setType(wrapper.getServiceRequestType().getType().getAsString());

        OtherRequiredItem2 item1 = (OtherRequiredItem2) spinnerObstructionFirstPicker.getSelectedItem();
        item.setObstructionsType(item1.getItemId());
        // Branches mirror validateSelections: "other" text, lane-closure hours, or location for
        // the rest, with newsstand storing only the type.
        if (item1.isOtherRequired()) {
            item.setOther(editFirstPickerOtherItem.getText().toString());
        } else if (item1.isIllegalLaneClosure()) {
            FirstPickerItem item2 = (FirstPickerItem) spinnerObstructionSecondPicker.getSelectedItem();
            item.setIllegalLaneClosureHours(item2.getItemId());
            // A non-empty third adapter means the third picker was shown, so its selection is
            // read; otherwise the closer item stays unset.
            if (adapterThirdPicker.getCount() > 0) {
                FirstPickerOtherItem item3 = (FirstPickerOtherItem) spinnerObstructionThirdPicker.getSelectedItem();
                item.setCloserItem(item3.getItemId());
                if (item3.isOtherRequired()) {
                    item.setOther(editThirdPickerOtherItem.getText().toString());
                }
            }
        } else if (!item1.isNewsstandViolation()) {
            FirstPickerItem item2 = (FirstPickerItem) spinnerObstructionSecondPicker.getSelectedItem();
            item.setObstructionsLocation(item2.getItemId());
            // Same check as the lane-closure branch, here writing the third pick as the collection
            // day.
            if (adapterThirdPicker.getCount() > 0) {
                FirstPickerOtherItem item3 = (FirstPickerOtherItem) spinnerObstructionThirdPicker.getSelectedItem();
                item.setCollectionDay(item3.getItemId());
            }
        }

        // The request holds a list, but this screen always stores exactly one detail in it.
        List<ObstructionDetail> modelList = new ArrayList<>();
        modelList.add(item);

        ObstructionItems obstructionItems = new ObstructionItems();
        obstructionItems.setObstructionsItemList(modelList);

        // Writes the details into the wrapper, which returnResultAndFinish then sends back.
        helper.bindModel(wrapper, obstructionItems);
    }

    private void populateForm() {
        // The first picker must be filled before stored selections can be matched against it.
        loadFirstPickerItems();

        // This screen requires the wrapper to hold an ObstructionsRequest.
        ObstructionsRequest serviceRequest = (ObstructionsRequest) wrapper.getServiceRequest();
        ObstructionItems obstructionItems = serviceRequest.getObstructionsItemList();
        // Null when no details were saved before; the form then starts empty.
        if (obstructionItems != null) {
            applyExistingSelections(obstructionItems);
        }
    }
}
