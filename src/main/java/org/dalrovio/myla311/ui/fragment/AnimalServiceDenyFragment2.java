/*
 * Shows why a loose-animal request can't be taken for the chosen animal type, then reports the
 * user's next step to the calling activity. onViewCreated reads the request wrapper from the
 * arguments or saved state and sets up the toolbar. It then picks a message from the
 * "org.myla311.extras.AnimalType" argument. For "Wildlife" the message carries a tappable link to
 * the animal emergency services screen. The new-location, home and previous-location buttons set
 * RESULT_OK with a code under "org.myla311.extras.Result" before finishing the activity, while the
 * revise button only finishes it.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.StringUtils;

public class AnimalServiceDenyFragment2 extends ToolbarFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_animal_service_deny, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper comes from the saved state or the arguments, so the same request is seen
        // after recreation.
        RequestWrapper<AnimalLooseInfo> requestWrapper = org.dalrovio.myla311.servicerequest.ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        FormFieldPresenter<AnimalLooseInfo> formFieldPresenter = org.dalrovio.myla311.servicerequest.ServiceRequests.createHelper(requestWrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);

        // The presenter config is applied before the arguments check, so it takes effect even when
        // there are no arguments.
        formFieldPresenter.applyConfig(requestWrapper, this);

        Bundle bundle = getArguments();
        // Without arguments the layout's default text stays and no button listeners are attached,
        // so the buttons do nothing.
        if (bundle == null) {
            return;
        }

        String animalType = bundle.getString("org.myla311.extras.AnimalType");
        TextView textAnimalServiceMessage = view.findViewById(R.id.textAnimalServiceMessage);
        // LinkMovementMethod routes taps to ClickableSpan; without it the wildlife link would be
        // drawn but would not respond.
        textAnimalServiceMessage.setMovementMethod(LinkMovementMethod.getInstance());

        // A missing or blank type leaves the layout's default message in place.
        if (!StringUtils.isBlank(animalType)) {
            setDenyMessage(requestWrapper, textAnimalServiceMessage, animalType);
        }

        Button btnReviseSR = view.findViewById(R.id.btnReviseSr);
        btnReviseSR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result code is set here, unlike the other three buttons.
                finishScreen();
            }
        });

        Button btnPreviousLocation = view.findViewById(R.id.btnPreviousLocation);
        btnPreviousLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithPreviousLocation();
            }
        });

        Button btnNewLocation = view.findViewById(R.id.btnNewLocation);
        btnNewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithNewLocation();
            }
        });

        Button btnHome = view.findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithHome();
            }
        });

        // Going back to a previous location only makes sense when the request already has one, so
        // the button is removed from the layout (GONE, not just hidden).
        if (!(requestWrapper.isLocationAdded())) {
            btnPreviousLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // Only the main navigation button is handled, but true is returned for every view, so the
        // click is always treated as consumed.
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
        return true;
    }

    // Result codes: 1 = previous location, 2 = new location, 3 = home
    private void finishWithNewLocation() {
        Intent data = new Intent();
        data.putExtra("org.myla311.extras.Result", 2);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void finishWithHome() {
        Intent data = new Intent();
        data.putExtra("org.myla311.extras.Result", 3);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void finishWithPreviousLocation() {
        Intent data = new Intent();
        data.putExtra("org.myla311.extras.Result", 1);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * Builds before-text + link + after-text, with the click span covering only the link. For
     * example, with a 20-character before-text and a 10-character link, the span is set on [20,
     * 30). Because the after-text is appended after setSpan and the span is EXCLUSIVE_EXCLUSIVE,
     * text added at 30 does not join the span.
     */
    private SpannableStringBuilder buildDenyMessage() {
        String textBeforeLink = getString(R.string.sr_details_animal_loose_deny_message_wildlife_before_link);
        SpannableStringBuilder spannableDenyMessage = new SpannableStringBuilder(textBeforeLink);

        String link = getString(R.string.sr_details_animal_loose_deny_message_wildlife_link);
        spannableDenyMessage.append(link);
        spannableDenyMessage.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the animal emergency services route inside the auxiliary navigation drawer
                // activity.
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withNavigationItem(MenuRoutes.SERVICE_REQUEST_ANIMAL_EMERGENCY_SERVICES)
                        .build();
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // super applies the default link styling first, so the underline and white colour
                // set next override it.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                textPaint.setColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            }
        }, textBeforeLink.length(), spannableDenyMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        String textAfterLink = getString(R.string.sr_details_animal_loose_deny_message_wildlife_after_link);
        spannableDenyMessage.append(textAfterLink);
        return spannableDenyMessage;
    }

    private void finishScreen() {
        getActivity().finish();
    }

    private void setDenyMessage(RequestWrapper<AnimalLooseInfo> requestWrapper, TextView textAnimalServiceMessage, String animalType) {
        // Matching is on exact strings, so a type such as "Dog" hits the default case and the text
        // is left unchanged.
        switch (animalType) {
            case "Livestock(Horse, Cow, Pig, Sheep, etc)":
                textAnimalServiceMessage.setText(R.string.sr_details_animal_loose_deny_message_livestock);
                break;

            case "Wildlife":
                textAnimalServiceMessage.setText(buildDenyMessage());
                break;

            case "Cat":
                textAnimalServiceMessage.setText(R.string.sr_details_animal_loose_deny_message_cat);
                break;

            default:
                break;
        }
    }
}
