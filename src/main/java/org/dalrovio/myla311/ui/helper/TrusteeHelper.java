/*
 * Shows one trustee confirmation checkbox for a sidewalk-repair request. bindViews finds the
 * checkbox and applies a click action label to it. validate passes only while the box is checked,
 * and loadFrom sets the box from the details' trustee flag.
 */
package org.dalrovio.myla311.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.utils.ViewCheckboxUtils;

public class TrusteeHelper extends AbstractDetailsHelper2 {

    private CheckBox checkBoxTrustee;

    public TrusteeHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup requestEntry) {
        return inflater.inflate(R.layout.helper_trustee_item, requestEntry, false);
    }

    @Override
    public boolean validate() {
        // An unchecked box fails validation with no message shown here.
        return checkBoxTrustee.isChecked();
    }

    @Override
    protected void bindViews(View view) {
        checkBoxTrustee = (CheckBox) view.findViewById(R.id.checkBoxTrustee);
        ViewCheckboxUtils.setClickActionLabel(getActivity(), checkBoxTrustee);
    }

    @Override
    public void loadFrom(SidewalkRepairDetails requestDetails) {
        checkBoxTrustee.setChecked(requestDetails.isTrusteeFlag());
    }

    @Override
    public void saveTo(SidewalkRepairDetails requestDetails) {
        requestDetails.setTrusteeFlag("Y");
    }
}
