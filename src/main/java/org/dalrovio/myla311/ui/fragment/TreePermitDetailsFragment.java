/*
 * Edits the tree permit part of a service request: the user picks a permit type from a spinner,
 * and the matching item helper renders that type's fields into the container view. On first
 * creation an existing permit on the request is loaded into the spinner and helper; after
 * recreation the spinner position and helper state come back from the saved bundle. Done validates
 * the type and helper, builds a single TreePermitDetail into the request wrapper and passes the
 * wrapper to the helper; when the helper reports onDetailsAdded, the wrapper is returned with
 * RESULT_OK. Other callbacks leave with new or previous location intents, or go home.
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
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.dao.TreePermitTypeDao;
import org.dalrovio.myla311.model2.BasicItem2;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.complaints.TreePermitDetail;
import org.dalrovio.myla311.complaints.TreePermitItems;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.dialog.TreePermitDenyDialog;
import org.dalrovio.myla311.ui.helper.DetailsAddedListener;
import org.dalrovio.myla311.ui.helper.TreePermitHelper2;
import org.dalrovio.myla311.presentation.helper.RootPruneHelper;
import org.dalrovio.myla311.ui.helper.StumpRemovalDetailsHelper;
import org.dalrovio.myla311.ui.helper.TreePermitItemHelper;
import org.dalrovio.myla311.ui.helper.TreePermitHelper;
import org.dalrovio.myla311.presentation.helper.TreeRemovalHelper;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class TreePermitDetailsFragment extends NavigationDrawerFragment
        implements DetailsAddedListener, TreePermitDenyDialog.OnDenyChoiceListener {
    private SpinnerTextView spinnerTreePermitType;
    private ViewGroup viewGroup;
    private TreePermitItemHelper treePermitItemHelper;

    private RequestWrapper<TreePermitRequest> wrapper;
    private FormFieldPresenter<TreePermitRequest> helper;

    /**
     * Maps the permit type id to its helper; each call builds a new helper, and an id not among
     * these five throws IllegalStateException.
     */
    private TreePermitItemHelper createTreePermitHelper(String type) {
        switch(type) {
            case "Root Prune":
                return new RootPruneHelper(this);
            case "Plant":
                return new TreePermitHelper2(this);
            case "Tree Prune":
                return new TreePermitHelper(this);
            case "Tree Removal":
                return new TreeRemovalHelper(this);
            case "Stump Removal":
                return new StumpRemovalDetailsHelper(this);
            default:
                throw new IllegalStateException("Helper not found for " + type);
        }
    }

    /**
     * Analytics fires on every tap, valid or not. The wrapper is handed to the helper only after
     * submitTreePermit has bound the new detail into it.
     */
    private void onDoneClicked() {
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
        if(validateTreePermit()) {
            submitTreePermit();
            treePermitItemHelper.setSource(wrapper);
        }
    }

    /**
     * Replaces any current helper with a fresh one for this type, renders it into the container
     * and registers this fragment for its callbacks; viewGroup must already be set.
     */
    private void selectTreePermitType(BasicItem2 item) {
        treePermitItemHelper = createTreePermitHelper(item.getItemId());

        if(treePermitItemHelper != null) {
            treePermitItemHelper.render(getActivity().getLayoutInflater(), viewGroup);
            treePermitItemHelper.setDetailsAddedListener(this);
            treePermitItemHelper.setCallBackListener(this);
        }
    }

    /**
     * Does nothing on first creation or when the saved position is -1, meaning no type was picked;
     * otherwise it reselects the type, which recreates the helper, and lets that new helper read
     * back its own state.
     */
    private void restoreTreePermitState(Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            return;
        }

        int index = savedInstanceState.getInt("SPINNER_TREE_PERMIT_TYPE");
        if(index == -1) {
            return;
        }

        spinnerTreePermitType.setSelectedItemPosition(index);
        BasicItem2 item = (BasicItem2) spinnerTreePermitType.getSelectedItem();

        selectTreePermitType(item);

        if(treePermitItemHelper != null) {
            treePermitItemHelper.restoreState(savedInstanceState);
        }
    }

    /**
     * Only the first permit in the list is read; the spinner item whose id equals its permit type
     * is selected and the helper is filled from the permit.
     */
    private void applyExistingPermit(TreePermitItems items) {
        TreePermitDetail permit = (TreePermitDetail) items.getTreePermitItems().get(0);
        BasicItem2 item = spinnerTreePermitType.selectMatchingItem(permit.getPermitType(), new ItemMatcher<BasicItem2, String>() {
            @Override
            public boolean matches(BasicItem2 left, String right) {
                return (left.getItemId().equals(right));
            }
        });

        selectTreePermitType(item);

        if(treePermitItemHelper != null) {
            treePermitItemHelper.populate(permit);
        }
    }

    /**
     * A spinner position of -1 means no type is picked and shows a toast; otherwise the result is
     * whatever the current helper's validate returns.
     */
    private boolean validateTreePermit() {
        if(spinnerTreePermitType.getSelectedItemPosition() == -1) {
            String errorMessage = getString(R.string.sr_details_tree_permit_error_select_tree_type);
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

            return false;
        }

        return treePermitItemHelper.validate();
    }

    /**
     * Builds one detail: the type comes from the wrapper's request type, the permit type from the
     * selected spinner item's id, and the helper adds its own fields. It is wrapped in a
     * one-element list and bound into the wrapper by the presenter.
     */
    private void submitTreePermit() {
        BasicItem2 item = (BasicItem2) spinnerTreePermitType.getSelectedItem();
        TreePermitDetail detail = new TreePermitDetail();

        detail.setType(wrapper.getServiceRequestType().getType().getAsString());
        detail.setPermitType(item.getItemId());

        treePermitItemHelper.saveTo(detail);

        List<TreePermitDetail> detailsList = new ArrayList<TreePermitDetail>();
        detailsList.add(detail);

        TreePermitItems treePermitItems = new TreePermitItems();
        treePermitItems.setTreePermitItems(detailsList);

        helper.bindModel(wrapper, treePermitItems);
    }

    /**
     * Check if we have existing tree permit request. Load and populate the UI if found.
     */
    private void loadExistingPermit() {
        TreePermitItems items = wrapper.getServiceRequest().getTreePermitItemList();

        if (items != null) {
            applyExistingPermit(items);
        }
    }

    /**
     * Skips when the fragment is no longer attached; otherwise the wrapper goes into the result
     * intent and the activity finishes after any shared-element transition.
     */
    private void returnResult() {
        Activity activity = getActivity();

        if(activity == null) {
            return;
        }

        Intent intent = ServiceRequests.putWrapper(new Intent(), wrapper);

        activity.setResult(Activity.RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(activity);
    }

    @Override
    public void onNewLocation() {
        // The result intent comes from ServiceRequestTypeFragment's factory rather than carrying
        // the wrapper, as returnResult does.
        Intent intent = ServiceRequestTypeFragment.FACTORY.createClearIntent();
        Activity activity = getActivity();

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tree_permit_details, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_tree_permit_details), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The position is saved even when it is -1, so restoreTreePermitState can tell an unpicked
        // spinner from a picked one; helper state is saved only when a helper exists.
        outState.putInt("SPINNER_TREE_PERMIT_TYPE", spinnerTreePermitType.getSelectedItemPosition());

        if(treePermitItemHelper != null) {
            treePermitItemHelper.saveState(outState);
        }
    }

    @Override
    public void onDetailsAdded() {
        // Helpers registered in selectTreePermitType call this, which finishes the screen with the
        // wrapper.
        returnResult();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // The wrapper comes from the arguments or, after recreation, from saved state; its
        // presenter binds the model on Done.
        wrapper = ServiceRequests.getWrapperFromBundle(args, savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        // Opens popular city services with an empty keyword, in the same way as the search button
        // on the service request list screen.
        ImageButton imgButton = view.findViewById(R.id.btnSearch);
        imgButton.setVisibility(View.VISIBLE);
        imgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(args)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        });

        // Helpers render into this container, so it is found before any type can be selected.
        viewGroup = (ViewGroup)view.findViewById(R.id.container);

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(v);
                onDoneClicked();
            }
        });

        TreePermitTypeDao dao = new TreePermitTypeDao();
        List<BasicItem2> items = dao.findAll();
        // The spinner lists every permit type from the DAO, shown with the dialog list item
        // layout.
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, items);

        spinnerTreePermitType = (SpinnerTextView)view.findViewById(R.id.spinnerTreePermitType);
        spinnerTreePermitType.setAdapter(adapter);
        // Picking a type always builds a fresh helper, even when the same type is picked again.
        spinnerTreePermitType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerTreePermitType);

                BasicItem2 item = (BasicItem2) adapter.getItem(position);

                selectTreePermitType(item);
            }
        });

        // The existing permit is applied only on first creation; after recreation the saved bundle
        // wins, and restoreTreePermitState returns early when the bundle is null. Both run after
        // the spinner's adapter is set.
        if (savedInstanceState == null) {
            loadExistingPermit();
        }

        restoreTreePermitState(savedInstanceState);
    }

    @Override
    public void onHome() {
        // Starts the main drawer activity on its home route through the auxiliary host.
        getAuxNavigationHost().startActivityDelayed(MainNavigationDrawerActivity.class, MenuRoutes.HOME);
    }

    @Override
    public void onPreviousLocation() {
        Intent intent = ServiceRequestTypeFragment.FACTORY.createPreviousLocationIntent(wrapper);
        Activity activity = getActivity();

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;

            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }

        // Every click is reported as handled, including ids matching neither case.
        return true;
    }
}
