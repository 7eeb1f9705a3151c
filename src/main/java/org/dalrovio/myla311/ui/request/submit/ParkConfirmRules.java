/*
 * Adds a confirm step for a ParkHomelessnessRequest whose first item's problem type is exactly
 * "Suspicious Activity". The message joins three string resources: an intro, a contact number and
 * closing text. Only the number is clickable, and tapping it passes the number's text to the
 * TextCallback. For saved language codes zh, ko and hy, a different closing string is used. The
 * step has no summary title, and its button label is the OK string.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.servicerequest2.ParkHomelessnessRequest;
import org.dalrovio.myla311.complaints.ParkProblemDetails;
import org.dalrovio.myla311.model.photo.ItemStepValidator;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.TextCallback;
import org.dalrovio.myla311.utils.StringUtils;

public class ParkConfirmRules implements ItemStepValidator<ParkHomelessnessRequest> {

    /**
     * Returns true only for the saved codes "zh", "ko" and "hy". A null context or a blank code
     * counts as false, so every other language takes the first branch of getDisplayText.
     */
    private boolean isAsianLanguage(Context context) {
        if (context == null) { return false; }
        String savedLanguage = LocaleHelper.INSTANCE.getSavedLanguage(context).getCode();
        if (StringUtils.isBlank(savedLanguage)) { return false; }
        boolean isNonEnglish = false;
        if (savedLanguage.equals("zh") || savedLanguage.equals("ko") || savedLanguage.equals("hy")) {isNonEnglish = true;}
        return isNonEnglish;
    }

    @Override
    public boolean isAvailable(RequestWrapper<ParkHomelessnessRequest> wrapper) {
        ParkHomelessnessRequest serviceRequest = wrapper.getServiceRequest();
        // Only the first item is checked, the cast assumes it is a ParkProblemDetails, and the
        // text match is case-sensitive.
        ParkProblemDetails detailsList = (ParkProblemDetails) serviceRequest.getParkHomelessnessItemList().getParkHomelessnessItems().get(0);
        return detailsList.getProblemType().equals("Suspicious Activity");
    }

    /**
     * Returns null, so the step has no summary title.
     */
    @Override
    public CharSequence getSummaryText(RequestWrapper<ParkHomelessnessRequest> wrapper, Context context) {
        // do nothing
        return null;
    }

    @Override
    public CharSequence getDisplayText(RequestWrapper<ParkHomelessnessRequest> wrapper, Context context, TextCallback callback) {
        // Both branches build the same clickable number and differ only in the closing string
        // appended last.
        if (! isAsianLanguage(context)) {
            String message = context.getString(R.string.sr_main_confirm_submit_dialog_message_park);
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(message);
            ssBuilder.append(context.getString(R.string.sr_main_confirm_submit_dialog_message_park_contact_number));
            // The span runs from the end of the intro to the current end, so it covers just the
            // number: a 40-character intro and a 14-character number give the range 40 to 54.
            ssBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Passes the number's text to the callback, which decides what to do with it.
                    callback.onResult(context.getString(R.string.sr_main_confirm_submit_dialog_message_park_contact_number));
                }

                // Keeps the default link styling and forces an underline so the number reads as a
                // link.
                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            }, message.length(), ssBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appended after the span is set, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from
            // growing, so the closing text is not clickable.
            ssBuilder.append(context.getString(R.string.sr_main_confirm_submit_dialog_message_park_msg_end));
            return ssBuilder;
        } else {
            String message = context.getString(R.string.sr_main_confirm_submit_dialog_message_park);
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(message);
            ssBuilder.append(context.getString(R.string.sr_main_confirm_submit_dialog_message_park_contact_number));
            ssBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callback.onResult(context.getString(R.string.sr_main_confirm_submit_dialog_message_park_contact_number));
                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            }, message.length(), ssBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The msg_end1 closing string is the only difference from the first branch.
            ssBuilder.append(context.getString(R.string.sr_main_confirm_submit_dialog_message_park_msg_end1));
            return ssBuilder;
        }
    }

    @Override
    public int getSummaryColorResId(RequestWrapper<ParkHomelessnessRequest> wrapper, Context context) {
        // The button label is the OK string resource id.
        return R.string.common_ok;
    }
}
