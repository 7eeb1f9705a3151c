/*
 * Drives a two-stage Yes/No drawer for a private-property violation. dispatch inflates the first
 * selector and wires its two buttons. Yes swaps in a second screen whose message carries two
 * clickable spans: a link that routes to the permit-parking menu with a URL argument, and a phone
 * number that is sent to onMessage. No looks up the private-property violation type, wraps it, and
 * calls onFinish 400 ms later while closing and locking the drawer. For Korean and Chinese the
 * phone span comes first; for every other case the link comes first.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.LA.MyLA311.R;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.dao.ServiceRequestTypeDao;
import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class PrivatePropertyViolationStep<SR extends ServiceRequest2> extends BaseFlowStep<SR> {

    public PrivatePropertyViolationStep(FormFieldPresenter<SR> delegate) {
        super(delegate);
    }

    /**
     * Posts onFinish to the view's queue 400 ms ahead instead of calling it directly. The
     * closeSubDrawer and lockSubDrawer calls that follow it in openPrivatePropertyRequest
     * therefore run before onFinish does.
     */
    private void advanceAfterDelay(View view, ServiceRequestCallbacks<SR> callbacks, RequestWrapper<SR> wrapper) {
        view.postDelayed(() -> callbacks.onFinish(wrapper), 400);
    }

    /**
     * Returns "ko" or "zh" for those exact saved codes and "" for anything else, including a blank
     * code. It is only reached after isLanguageSupported returned true.
     */
    private String getLanguageCode(Context context) {

        String languageCode = LocaleHelper.INSTANCE.getSavedLanguage(context).getCode();

        if (StringUtils.isBlank(languageCode)) {
            return "";
        }

        String language = "";
        if (languageCode.equals("ko")) {

            language = "ko";

        } else if (languageCode.equals("zh")) {

            language = "zh";

        }

        return language;

    }

    /**
     * Concatenates five string resources: the text before the link, the link, the text before the
     * phone number, the phone number, and the text after it. Their order depends on the language.
     * Each span starts at the builder's length just before its text is appended and ends at the
     * length just after. For example, a 10-character prefix followed by a 6-character link gives a
     * span covering [10, 16).
     */
    private SpannableStringBuilder buildViolationMessage(ServiceRequestCallbacks<SR> callbacks, Context context) {

        // A null context, a blank code and every language other than "ko" and "zh" all take this
        // link-first order.
        if (!isLanguageSupported(context)) {

            String messageBeforeLinkPart = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_before_link);
            SpannableStringBuilder builder = new SpannableStringBuilder(messageBeforeLinkPart);

            String linkPart = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_link);
            // Capturing the length before the append makes the span start on the link's first
            // character. SPAN_EXCLUSIVE_EXCLUSIVE stops the text appended afterwards from growing
            // the span.
            int linkStart = builder.length();
            builder.append(linkPart);
            builder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The link opens nothing by itself. It puts the URL under the extras
                            // key and asks the callbacks to route to
                            // SERVICE_REQUEST_PERMIT_PARKING, passing Boolean.TRUE as the third
                            // argument.
                            final Bundle args = new Bundle();
                            args.putString("org.myla311.extras.URL", "https://hcidla.dalrovio.org/");

                            callbacks.onSubmitted(MenuRoutes.SERVICE_REQUEST_PERMIT_PARKING, args, Boolean.TRUE);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // super applies the default link styling first, and the underline and
                            // white color then override it. The color is resolved through the
                            // application context from ResourceUtils rather than the widget's own
                            // context.
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white));
                        }
                    },
                    linkStart,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            String messageBeforePhoneNumber = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_before_phone_number);
            builder.append(messageBeforePhoneNumber);

            // phoneStart is read after the middle text has been appended, so this span covers only
            // the number.
            String phoneNumber = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_phone_number);
            int phoneStart = builder.length();
            builder.append(phoneNumber);
            builder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Tapping the number passes its resource string to onMessage; the span
                            // itself starts no call.
                            callbacks.onMessage(ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_phone_number));
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white));
                        }
                    },
                    phoneStart,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // The closing text gets no span, so it stays plain, untappable text.
            String endFilish = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_after_phone_number);
            builder.append(endFilish);

            return builder;
        }

        // Korean and Chinese messages put the phone number before the link
        String languageCode = getLanguageCode(context);
        // This builder is only filled by the "zh" branch below. If neither code matched, it is
        // returned empty.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The Korean branch builds into its own builder1 and returns early, so it never reaches
        // the Chinese check.
        if (languageCode.equals("ko")) {

            // Here the phone span directly follows the before_link resource, and the link follows
            // the before_phone_number resource. Translations of those keys must read correctly in
            // this reversed order.
            String part1 = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_before_link);
            SpannableStringBuilder builder1 = new SpannableStringBuilder(part1);

            int phoneStart = builder1.length();
            String phone = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_phone_number);
            builder1.append(phone);
            builder1.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            callbacks.onMessage(ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_phone_number));
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white));
                        }
                    },
                    phoneStart,
                    builder1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            String middleMessage = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_before_phone_number);
            builder1.append(middleMessage);

            int linkStart = builder1.length();
            String link = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_link);
            builder1.append(link);

            builder1.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            final Bundle args = new Bundle();
                            args.putString("org.myla311.extras.URL", "https://hcidla.dalrovio.org/");
                            callbacks.onSubmitted(MenuRoutes.SERVICE_REQUEST_PERMIT_PARKING, args, Boolean.TRUE);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white));
                        }
                    },
                    linkStart,
                    builder1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            String endMessage = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_after_phone_number);
            builder1.append(endMessage);

            return builder1;
        }

        // Same sequence as the Korean branch, but built into the outer builder and returned by the
        // final statement.
        if (languageCode.equals("zh")) {
            String part1 = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_before_link);
            builder = new SpannableStringBuilder(part1);

            int phoneStart = builder.length();
            String phone = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_phone_number);
            builder.append(phone);
            builder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            callbacks.onMessage(ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_phone_number));
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white));
                        }
                    },
                    phoneStart,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            String middleMessage = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_before_phone_number);
            builder.append(middleMessage);

            int linkStart = builder.length();
            String link = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_link);
            builder.append(link);

            builder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            final Bundle args = new Bundle();
                            args.putString("org.myla311.extras.URL", "https://hcidla.dalrovio.org/");
                            callbacks.onSubmitted(MenuRoutes.SERVICE_REQUEST_PERMIT_PARKING, args, Boolean.TRUE);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white));
                        }
                    },
                    linkStart,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            String endMessage = ResourceUtils.getString(R.string.sr_private_property_violation_second_selector_message_after_phone_number);
            builder.append(endMessage);

        }
        return builder;
    }

    /**
     * True only for a non-null context whose saved code is non-blank and exactly "ko" or "zh". The
     * comparison is case-sensitive.
     */
    private boolean isLanguageSupported(Context context) {
        if (context == null) return false;

        String languageCode = LocaleHelper.INSTANCE.getSavedLanguage(context).getCode();

        if (StringUtils.isBlank(languageCode)) {
            return false;
        }

        return languageCode.equals("ko") || languageCode.equals("zh");

    }


    /**
     * Replaces the first selector with the second screen. The old view is removed and the drawer
     * closed and locked before inflating; once the new view is added, the drawer is unlocked and
     * opened again.
     */
    private void showViolationScreen(SubDrawerSupport host, View parentView, ServiceRequestCallbacks callbacks, View selectYesButton) {
        host.removeSubDrawerView(parentView);
        host.closeSubDrawer();
        host.lockSubDrawer();

        View contentView = host.inflateSubDrawerView(R.layout.include_private_property_violation_second_selector);
        host.addSubDrawerView(contentView);
        host.unlockSubDrawer();
        host.openSubDrawer();

        TextView textMessage = contentView.findViewById(R.id.textMessage);
        // The message is built with the application context from ResourceUtils, so the saved
        // language is read through that context rather than the inflated view's.
        SpannableStringBuilder message = buildViolationMessage(callbacks, ResourceUtils.getContext());

        textMessage.setText(message);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not respond to taps.
        textMessage.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtils.setSpokenText(textMessage, true);

        View submitNewSrButton = contentView.findViewById(R.id.submitNewSR);
        // This button only closes and locks the drawer; it invokes no callback.
        submitNewSrButton.setOnClickListener(v -> {
            host.closeSubDrawer();
            host.lockSubDrawer();
        });

        View goToHomeButton = contentView.findViewById(R.id.goToHome);
        // Go-home waits 400 ms on the clicked view, then routes to HOME with null arguments and
        // false. The drawer is not closed by this handler.
        goToHomeButton.setOnClickListener(v ->
                v.postDelayed(() -> {
                    callbacks.onSubmitted(MenuRoutes.HOME, null, false);
                }, 400L)
        );
    }

    /**
     * The No path closes and locks the drawer here, then openPrivatePropertyRequest closes and
     * locks it again after scheduling onFinish.
     */
    private void handleNoSelection(SubDrawerSupport host, View parentView, ServiceRequestCallbacks callbacks, View selectedNoButton) {
        host.closeSubDrawer();
        host.lockSubDrawer();
        openPrivatePropertyRequest(parentView, host, callbacks);
    }


    /**
     * Builds a fresh request for PRIVATE_PROPERTY_VIOLATION, independent of the request passed to
     * dispatch. The spec comes from a new ServiceRequestTypeDao, and the presenter comes from
     * ServiceRequests.createHelper rather than this step's delegate.
     */
    private void openPrivatePropertyRequest(View parentView, SubDrawerSupport host, ServiceRequestCallbacks<SR> callbacks) {

        ServiceRequestTypeDao dao = new ServiceRequestTypeDao();

        ServiceRequestType requestType = ServiceRequestType.PRIVATE_PROPERTY_VIOLATION;
        org.dalrovio.myla311.model2.ServiceRequest2 spec = dao.findByServiceRequestId(requestType);

        // A missing type throws IllegalStateException from inside the No button's click handler,
        // before anything is scheduled.
        if (spec == null) {
            throw new IllegalStateException("ServiceRequestType not found for " + requestType);
        }

        RequestWrapper<SR> wrapper = createRequest(ServiceRequests.createHelper(requestType), spec);

        advanceAfterDelay(parentView, callbacks, wrapper);

        host.closeSubDrawer();
        host.lockSubDrawer();
    }


    /**
     * The request argument is not read. dispatch only builds the first selector and returns; all
     * further work happens in the Yes and No click handlers.
     */
    @Override
    public void dispatch(org.dalrovio.myla311.model2.ServiceRequest2 request, SubDrawerSupport host, ServiceRequestCallbacks<SR> callbacks) {

        // Inflate the initial Yes/No selection layout
        View parentView = host.inflateSubDrawerView(R.layout.include_private_property_violation_first_selector);
        // The view is added, then the drawer unlocked, then opened: the same sequence
        // showViolationScreen uses for the second screen.
        host.addSubDrawerView(parentView);
        host.unlockSubDrawer();
        host.openSubDrawer();

        View selectYesButton = parentView.findViewById(R.id.btnYes);
        // Both handlers capture parentView: Yes removes it from the drawer, and No posts the
        // delayed onFinish on it.
        selectYesButton.setOnClickListener(v ->
                showViolationScreen(host, parentView, callbacks, v)
        );

        View selectNoButton = parentView.findViewById(R.id.btnNo);
        selectNoButton.setOnClickListener(v ->
                handleNoSelection(host, parentView, callbacks, v)
        );
    }
}
