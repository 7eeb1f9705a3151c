/*
 * Lists every suggested graffiti removal method from SuggestedRemMethodDao, pre-checks the ones
 * named in the fragment arguments and, when Done is tapped, checks the choice and hands it back to
 * the calling activity. restoreSelections runs on the freshly loaded items before the list gets
 * its adapter. validateSelections guards onDoneClicked, and getPaintColor picks the one color
 * string that travels beside the method list. The toolbar back button only delegates to the
 * activity, so this fragment sets no result on that path.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.dao.SuggestedRemMethodDao;
import org.dalrovio.myla311.model2.PromptableItem;
import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.GraffitiRemovalAdapter;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ListUtils;

/**
 * Lets the user pick the suggested graffiti removal methods, with the paint color for a method
 * that asks for it, and returns them as the activity result under the same keys the graffiti
 * details screen passed in.
 */
public class GraffitiRemovalMethodsFragment extends ToolbarFragment {
    /**
     * Read from the arguments in restoreSelections and written to the result intent in
     * onDoneClicked, so one key carries the methods both in and out; the paint color travels
     * beside them as one plain string, not per method.
     */
    private static final String EXTRA_REMOVAL_METHODS = "org.myla311.extras.RemovalMethods";
    private static final String EXTRA_PAINT_COLOR = "org.myla311.extras.PaintColor";

    private ListView listRemovalMethods;
    private GraffitiRemovalAdapter adapterRemovalMethods;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_graffiti_removal_methods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);

        // Done is an action view inside the menu item, so the click listener goes on its inner
        // btnDone text view rather than on the menu item.
        toolbar.inflateMenu(R.menu.menu_done);
        View btnDone = toolbar.getMenu().findItem(R.id.actionDone).getActionView();
        ((TextView) btnDone.findViewById(R.id.btnDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        listRemovalMethods = (ListView) view.findViewById(R.id.listRemovalMethods);
        adapterRemovalMethods = new GraffitiRemovalAdapter(getActivity());

        // Selections are restored onto the items the adapter reports after setItems and before the
        // list gets the adapter, so the first drawing already shows them checked.
        adapterRemovalMethods.setItems(new SuggestedRemMethodDao().getAll());
        restoreSelections(adapterRemovalMethods.getCurrentItems());
        listRemovalMethods.setAdapter(adapterRemovalMethods);
    }

    /**
     * Re-checks the methods passed in the arguments by item id; the paint color goes to the
     * method that asks for it.
     */
    private void restoreSelections(List<SelectableItem<PromptableItem>> items) {
        // No arguments or no method list leaves every method unchecked.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String paintColor = args.getString(EXTRA_PAINT_COLOR);
        List<SelectableItem<PromptableItem>> selected =
                (List<SelectableItem<PromptableItem>>) args.getSerializable(EXTRA_REMOVAL_METHODS);
        if (selected == null) {
            return;
        }

        // Items are matched by the id of their list item, not by object identity; a passed method
        // whose id is not in the current list is skipped.
        ItemMatcher<SelectableItem<PromptableItem>, SelectableItem<PromptableItem>> matcher =
                new ItemMatcher<SelectableItem<PromptableItem>, SelectableItem<PromptableItem>>() {
                    @Override
                    public boolean matches(SelectableItem<PromptableItem> left, SelectableItem<PromptableItem> right) {
                        return left.getListItem().getItemId().equals(right.getListItem().getItemId());
                    }
                };
        for (SelectableItem<PromptableItem> item : selected) {
            SelectableItem<PromptableItem> found = ListUtils.findFirst(items, item, matcher);
            if (found != null) {
                found.setSelected(true);
                // Only one color string is passed, so each restored method that asks for a color
                // gets that same string, which is null when the key is absent.
                if (found.getListItem().getOtherRequired()) {
                    found.setOtherItemText(paintColor);
                }
            }
        }
    }

    /**
     * At least one method, and non-blank paint color for a chosen method that asks for it.
     */
    private boolean validateSelections() {
        List<SelectableItem<PromptableItem>> checked = adapterRemovalMethods.getCheckedItems();
        // Stops at the first failure with one toast; a color of only spaces, such as "  ", trims
        // to empty and fails like a missing one.
        if (checked.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.sr_details_graffiti_error_select_removal_method),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        for (SelectableItem<PromptableItem> item : checked) {
            if (item.getListItem().getOtherRequired()
                    && (item.getOtherItemText() == null || item.getOtherItemText().trim().isEmpty())) {
                Toast.makeText(getActivity(), getString(R.string.sr_details_graffiti_error_enter_paint_color),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Call only after validateSelections has passed, so a checked method that asks for a color has
     * non-null text. Returns the trimmed text of the first such method, e.g. " red " gives "red";
     * with none checked it returns an empty string.
     */
    private String getPaintColor(List<SelectableItem<PromptableItem>> checked) {
        for (SelectableItem<PromptableItem> item : checked) {
            if (item.getListItem().getOtherRequired()) {
                return item.getOtherItemText().trim();
            }
        }
        return "";
    }

    private void onDoneClicked() {
        KeyboardUtils.hideKeyboard(listRemovalMethods);

        if (!validateSelections()) {
            return;
        }

        // Copied into an ArrayList, which is Serializable, because putExtra takes the list as a
        // Serializable and the adapter's own list type is not known here.
        List<SelectableItem<PromptableItem>> checked = new ArrayList<>(adapterRemovalMethods.getCheckedItems());
        Intent intent = new Intent();
        intent.putExtra(EXTRA_REMOVAL_METHODS, (Serializable) checked);
        intent.putExtra(EXTRA_PAINT_COLOR, getPaintColor(checked));

        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        if (view.getId() == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        }
        // Returns true for every view, so the click counts as handled even when it is not the main
        // navigation button.
        return true;
    }
}
