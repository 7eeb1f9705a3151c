package org.dalrovio.myla311.t.m.i.contactinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.EmailLinkHelper;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.TextCallback;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.ResourceUtils;

/**
 * Fills the contact-info views from the sr_submitted_laas resources. Unlike the other variants,
 * the department info gets an inline link that opens an in-app page through
 * AuxNavigationDrawerActivity. The wrapper given at construction supplies that page's title when
 * the link is tapped. The Context captured in bindHint is what starts the activity. The TTY,
 * telephone and email views follow the same piece-by-piece pattern as the other variants.
 */
public class LaasSubmittedContent  extends EmailLinkHelper {

    /**
     * Set once in the constructor and read only inside the link's onClick.
     */
    private RequestWrapper<ServiceRequest2> wrapper;
    /**
     * Stored by bindHint. buildDeptInfo is called only from bindHint after this assignment, so the
     * span never exists before the context is set.
     */
    private Context context;

    LaasSubmittedContent(RequestWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Builds intro text, then link text, then trailing text. For example, a 20-character intro and
     * a 10-character link give a span over [20, 30). SPAN_EXCLUSIVE_EXCLUSIVE keeps the trailing
     * text appended afterwards out of the span.
     */
    private SpannableStringBuilder buildDeptInfo() {
        String str = ResourceUtils.getString(R.string.sr_submitted_laas_dept_info);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.append(ResourceUtils.getString(R.string.sr_submitted_laas_dept_info_link));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle extras = new Bundle();
                extras.putString("org.myla311.extras.URL", "http://www.shelterfinder.example/shelter-locator/");
                // The title is read from the wrapper's request type at tap time, not when the text
                // is built.
                extras.putString("org.myla311.extras.Title", wrapper.getServiceRequestType().getServiceRequestName());
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(ResourceUtils.getContext())
                        .withArguments(extras)
                        .withNavigationItem(MenuRoutes.SERVICE_REQUEST_ERROR_ANIMAL)
                        .build();
                // The activity is started with the context stored by bindHint, while the intent
                // itself is built with ResourceUtils' context.
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {   // override updateDrawState
                // super applies the default link styling first; the lines below then keep the
                // underline and replace the color with white.
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // set to false to remove underline
                ds.setColor(ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white));
            }
        };

        builder.setSpan(clickableSpan, str.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ResourceUtils.getString(R.string.sr_submitted_laas_dept_info_after_link));
        return builder;
    }

    @Override
    public void bindTitle(Context context, TextView textView) {
        textView.setText(R.string.sr_submitted_laas_call_center_hours);
    }

    @Override
    public void bindEditable(Context context, TextView laasTDDNumber, TextCallback callback) {
        CharSequence textDevicePart1 = context.getText(R.string.sr_submitted_laas_tty_part_1);
        CharSequence textDevicePart2 = context.getText(R.string.sr_submitted_laas_tty_part_2);

        laasTDDNumber.setText(TextUtils.concat(textDevicePart1,
                makeClickable(textDevicePart2, callback)));
    }

    @Override
    public void bindRequired(Context context, TextView laasTelephoneNumber, TextCallback callback) {
        CharSequence textTelForService = context.getText(R.string.sr_submitted_laas_telephone_part_1);
        CharSequence a311 = context.getText(R.string.sr_submitted_laas_telephone_part_2);
        CharSequence textWebLink = context.getText(R.string.sr_submitted_laas_telephone_part_3);
        CharSequence dalroVioInc = context.getText(R.string.sr_submitted_laas_telephone_part_4);

        laasTelephoneNumber.setText(TextUtils.concat(textTelForService, makeClickable(a311, callback), textWebLink,
                                                                                            makeClickable(dalroVioInc, callback)));
    }

    @Override
    public void bindHint(Context context, TextView departmentInfo) {
        this.context = context;
        // The movement method lets the ClickableSpan receive taps. ContentViewBinder sets it only
        // for the telephone and TDD views.
        departmentInfo.setMovementMethod(LinkMovementMethod.getInstance());
        departmentInfo.setText(buildDeptInfo());
    }

    @Override
    public void bindError(Context context, TextView textViewEmail) {
        CharSequence textEmail = context.getText(R.string.sr_submitted_laas_email);
        textViewEmail.setText(textEmail);
        attachEmailLink(context, textViewEmail, textEmail.toString());
    }
}
