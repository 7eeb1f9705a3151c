/*
 * Form section that lets the user pick a franchise from a spinner filled with every record from
 * OperationComplaintFranchiseDao.findAll. The chosen item's id is what goes into and comes out of
 * the detail's franchise name, while the Bundle keeps only the spinner position. Setting the
 * source loads nothing and just reports completion.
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

import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.dao.OperationComplaintFranchiseDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.IdItem2;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class FranchiseTypeHelper extends BaseDetailsHelper2 {
    private SpinnerTextView spinnerFranchiseType;

    public FranchiseTypeHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.helper_discourteous_to_customer, container, false);
    }

    @Override
    public void saveState(Bundle state) {
        // The position, not the item, is stored, so restoreState relies on the spinner holding the
        // same list in the same order; -1 is stored when nothing is selected.
        state.putInt("SPINNER_FRANCHISE_TYPE", spinnerFranchiseType.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle state) {
        if (state == null) {
            return;
        }

        // getInt gives 0 for a missing key, so a Bundle without this key selects the first
        // franchise instead of leaving the spinner empty.
        int spinnerFranchiseValue = state.getInt("SPINNER_FRANCHISE_TYPE");
        if (spinnerFranchiseValue == -1) {
            return;
        }
        spinnerFranchiseType.setSelectedItemPosition(spinnerFranchiseValue);
    }

    @Override
    public boolean validate() {
        // -1 means nothing is picked; the error goes out as a short toast and saving is blocked.
        if (spinnerFranchiseType.getSelectedItemPosition() == -1) {
            String error = getStringById(R.string.sr_details_operation_complaint_error_select_franchise);
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void bindViews(View view) {
        spinnerFranchiseType = (SpinnerTextView) view.findViewById(R.id.spinnerFranchiseType);
        // populate the spinner
        List<IdItem2> items = new OperationComplaintFranchiseDao().findAll();

        // ArrayAdapter fills the textView of each row with the item's toString.
        ArrayAdapter<IdItem2> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default,
                R.id.textView);
        adapter.addAll(items);
        spinnerFranchiseType.setAdapter(adapter);
    }

    @Override
    public void setSource(RequestWrapper<OperationComplaintRequest> dataSource) {
        // nothing to bind

        // call back
        CompletionListener listener = getDetailsAddedListener();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void populate(FranchiseeComplaintDetail details) {
        String name = details.getFranchiseName();
        spinnerFranchiseType.selectMatchingItem(name, new ItemMatcher<IdItem2, String>() {
            @Override
            public boolean matches(IdItem2 item, String data) {
                String itemId = item.getItemId();
                return itemId.equals(data);
            }
        });
    }

    @Override
    public void saveTo(FranchiseeComplaintDetail details) {
        // Assumes a selection, so validate should pass first; the item's id, not its label, is
        // stored.
        IdItem2 item = (IdItem2) spinnerFranchiseType.getSelectedItem();
        details.setFranchiseName(item.getItemId());
    }
}
