/*
 * Lets the user pick the pick-up franchise from a spinner for a franchisee complaint. bindViews
 * inflates the wrong-hauler layout's spinner and fills it from the franchise DAO. The selected
 * position is then saved and restored under one bundle key, checked by validate, and mapped to and
 * from the detail's franchise name by item id. All methods after bindViews rely on the spinner
 * field it assigns.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.dao.OperationComplaintFranchiseDao;
import org.dalrovio.myla311.model2.IdItem2;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class PickUpFranchiseStep extends BaseDetailsHelper2 {
    private SpinnerTextView spinnerFranchiseType;

    public PickUpFranchiseStep(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // The layout must contain a view with id spinnerFranchiseType, because bindViews looks it
        // up by that id.
        return inflater.inflate(R.layout.helper_wrong_hauler, parent, false);
    }

    @Override
    protected void bindViews(View parent) {
        spinnerFranchiseType = parent.findViewById(R.id.spinnerFranchiseType);

        // The DAO is queried on each binding, and the rows show their text in the textView of the
        // dialog row layout.
        List<IdItem2> listStatus = new OperationComplaintFranchiseDao().findAll();
        ArrayAdapter<IdItem2> adapterStatus = new ArrayAdapter<IdItem2>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);

        adapterStatus.addAll(listStatus);
        spinnerFranchiseType.setAdapter(adapterStatus);
    }

    @Override
    public void saveState(Bundle outState) {
        // This uses the same key as the franchise type step; a -1 here records that nothing was
        // selected.
        outState.putInt("SPINNER_FRANCHISE_TYPE", spinnerFranchiseType.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle state) {
        if (state == null) {
            return;
        }

        // A bundle without this key yields 0 and selects the first entry, while a saved -1 leaves
        // the spinner as it is.
        int selectedPosition = state.getInt("SPINNER_FRANCHISE_TYPE");
        if (selectedPosition == -1) {
            return;
        }
        spinnerFranchiseType.setSelectedItemPosition(selectedPosition);
    }

    @Override
    public boolean validate() {
        boolean isValid = true;

        // An empty selection shows the pick-up franchise error as a short toast and returns false,
        // with no other side effect.
        if (spinnerFranchiseType.getSelectedItemPosition() == -1) {
            String errorMessage = getStringById(R.string.sr_details_operation_complaint_error_select_pick_up_franchise);
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void setSource(RequestWrapper<OperationComplaintRequest> o) {
        // The source is ignored. Completion is signalled immediately if a listener is present.
        CompletionListener helperListener = getDetailsAddedListener();
        if (helperListener != null) {
            helperListener.onComplete();
        }
    }

    @Override
    public void populate(FranchiseeComplaintDetail value) {
        // The stored franchise name is treated as an item id and compared with equals against each
        // spinner item's id.
        spinnerFranchiseType.selectMatchingItem(value.getFranchiseName(), new ItemMatcher<IdItem2, String>() {
            @Override
            public boolean matches(IdItem2 itemModel, String valueModel) {
                return itemModel.getItemId().equals(valueModel);
            }
        });
    }

    @Override
    public void saveTo(FranchiseeComplaintDetail details) {
        // Relies on validate having ensured a selection. Storing the id keeps saveTo and populate
        // symmetric.
        IdItem2 franchiseType = (IdItem2) spinnerFranchiseType.getSelectedItem();
        details.setFranchiseName(franchiseType.getItemId());
    }
}
