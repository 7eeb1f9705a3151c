/*
 * Checks a service request before submit. validate asks the presenter whether address, details,
 * contact info and description are required, and stores each outcome in a has* field. Only when
 * all four pass does it run the subclass's extra check. On any failure it builds one localized
 * message naming every missing part and shows it in a dialog. The has* fields carry state from
 * validate to buildErrorMessage, so the message reflects the latest validate call.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.widget.EditText;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSubmitValidator<SR extends ServiceRequest2> implements AddressEntryValidator<SR> {

    /**
     * Each flag is true when its field is not required or is present.
     */
    protected boolean hasAddress;
    protected boolean hasDetails;
    protected boolean hasContactInfo;
    protected boolean hasDescription;

    /**
     * Joins the missing parts in a fixed order: location, details, contact, additional error, then
     * description. Three parts A, B, C give "A, B" followed by the localized "and" text and C. One
     * part gives just A.
     */
    private String buildErrorMessage(Context context, RequestWrapper<SR> rw) {
        List<String> errors = new ArrayList<>();
        if (!hasAddress) {
            errors.add(getLocationErrorText(context));
        }
        if (!hasDetails) {
            errors.add(context.getString(R.string.sr_main_error_add_details));
        }
        if (!hasContactInfo) {
            errors.add(context.getString(R.string.sr_main_error_add_contact_info));
        }

        // Asked for even when standard fields failed; a blank result adds nothing to the list.
        String additionalError = getAdditionalError(context, rw);
        if (!StringUtils.isBlank(additionalError)) {
            errors.add(additionalError);
        }

        if (!hasDescription) {
            errors.add(context.getString(R.string.sr_main_error_add_description));
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < errors.size(); i++) {
            if(i != 0) {
                if(i != errors.size() - 1) {
                    sb.append(", ");
                } else {
                    sb.append(context.getString(R.string.sr_main_error_text_and));
                }
            }
            sb.append(errors.get(i));
        }
        // The joined list fills the placeholder of the dialog's message resource.
        return context.getString(R.string.sr_main_unable_to_submit_dialog_message, sb.toString());
    }

    @Override
    public boolean validate(Context context, RequestWrapper<SR> rw, EditText descriptionEditText) {
        FormFieldPresenter<SR> helper = ServiceRequests.createHelper(rw);

        // All four checks run even after one fails, so every flag is current for the error
        // message.
        hasAddress = validateAddress(helper, rw);
        hasDetails = validateDetails(helper, rw);
        hasContactInfo = validateContactInfo(helper, rw);
        hasDescription = validateText(helper, rw, descriptionEditText);

        // The additional check only runs once all the standard fields are valid
        if (hasAddress && hasDetails && hasContactInfo && hasDescription && isAdditionalValid(context, rw)) {

            return true;
        }

        String title = context.getString(R.string.sr_main_unable_to_submit_dialog_title);
        new MessageDialog2(title, buildErrorMessage(context, rw)).show(context);

        return false;
    }

    /**
     * Reads the live EditText rather than the wrapper; text that is only whitespace counts as
     * missing.
     */
    boolean validateText(FormFieldPresenter<SR> helper, RequestWrapper<SR> rw, EditText descriptionEditText) {
        RequestRequirements requirements = helper.getExtraRequirements(rw);
        if (requirements.isDescriptionRequired()) {
            return !StringUtils.isBlank(descriptionEditText.getText().toString().trim());
        } else {
            return true;
        }
    }

    /**
     * Contact info is needed once any reporter field is required; then only the wrapper's
     * contactInfoAdded flag decides.
     */
    boolean validateContactInfo(FormFieldPresenter<SR> helper, RequestWrapper<SR> rw) {
        FieldRequirements requirements = helper.getRequirements(rw);
        if (requirements.isAnyRequired()) {
            return rw.isContactInfoAdded();
        } else {
            return true;
        }
    }

    boolean validateDetails(FormFieldPresenter<SR> helper, RequestWrapper<SR> rw) {
        DetailsRequirements fieldSpec = helper.getDetailsRequirements(rw);
        if (fieldSpec.getDetailsRequired()) {
            return rw.isDetailsAdded();
        } else {
            return true;
        }
    }

    boolean validateAddress(FormFieldPresenter<SR> helper, RequestWrapper<SR> rw) {
        if (helper.getLocationRequirements(rw).isLocationRequired()) {
            return rw.isLocationAdded();
        } else {
            return true;
        }
    }

    /**
     * Subclasses can override this to replace the location wording in the message.
     */
    public String getLocationErrorText(Context context) {
        return context.getString(R.string.sr_main_error_add_location);
    }

    public abstract String getAdditionalError(Context context, RequestWrapper<SR> rw);

    public abstract boolean isAdditionalValid(Context context, RequestWrapper<SR> rw);
}
