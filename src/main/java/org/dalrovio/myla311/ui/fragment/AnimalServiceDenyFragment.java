/*
 * Shows a screen telling the user an animal request is turned away, with a message picked by the
 * animal type passed in the arguments and four buttons that each close the hosting activity. The
 * request wrapper is read from the arguments or saved state, and a form presenter built from it
 * applies its setup to this fragment after the toolbar is bound. Each message joins a before-link,
 * a link and an after-link string in a SpannableStringBuilder, and only the middle part is
 * clickable, opening a page inside AuxNavigationDrawerActivity. Three buttons send RESULT_OK with
 * a numeric code in the "org.myla311.extras.Result" extra, while the revise button finishes
 * without setting a result.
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

import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.StringUtils;

public class AnimalServiceDenyFragment extends ToolbarFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_animal_service_deny, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get the main request model
        RequestWrapper<ServiceRequest> wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        FormFieldPresenter<ServiceRequest> helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
        helper.applyConfig(wrapper, this);

        Bundle args = getArguments();

        // Without arguments the method stops here: no message is set, none of the four buttons
        // gets a listener, and the previous-location button is not hidden.
        if (args == null) {
            return;
        }

        String animalType = args.getString("org.myla311.extras.AnimalType");

        TextView textAnimalServiceMessage = view.findViewById(R.id.textAnimalServiceMessage);
        // The ClickableSpan set by the message builders only receives taps when the TextView uses
        // LinkMovementMethod; without it the link is drawn but does nothing.
        textAnimalServiceMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // A blank type leaves the message text as it is in the layout file.
        if (!StringUtils.isBlank(animalType)) {
            setDenyMessage(wrapper, textAnimalServiceMessage, animalType);
        }

        Button btnReviseSr = view.findViewById(R.id.btnReviseSr);
        btnReviseSr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reviseRequest();
            }
        });

        Button btnPreviousLocation = view.findViewById(R.id.btnPreviousLocation);
        btnPreviousLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPreviousLocation();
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
                goHome();
            }
        });

        // When the request has no location added, the previous-location button is set to GONE,
        // taking no space, so its result code cannot be sent.
        if (!wrapper.isLocationAdded()) {
            btnPreviousLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the type exactly and case-sensitively; any value other than "Pet" or "Wildlife"
     * leaves the text view unchanged.
     */
    private void setDenyMessage(RequestWrapper<ServiceRequest> wrapper, TextView textView, String animalType) {
        switch (animalType) {
            case "Pet":
                textView.setText(buildPetDenyMessage());
                break;
            case "Wildlife":
                textView.setText(buildWildlifeDenyMessage());
                break;
        }
    }

    /**
     * The span runs from the end of the before text to the end of the link text, measured before
     * the after text is appended. Example: a 20-character before text and a 12-character link give
     * a span of 20 to 32, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended at 32 outside it, so
     * the after text stays plain.
     */
    private SpannableStringBuilder buildPetDenyMessage() {
        String petBeforeUrl = getString(R.string.sr_details_animal_confined_pet_animal_deny_message_pet_before_link);
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder(petBeforeUrl);
        String petUrl = getString(R.string.sr_details_animal_confined_pet_animal_deny_message_pet_link);
        messageBuilder.append(petUrl);
        messageBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The target page travels under the "org.myla311.extras.URL" key, and the
                // navigation item selects the screen AuxNavigationDrawerActivity opens with it.
                Bundle args = new Bundle();
                args.putString("org.myla311.extras.URL", "http://www.laanimalservices.com/shelter-locator/");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder().withContext(getContext())
                        .withArguments(args).withNavigationItem(MenuRoutes.SERVICE_REQUEST_ANIMAL_CONFINED_37).build();
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link style first; the next two lines override it with
                // an underline and a white color.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            }
        }, petBeforeUrl.length(), messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String petAfterUrl = getString(R.string.sr_details_animal_confined_pet_animal_deny_message_pet_after_link);
        messageBuilder.append(petAfterUrl);

        return messageBuilder;
    }

    /**
     * Built the same way as the pet message, with the wildlife strings and a different page under
     * the same URL key and navigation item.
     */
    private SpannableStringBuilder buildWildlifeDenyMessage() {
        String wildlifeBeforeUrl = getString(R.string.sr_details_animal_loose_deny_message_wildlife_before_link);
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder(wildlifeBeforeUrl);
        String wildlifeUrl = getString(R.string.sr_details_animal_loose_deny_message_wildlife_link);
        messageBuilder.append(wildlifeUrl);
        messageBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle args = new Bundle();
                args.putString("org.myla311.extras.URL", "http://www.laanimalservices.com");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder().withContext(getContext())
                        .withArguments(args).withNavigationItem(MenuRoutes.SERVICE_REQUEST_ANIMAL_CONFINED_37).build();
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            }
        }, wildlifeBeforeUrl.length(), messageBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String wildlifeAfterUrl = getString(R.string.sr_details_animal_loose_deny_message_wildlife_after_link);
        messageBuilder.append(wildlifeAfterUrl);

        return messageBuilder;
    }

    private void reviseRequest() {
        // No result is set here, so the caller gets whatever result the activity already holds,
        // which is RESULT_CANCELED unless something set another one earlier.
        getActivity().finish();
    }

    private void goToPreviousLocation() {
        // The caller tells the buttons apart by this code alone: 1 here, 2 for a new location and
        // 3 for home. All three use the same extra key and RESULT_OK.
        final int RESULT_PREVIOUS_LOCATION = 0x0001;

        Intent intent = new Intent();
        intent.putExtra("org.myla311.extras.Result", RESULT_PREVIOUS_LOCATION);

        // setResult comes before finish because the result is delivered when the activity
        // finishes.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void finishWithNewLocation() {
        final int RESULT_NEW_LOCATION = 0x0002;

        Intent intent = new Intent();
        intent.putExtra("org.myla311.extras.Result", RESULT_NEW_LOCATION);

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void goHome() {
        final int RESULT_HOME = 0x0003;

        Intent intent = new Intent();
        intent.putExtra("org.myla311.extras.Result", RESULT_HOME);

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {

        // Only the main navigation button acts, going back as the system back key would. True is
        // returned for every view id, including ids that do nothing.
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
        }

        return true;
    }
}
