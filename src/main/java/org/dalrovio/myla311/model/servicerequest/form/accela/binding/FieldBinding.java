/*
 * Contract for Accela account fields. Two methods fill a TextView from request or account data,
 * and saveAnswer writes the chosen account into the wrapped request.
 */
package org.dalrovio.myla311.model.servicerequest.form.accela.binding;

import android.view.View;
import android.widget.TextView;

import org.dalrovio.myla311.model.photo.AccountDetails;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface FieldBinding<SR extends ServiceRequest2> {
    void bindLabel(TextView textView, RequestData requestData);

    void bindOptionalText(TextView textView, View snippet, AccountDetails accountDetails);

    void saveAnswer(RequestWrapper<SR> wrapper, AccountDetails account);
}
