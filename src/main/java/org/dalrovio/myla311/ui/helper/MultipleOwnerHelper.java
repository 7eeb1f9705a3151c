/*
 * Sidewalk-repair details section with a single authorized-agent checkbox. bindViews finds the box
 * and lets ViewCheckboxUtils set its click action label. loadFrom copies the stored flag into the
 * box, validate passes only when it is ticked, and saveTo writes the string "Y" into the details.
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

public class MultipleOwnerHelper extends AbstractDetailsHelper2 {

    private CheckBox checkBoxAuthorizedAgent;

    public MultipleOwnerHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.helper_multiple_owner_item, parent, false);
        return itemView;
    }

    @Override
    public boolean validate() {
        // valid only when the authorized agent box is checked
        return checkBoxAuthorizedAgent.isChecked();
    }

    @Override
    protected void bindViews(View view) {
        checkBoxAuthorizedAgent = (CheckBox) view.findViewById(R.id.checkBoxAuthorizedAgent);
        // This call uses the hosting activity, so it runs while the fragment is attached.
        ViewCheckboxUtils.setClickActionLabel(getActivity(), checkBoxAuthorizedAgent);
    }

    @Override
    public void loadFrom(SidewalkRepairDetails details) {
        checkBoxAuthorizedAgent.setChecked(details.isAuthorizedAgentFlag());
    }

    @Override
    public void saveTo(SidewalkRepairDetails details) {
        details.setAuthorizedAgentFlag("Y");
    }
}
