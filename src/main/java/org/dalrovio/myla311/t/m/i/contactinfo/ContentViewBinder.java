/*
 * Looks up the five contact-info text views in the inflated layout and hands each to the matching
 * method of the given ContactInfoViewBinder. The binder decides the content, while this class
 * fixes which view plays which role. The telephone and TDD views get LinkMovementMethod here so
 * that clickable spans inserted by the binders respond to taps.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractEditBinder;
import org.dalrovio.myla311.model.photo.ContactInfoViewBinder;
import org.dalrovio.myla311.model.photo.TextCallback;
import org.dalrovio.myla311.utils.ViewUtils;

public class ContentViewBinder<SR extends ServiceRequest2> extends AbstractEditBinder<SR> {

    @Override
    public void bind(ContactInfoViewBinder binder, View obtainedView, TextCallback callback) {
        TextView textDepartmentInfo = obtainedView.findViewById(R.id.textDepartmentInfo);
        TextView textEmail = obtainedView.findViewById(R.id.textEmail);
        TextView telephone = obtainedView.findViewById(R.id.textPhoneNumber);
        // The telephone and TDD views are dereferenced here, so the layout must contain both ids.
        // The other three views are passed on to the binder without a check.
        ViewUtils.setSpokenText(telephone, true);
        telephone.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tdd = obtainedView.findViewById(R.id.textTDDNumber);
        tdd.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textCallCenterHours = obtainedView.findViewById(R.id.textCallCenterHours);

        // The view's own Context is handed to every bind call, so binders resolve resources from
        // it.
        Context context = obtainedView.getContext();
        binder.bindHint(context, textDepartmentInfo);
        binder.bindError(context, textEmail);
        binder.bindRequired(context, telephone, callback);
        binder.bindEditable(context, tdd, callback);
        binder.bindTitle(context, textCallCenterHours);
    }

}
