/*
 * Location form section with one text field for a mobile home space. onLoadData copies the
 * location's value into the field, onValidate requires a non-blank entry, and onSubmitData writes
 * the trimmed text back; onBindRecord has nothing to bind.
 */
package org.dalrovio.myla311.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.LocationSelection;
import org.dalrovio.myla311.model2.IdentifiedItem2;
import org.dalrovio.myla311.widget.EditText;

public class HomeSpaceHelper extends BaseDetailsForm {
    private EditText editHomeSpace;

    public HomeSpaceHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.include_container_location_item_mobile_home, container, false);
    }

    @Override
    protected void onBindRecord(IdentifiedItem2 item) {

    }

    @Override
    protected void bindViews(View view) {
        editHomeSpace = (EditText) view.findViewById(R.id.editHomeSpace);
    }

    @Override
    protected void onLoadData(LocationSelection location) {
        editHomeSpace.setText(location.getMobileHomeSpace());
    }

    @Override
    protected boolean onValidate() {
        // Trimming makes an entry of only spaces count as empty; the error is set on the field and
        // focus moved there so the failing input is shown.
        String homeSpace = editHomeSpace.getText().toString().trim();
        if (homeSpace.isEmpty()) {
            editHomeSpace.setError(getStringRes(R.string.sr_details_container_error_enter_home_space));
            editHomeSpace.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    protected void onSubmitData(LocationSelection location) {
        location.setMobileHomeSpace(editHomeSpace.getText().toString().trim());
    }
}
