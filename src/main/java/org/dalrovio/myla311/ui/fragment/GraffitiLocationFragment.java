/*
 * Lets the user pick graffiti locations from a searchable, sorted list and, for locations that
 * need it, type a free-text location into a box kept in the list footer. onViewCreated builds the
 * toolbar Done action, the footer, the filterable adapter and the search box, then loadLocations
 * fills the list and restores earlier choices from the arguments. Typing in the search box filters
 * the adapter, and onFilterComplete swaps the list for a no-result message when nothing matches.
 * Done hides the keyboard, requires text in the box when a checked location needs it, and returns
 * the checked locations and the text with RESULT_OK.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import lib.support.ui.core.NavigationMode;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.dao.GraffitiOnDao;
import org.dalrovio.myla311.model2.OtherRequiredItem;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.AbstractTextFilter;
import org.dalrovio.myla311.ui.adapter.GraffitiLocationAdapter;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.SimpleTextWatcher;
import org.dalrovio.myla311.widget.EditText;

public class GraffitiLocationFragment extends ToolbarFragment implements AdapterView.OnItemClickListener, Filter.FilterListener {
    private ListView listGraffitiLocations;
    private TextView textNoResultFound;

    private EditText editSearch;
    /**
     * Lives in the list footer, not in the fragment layout, and starts hidden; the tap handler and
     * restoreSelections show or hide it.
     */
    private EditText editOther;
    private GraffitiLocationAdapter adapterGraffitiLocations;

    /**
     * Fails when any checked location needs free text and the trimmed box is empty; with no
     * checked items, or none needing text, it passes.
     */
    private boolean validateOtherLocation() {
        List<OtherRequiredItem> selectedItems = adapterGraffitiLocations.getCheckedValues();

        for (OtherRequiredItem item: selectedItems) {
            if (item.getOtherRequired()) {
                String other = editOther.getText().toString().trim();

                if (other.isEmpty()) {
                    // getCount is the adapter's item count, which is the footer's position since
                    // no header is added, so this scrolls the box into view before flagging it.
                    listGraffitiLocations.smoothScrollToPosition(adapterGraffitiLocations.getCount());
                    editOther.setError(getString(R.string.sr_details_graffiti_error_enter_other_location));
                    editOther.requestFocus();
                    return false;
                }
            }
        }

        return true;
    }

    private void submitResult() {
        List<OtherRequiredItem> selectedItems = adapterGraffitiLocations.getCheckedValues();

        Intent intent = new Intent();
        intent.putExtra("org.myla311.extras.GraffitiLocations", (Serializable)selectedItems);
        intent.putExtra("org.myla311.extras.OtherLocation", getOtherLocationText());

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Returns the trimmed box text when at least one checked location needs it, and an empty
     * string otherwise, so text left in the box after such a location is unticked is not sent.
     * Each pass reads the same box, so the break only stops the loop early.
     */
    private String getOtherLocationText() {
        List<OtherRequiredItem> selectedItems = adapterGraffitiLocations.getCheckedValues();
        String value = "";

        for (OtherRequiredItem item: selectedItems) {
            if (item.getOtherRequired()) {
                value = editOther.getText().toString().trim();

                if (!value.isEmpty()) {
                    break;
                }
            }
        }

        return value;
    }

    private void onDoneClicked() {
        KeyboardUtils.hideKeyboard(editSearch);

        if (validateOtherLocation()) {
            submitResult();
        }
    }

    /**
     * Reads both the saved text and the saved locations from the arguments, which must be non-null
     * here; with no saved list nothing is ticked and the box keeps its hidden state.
     */
    private void restoreSelections(List<SelectableItem<OtherRequiredItem>> items) {
        Bundle args = getArguments();
        String otherLocationText = args.getString("org.myla311.extras.OtherLocation");
        List<OtherRequiredItem> selectedItems = (List<OtherRequiredItem>)args.getSerializable("org.myla311.extras.GraffitiLocations");
        SelectableItem<OtherRequiredItem> found;
        boolean otherShown = false;

        if (selectedItems == null) {
            return;
        }

        ItemMatcher<SelectableItem<OtherRequiredItem>, OtherRequiredItem> matcher =
                new ItemMatcher<SelectableItem<OtherRequiredItem>, OtherRequiredItem>() {
                    @Override
                    public boolean matches(SelectableItem<OtherRequiredItem> left, OtherRequiredItem right) {
                        return (left.getListItem().getItemId().equals(right.getItemId()));
                    }
        };

        for (OtherRequiredItem item: selectedItems) {
            found = ListUtils.findFirst(items, item, matcher);

            if (found != null) {
                found.setSelected(true);

                // The footer is shown when any matched item needs text. A later item that needs
                // no text does not hide it again once an earlier one showed it.
                if (found.getListItem().getOtherRequired()) {
                    editOther.setText(otherLocationText);
                    editOther.setVisibility(View.VISIBLE);
                    otherShown = true;
                } else if (!otherShown) {
                    editOther.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs after editOther exists, since restoring selections writes to it; the adapter is
     * attached only after the restored flags are set.
     */
    private void loadLocations() {
        List<OtherRequiredItem> items = (new GraffitiOnDao()).findAllSorted();

        adapterGraffitiLocations.setItems(items);
        restoreSelections(adapterGraffitiLocations.getCurrentItems());

        listGraffitiLocations.setAdapter(adapterGraffitiLocations);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_graffiti_location, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);

        // The Done control is a custom action view in the menu item, so its click listener goes on
        // the inner btnDone view rather than a menu callback.
        toolbar.inflateMenu(R.menu.menu_done);
        View btnDone = toolbar.getMenu().findItem(R.id.actionDone).getActionView();
        ((TextView)btnDone.findViewById(R.id.btnDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        textNoResultFound = (TextView)view.findViewById(R.id.textNoResult);

        listGraffitiLocations = (ListView)view.findViewById(R.id.listGraffitiLocations);
        listGraffitiLocations.setOnItemClickListener(this);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated against the list so its layout params fit, but not attached; addFooterView
        // attaches it.
        View footer = inflater.inflate(R.layout.list_footer_graffiti_location_other_text, listGraffitiLocations, false);
        editOther = (EditText)footer.findViewById(R.id.editOtherItem);
        editOther.setVisibility(View.GONE);

        // The third argument makes the footer selectable, so taps on it reach onItemClick, which
        // filters them out. The footer is added before loadLocations sets the adapter.
        listGraffitiLocations.addFooterView(footer, null, true);

        adapterGraffitiLocations = new GraffitiLocationAdapter(getActivity());
        // Search text is matched against each item's display value.
        adapterGraffitiLocations.setMatcher(new AbstractTextFilter<SelectableItem<OtherRequiredItem>>() {
            @Override
            public String extractText(SelectableItem<OtherRequiredItem> item) {
                return item.getListItem().getItemValue();
            }
        });

        editSearch = (EditText)view.findViewById(R.id.editSearch);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, since filtering already happens as text
                // changes; other actions return false and keep default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(editSearch);

                    return true;
                }

                return false;
            }
        });
        editSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Passes this fragment as listener, so each filter pass ends in onFilterComplete.
                adapterGraffitiLocations.getFilter().filter(editable, GraffitiLocationFragment.this);
            }
        });

        loadLocations();
    }

    @Override
    public void onFilterComplete(int count) {
        // With zero matches the whole list is hidden, footer box included, and the no-result text
        // is shown.
        if (count == 0) {
            listGraffitiLocations.setVisibility(View.GONE);
            textNoResultFound.setVisibility(View.VISIBLE);
        } else {
            listGraffitiLocations.setVisibility(View.VISIBLE);
            textNoResultFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyboardUtils.hideKeyboard(view);
        // The position comes from the list's own adapter. This can be a header or footer wrapper,
        // so a tap on the footer row is not a SelectableItem and is ignored.
        if (!(parent.getAdapter().getItem(position) instanceof SelectableItem)) {
            return;
        }

        adapterGraffitiLocations.onItemClick(parent, view, position, id);

        SelectableItem<OtherRequiredItem> item = (SelectableItem<OtherRequiredItem>) parent.getAdapter().getItem(position);

        // The box toggles on each tap of a location that needs text: a tap while it is hidden
        // clears and shows it and scrolls two rows, and a tap while it is shown hides it without
        // clearing. Taps on other locations leave it as is.
        if (item.getListItem().getOtherRequired()) {
            if (editOther.getVisibility() == View.GONE) {
                editOther.getText().clear();
                editOther.setVisibility(View.VISIBLE);
                listGraffitiLocations.smoothScrollByOffset(2);
            } else {
                editOther.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        if (view.getId() == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        }

        return true;
    }
}
