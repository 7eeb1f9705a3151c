/*
 * Drives a details form for a confined-animal request: a fee-acknowledgement checkbox and a
 * description field with a live remaining-character counter. bindView assigns the view fields that
 * the state, validation and request methods read, so it has to run before them. validate requires
 * the checkbox and a non-blank description. populateRequest then copies the form, a fixed
 * residence flag and the stored location's address into an AnimalConfined, and loadRequest fills
 * the form back from one. saveState and restoreState carry the two inputs across recreation under
 * matching Bundle keys.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.ServiceRequestLocation;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.SimpleTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewCheckboxUtils;

public class AnimalConfinedHelper extends AbstractDetailsItemB {

    private TextView textRemainingDescCharacters;
    private CheckBox checkBoxFees;
    private EditText editAnimalDescription;
    /**
     * Description length limit, read from resources in bindView; the counter label shows this
     * minus the current text length.
     */
    private int descCharacterLength;
    /**
     * Label for the fee checkbox; it is applied only in bindView, so setCheckBoxText must be
     * called before the view is bound for the text to appear.
     */
    private String checkBoxText;

    public AnimalConfinedHelper(Fragment fragment, RequestWrapper<ServiceRequest> requestWrapper, FormFieldPresenter<ServiceRequest> presenter) {
        super(fragment, requestWrapper, presenter);
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putBoolean("CHECKBOX_ACCEPT_FEES", checkBoxFees.isChecked());
        outState.putString("EDIT_ANIMAL_DESCRIPTION", editAnimalDescription.getText().toString());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Keys must match those written in saveState; a missing boolean key reads as false,
        // leaving the box unchecked.
        checkBoxFees.setChecked(savedInstanceState.getBoolean("CHECKBOX_ACCEPT_FEES"));
        String desc = savedInstanceState.getString("EDIT_ANIMAL_DESCRIPTION");
        editAnimalDescription.setText(desc);
    }

    @Override
    public boolean validate() {
        // Checks run in order, so a missing fee acknowledgement is reported by toast before the
        // description is examined at all.
        if (!checkBoxFees.isChecked()) {
            String toastMessage = getString(R.string.sr_details_animal_confined_pet_animal_error_checkbox_ack);
            Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Trimming first makes whitespace-only input such as three spaces count as empty; the
        // field then gets an inline error and takes focus.
        if (StringUtils.isBlank(editAnimalDescription.getText().toString().trim())) {
            editAnimalDescription.setError(getString(R.string.sr_details_animal_confined_pet_animal_error_add_animal_description));
            editAnimalDescription.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void proceed(RequestWrapper<ServiceRequest> requestWrapper) {
        // Continues only when a listener is registered; with none, proceed has no effect.
        StepCallback callback = getDetailsAddedListener();
        if (callback != null) {
            callback.onContinue();
        }
    }

    @Override
    public void populateRequest(AnimalConfined details) {
        // Checkbox state becomes the flag string Y or N; loadRequest maps it back by comparing
        // with Y.
        if (checkBoxFees.isChecked()) {
            details.setAcceptanceFeeFlag("Y");
        } else {
            details.setAcceptanceFeeFlag("N");
        }

        details.setDescription(editAnimalDescription.getText().toString());
        // The residence-address flag is set to Y whatever the form holds.
        details.setResidenceAddressFlg("Y");

        populateLocation(details);
    }

    // Copies the address of the stored location, if any, into the details.
    private void populateLocation(AnimalConfined details) {
        // Location comes from the wrapper argument under this key; if it is absent, no address
        // field is written, not even city and state.
        RequestData data = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
        if (data != null) {
            ServiceRequestLocation location = data.getAddressValidationResponseData();
            String houseNumber = location.getSrHouseNumber();
            // Each address part is copied only when non-null, so a null part leaves whatever the
            // details already held.
            if (houseNumber != null) {
                details.setAddressNumber(houseNumber);
            }

            // City and state are fixed values, written whenever location data exists.
            details.setCity("LA");
            details.setState("CA");

            String streetName = location.getSrStreetName();
            if (streetName != null) {
                details.setStreetName(streetName);
            }

            String direction = location.getSrDirection();
            if (direction != null) {
                // Abbreviated directions expand to full words, for example NE becomes Northeast;
                // any other code leaves the direction unset.
                switch (direction) {
                    case "E":
                        details.setDirection("East");
                        break;
                    case "N":
                        details.setDirection("North");
                        break;
                    case "S":
                        details.setDirection("South");
                        break;
                    case "W":
                        details.setDirection("West");
                        break;
                    case "NE":
                        details.setDirection("Northeast");
                        break;
                    case "NW":
                        details.setDirection("Northwest");
                        break;
                    case "SE":
                        details.setDirection("Southeast");
                        break;
                    case "SW":
                        details.setDirection("Southwest");
                        break;
                    default:
                        break;
                }
            }

            String suffix = location.getSrSuffix();
            if (suffix != null) {
                details.setSuffix(suffix);
            }

            String zip = location.getZipCode();
            if (zip != null) {
                details.setZipCode(zip);
            }
        }
    }

    @Override
    public void loadRequest(AnimalConfined details) {
        // Only the exact flag Y checks the box; any other value leaves it unchecked.
        checkBoxFees.setChecked(details.getAcceptanceFeeFlag().equals("Y"));
        editAnimalDescription.setText(details.getDescription());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup requestEntry) {
        return inflater.inflate(R.layout.helper_other_pet_animal_confined_type, requestEntry, false);
    }

    @Override
    protected void bindView(View view) {

        // The limit is read first because the label below is formatted with it.
        descCharacterLength = ResourceUtils.getContext().getResources().getInteger(R.integer.sr_details_animal_service_desc_length);
        checkBoxFees = (CheckBox) view.findViewById(R.id.chkbxFees);
        editAnimalDescription = (EditText) view.findViewById(R.id.editAnimalDescription);
        textRemainingDescCharacters = (TextView) view.findViewById(R.id.textRemainingCommentCharacters);
        // Before any typing, the label shows the full limit.
        textRemainingDescCharacters.setText(textRemainingDescCharacters.getContext().getString(R.string.text_label_max_250_chars, descCharacterLength));

        checkBoxFees.setText(checkBoxText);
        ViewCheckboxUtils.setClickActionLabel(ResourceUtils.getContext(), checkBoxFees);

        editAnimalDescription.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is the limit minus the current length; with a limit of 100 and
                // 30 characters typed, the label shows 70.
                int remainingChars = descCharacterLength - s.length();
                textRemainingDescCharacters.setText(textRemainingDescCharacters.getContext().getString(R.string.text_label_max_250_chars, String.valueOf(remainingChars)));
            }
        });

        setupDefaults();
    }

    private void setupDefaults() {
    }

    public void setCheckBoxText(String text) {
        checkBoxText = text;
    }
}
