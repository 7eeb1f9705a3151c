/*
 * Shows two agreement check boxes for a business or other party on a sidewalk repair request.
 * validate passes only when both boxes are ticked, and loadFrom copies the stored flags into them.
 * saveTo marks both flags on the model. bindViews has to run before validate or loadFrom, because
 * those methods read the check box fields it sets.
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

public class BusinessOrOtherHelper extends AbstractDetailsHelper2 {
    private CheckBox checkBoxAuthorizedAgent;
    private CheckBox checkBoxComplianceVerification;

    public BusinessOrOtherHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.helper_business_or_other_item, container, false);
    }

    @Override
    public boolean validate() {
        // Both boxes are needed; with one or none ticked the step fails.
        return checkBoxAuthorizedAgent.isChecked() && checkBoxComplianceVerification.isChecked();
    }

    @Override
    protected void bindViews(View view) {
        checkBoxAuthorizedAgent = view.findViewById(R.id.checkBoxAuthorizedAgent);
        ViewCheckboxUtils.setClickActionLabel(getActivity(), checkBoxAuthorizedAgent);

        checkBoxComplianceVerification = view.findViewById(R.id.checkBoxComplianceVerification);
        ViewCheckboxUtils.setClickActionLabel(getActivity(), checkBoxComplianceVerification);
    }

    @Override
    public void loadFrom(SidewalkRepairDetails item) {
        checkBoxAuthorizedAgent.setChecked(item.isAuthorizedAgentFlag());
        checkBoxComplianceVerification.setChecked(item.isComplianceVerificationFlag());
    }

    @Override
    public void saveTo(SidewalkRepairDetails item) {
        // Both flags are set to the fixed string "Y"; the check box state is not read here.
        item.setAuthorizedAgentFlag("Y");
        item.setComplianceVerificationFlag("Y");
    }
}
