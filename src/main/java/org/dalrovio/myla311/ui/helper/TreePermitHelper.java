/*
 * Tree permit section in which a spinner lists the locations stored for getPermitType. Picking one
 * builds a child helper chosen by the location's id and renders it into an inner container.
 * Saving, validation, source and state calls handle the location here and then pass on to that
 * child. The child reports to this class through DetailsAddedListener and the deny dialog
 * listener, and each such call is forwarded to the listeners set on this helper. bindViews must
 * run first, since it binds the spinner and container the other methods use.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.TreePermitDetail;
import org.dalrovio.myla311.dao.TreePermitLocationDao;
import org.dalrovio.myla311.dialog.TreePermitDenyDialog;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.TreePermitItem;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class TreePermitHelper extends BaseDetailsHelper3 implements DetailsAddedListener, TreePermitDenyDialog.OnDenyChoiceListener {
    private SpinnerTextView spinnerTreeLocation;
    /**
     * Replaced on each selection; null until a location with a known id is chosen, and null again
     * if a chosen id matches no case.
     */
    private TreePermitItemHelper treePermitItemHelper;
    /**
     * Inner container inside the inflated layout where the child helper draws itself.
     */
    private ViewGroup viewGroup;

    public TreePermitHelper(Fragment fragment) {
        super(fragment);
    }

    /**
     * Runs from bindViews, once the spinner is bound; the list comes from TreePermitLocationDao
     * filtered by getPermitType.
     */
    private void loadLocations() {
        TreePermitLocationDao locationDao = new TreePermitLocationDao();
        String requestType = getPermitType();
        List<TreePermitItem> list = locationDao.findByPermitType(requestType);

        ArrayAdapter<TreePermitItem> adapter =
                new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default,
                        R.id.textView);

        adapter.addAll(list);
        spinnerTreeLocation.setAdapter(adapter);
    }

    /**
     * Permit type whose locations the spinner offers; the root prune and tree removal helpers
     * give their own.
     */
    protected String getPermitType() {
        return "Tree Prune";
    }

    /**
     * Exact string match on the location id; any other id, even one differing only in case, yields
     * null and so no child section. Each call builds a fresh helper, so values held by the
     * previous one are dropped.
     */
    private BaseDetailsHelper3 createHelper(String locationType) {
        BaseDetailsHelper3 helper = null;

        switch (locationType) {
            case "On a median island":
                helper = new TreePermitDetailsHelper(fragment);
                break;
            case "In front of your private prope":
                helper = new TreePermitDetailsPage(fragment);
                break;
            case "In front of a property not own":
                helper = new TreePermitSection(fragment);
                break;
            case "On your private property":
                helper = new SubmitDetailsHelper(fragment);
                break;
        }

        return helper;
    }

    /**
     * For these BaseDetailsHelper3 children, render clears the inner container first, so the old
     * child's views are replaced; the listeners are attached only after rendering.
     */
    private void showHelper(TreePermitItem item) {
        String type = item.getItemId();
        treePermitItemHelper = createHelper(type);
        if (treePermitItemHelper != null) {
            treePermitItemHelper.render(getActivity().getLayoutInflater(), viewGroup);
            treePermitItemHelper.setDetailsAddedListener(this);
            treePermitItemHelper.setCallBackListener(this);
        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.helper_tree_prune_item, container, false);
    }

    /**
     * Relays the deny dialog choice from the child to this helper's own listener; it is dropped if
     * none was set. onHome and onPreviousLocation work the same way.
     */
    @Override
    public void onNewLocation() {
        TreePermitDenyDialog.OnDenyChoiceListener listener = getCallBackListener();
        if (listener != null) {
            listener.onNewLocation();
        }
    }

    @Override
    public void saveState(Bundle state) {
        // The child writes into the same Bundle, so its keys must not clash with this one.
        state.putInt("SPINNER_TREE_PERMIT_LOCATION", spinnerTreeLocation.getSelectedItemPosition());
        if (treePermitItemHelper != null) {
            treePermitItemHelper.saveState(state);
        }
    }

    @Override
    public void restoreState(Bundle state) {
        if (state == null) {
            return;
        }

        // A missing key reads as 0 and selects the first location; -1, saved when nothing was
        // chosen, leaves everything as it was.
        int spinnerLocationValue = state.getInt("SPINNER_TREE_PERMIT_LOCATION");
        if (spinnerLocationValue == -1) {
            return;
        }

        // restore the spinner selection
        spinnerTreeLocation.setSelectedItemPosition(spinnerLocationValue);

        // load the fields bound to the selection
        TreePermitItem item = (TreePermitItem) spinnerTreeLocation.getSelectedItem();
        // The child has to be rebuilt from the restored selection before its fields can take their
        // saved values.
        showHelper(item);

        // restore the fields
        if (treePermitItemHelper != null) {
            treePermitItemHelper.restoreState(state);
        }
    }

    @Override
    public boolean validate() {
        // A missing location is reported by toast; otherwise the result is the child's own
        // validation.
        if (spinnerTreeLocation.getSelectedItemPosition() == -1) {
            String error = getString(R.string.sr_details_tree_permit_error_select_tree_location);
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return treePermitItemHelper.validate();
    }

    @Override
    public void setSource(RequestWrapper<TreePermitRequest> dataSource) {
        // Only an existing child gets the source; a child created later by a new selection does
        // not receive it here.
        if (treePermitItemHelper != null) {
            treePermitItemHelper.setSource(dataSource);
        }
    }

    @Override
    public void saveTo(TreePermitDetail details) {
        // The location id is written first, then the child adds its fields to the same detail.
        TreePermitItem item = (TreePermitItem) spinnerTreeLocation.getSelectedItem();
        details.setTreeLocation(item.getItemId());
        if (treePermitItemHelper != null) {
            treePermitItemHelper.saveTo(details);
        }
    }

    @Override
    public void onDetailsAdded() {
        // Passes the child's notice up to the listener set on this helper.
        DetailsAddedListener listener = getDetailsAddedListener();
        if (listener != null) {
            listener.onDetailsAdded();
        }
    }

    @Override
    public void populate(TreePermitDetail details) {
        // Matching is by item id; showHelper is called only when selectMatchingItem finds an
        // item.
        TreePermitItem item = spinnerTreeLocation.selectMatchingItem(details.getTreeLocation(), new ItemMatcher<TreePermitItem, String>() {
            @Override
            public boolean matches(TreePermitItem item, String data) {
                String itemId = item.getItemId();
                return itemId.equals(data);
            }
        });

        // Without a match, the current child, if any, still receives the details below.
        if (item != null) {
            showHelper(item);
        }

        if (treePermitItemHelper != null) {
            treePermitItemHelper.populate(details);
        }
    }

    @Override
    public void onHome() {
        TreePermitDenyDialog.OnDenyChoiceListener listener = getCallBackListener();
        if (listener != null) {
            listener.onHome();
        }
    }

    @Override
    public void onPreviousLocation() {
        TreePermitDenyDialog.OnDenyChoiceListener listener = getCallBackListener();
        if (listener != null) {
            listener.onPreviousLocation();
        }
    }

    @Override
    protected void bindViews(View view) {
        // The container must be bound before the click listener can fire, since showHelper renders
        // into it.
        viewGroup = (ViewGroup) view.findViewById(R.id.container);
        spinnerTreeLocation = (SpinnerTextView) view.findViewById(R.id.spinnerLocationType);
        spinnerTreeLocation.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                // Hides the soft keyboard before the child section is shown.
                KeyboardUtils.hideKeyboard(spinnerTreeLocation);

                TreePermitItem item = (TreePermitItem) adapter.getItem(position);

                showHelper(item);
            }
        });

        // load the spinner data
        loadLocations();
    }
}
