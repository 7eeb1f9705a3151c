/*
 * Shows one checkbox where the user confirms being the legal property owner for a sidewalk repair
 * request. validate passes only while the box is checked, loadFrom copies the model's flag into
 * the box, and saveTo writes the flag back as the string Y.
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

public class LegalOwnerSection extends AbstractDetailsHelper2 {

    private CheckBox checkBoxLegalPropertyOwner;

    public LegalOwnerSection(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.helper_individual_item, parent, false);
        return root;
    }

    @Override
    public boolean validate() {
        return checkBoxLegalPropertyOwner.isChecked();
    }

    @Override
    protected void bindViews(View view) {
        checkBoxLegalPropertyOwner = (CheckBox) view.findViewById(R.id.checkBoxLegalPropertyOwner);
        ViewCheckboxUtils.setClickActionLabel(getActivity(), checkBoxLegalPropertyOwner);
    }

    @Override
    public void loadFrom(SidewalkRepairDetails sidewalkRepairDetails) {
        checkBoxLegalPropertyOwner.setChecked(sidewalkRepairDetails.isLegalPropertyOwnerFlag());
    }

    @Override
    public void saveTo(SidewalkRepairDetails sidewalkRepairDetails) {
        // The value written is the fixed string Y rather than a value read from the checkbox;
        // validate returns true only while the box is checked.
        sidewalkRepairDetails.setLegalPropertyOwnerFlag("Y");
    }
}
