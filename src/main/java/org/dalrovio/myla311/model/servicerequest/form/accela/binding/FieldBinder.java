/*
 * Binds Accela account lookup results to form views and saves the chosen account into the request.
 * bindLabel and bindOptionalText only fill TextViews, and fall back to the not-available string.
 * saveAnswer writes the found code into the service request. For code "Y" it also writes the
 * account name and number, then stores the account on the wrapper under the AccelaWrapper argument
 * key.
 */
package org.dalrovio.myla311.model.servicerequest.form.accela.binding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AccountDetails;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public abstract class FieldBinder<SR extends ServiceRequest2> implements FieldBinding<SR> {
    @Override
    public void bindLabel(TextView textView, RequestData requestData) {
        final Context context = textView.getContext();
        final String name = requestData.getFranchiseData().getFranchiseeName();
        final String defaultString = context.getString(R.string.common_not_available);
        // A missing franchisee name shows the not-available text instead of an empty label.
        final String franchiseName = ViewUtils.firstNonEmpty(name, defaultString);
        textView.setText(franchiseName);
        ViewUtils.setSpokenText(textView, false);
    }

    @Override
    public void bindOptionalText(TextView textView, View snippet, AccountDetails accountDetails) {
        final String accountName = accountDetails.getAccountName();
        // A blank account name hides the whole snippet, so no empty label is left on screen.
        if (StringUtils.isBlank(accountName)) {
            snippet.setVisibility(View.GONE);
        } else {
            final Context context = textView.getContext();
            final String defaultString = context.getString(R.string.common_not_available);
            final String franchiseName = ViewUtils.firstNonEmpty(accountName, defaultString);
            textView.setText(franchiseName);
            ViewUtils.setSpokenText(textView, true);
            snippet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void saveAnswer(RequestWrapper<SR> wrapper, AccountDetails account) {

        SR model = wrapper.getServiceRequest();
        String code = account.getAccelaFound();
        model.setAccelaFound(code);

        // Only code Y copies the name and number; any other code leaves earlier values on the
        // request as they were. The code must not be null, because equals is called on it.
        if (code.equals("Y")) {
            model.setAccelaAccountName(account.getAccountName());
            model.setAccelaAccountNumber(account.getAccountNumber());
        }
        wrapper.putArgument("org.myla311.extras.AccelaWrapper", account);
    }
}
