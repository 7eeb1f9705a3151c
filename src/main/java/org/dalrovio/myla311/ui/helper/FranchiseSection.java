/*
 * Lets the user pick a franchise for an operation complaint from a spinner filled by
 * OperationComplaintFranchiseDao. bindViews loads the list into an adapter, validate requires a
 * selection, and saveTo and populate move the chosen item's id to and from the detail's franchise
 * name field. The spinner position is kept across recreation through a Bundle, and setSource only
 * signals completion.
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
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.model2.IdItem2;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class FranchiseSection extends BaseDetailsHelper2 {

    private SpinnerTextView spinnerFranchiseType;

    public FranchiseSection(Fragment fragment) {
        super(fragment);
    }


    @Override
    public void saveState(Bundle bundle) {
        // Stores -1 when nothing is selected, which restoreState then ignores so the spinner keeps
        // its prompt.
        bundle.putInt("SPINNER_FRANCHISE_TYPE", spinnerFranchiseType.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle state) {
        if (state == null) {
            return;
        }

        // Bundle.getInt returns 0 for a missing key, so a bundle without this key selects the
        // first franchise.
        int position = state.getInt("SPINNER_FRANCHISE_TYPE");
        if (position == -1) {
            return;
        }

        spinnerFranchiseType.setSelectedItemPosition(position);
    }


    @Override
    public boolean validate() {
        int position = spinnerFranchiseType.getSelectedItemPosition();
        // A position of -1 means no selection; the user sees a toast and the section reports
        // itself invalid.
        if (position == -1) {
            Toast.makeText(getActivity(), getStringById(R.string.sr_details_operation_complaint_error_select_franchise), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    @Override
    public void setSource(RequestWrapper<OperationComplaintRequest> wrapper) {
        // The wrapper is not read; completion is reported at once to the listener from
        // getDetailsAddedListener, when one is set.
        CompletionListener listener = getDetailsAddedListener();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void populate(FranchiseeComplaintDetail ts) {
        // The stored franchise name is compared with each item's id, the same value saveTo writes,
        // so a saved choice reselects the same entry.
        spinnerFranchiseType.selectMatchingItem(ts.getFranchiseName(), new ItemMatcher<IdItem2, String>() {
            @Override
            public boolean matches(IdItem2 item, String itemId) {
                return item.getItemId().equals(itemId);
            }
        });
    }

    @Override
    public void saveTo(FranchiseeComplaintDetail ts) {
        // Expects a selection, which validate checks; the cast matches the IdItem2 entries that
        // bindViews puts in the adapter.
        IdItem2 item = (IdItem2) spinnerFranchiseType.getSelectedItem();
        ts.setFranchiseName(item.getItemId());
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.helper_abandoned_account, container, false);
        return root;
    }


    @Override
    protected void bindViews(View view) {
        spinnerFranchiseType = (SpinnerTextView) view.findViewById(R.id.spinnerFranchiseType);

        OperationComplaintFranchiseDao dao = new OperationComplaintFranchiseDao();
        List<IdItem2> list = dao.findAll();

        // The adapter starts empty and is filled with addAll, so entries appear in the order
        // findAll returns them.
        ArrayAdapter<IdItem2> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView);
        adapter.addAll(list);
        spinnerFranchiseType.setAdapter(adapter);
    }
}
