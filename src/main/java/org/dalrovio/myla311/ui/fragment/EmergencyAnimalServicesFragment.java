/*
 * Shows the emergency and non-emergency animal service contacts and a list of related city
 * services. onViewCreated loads the request wrapper and its presenter, builds the two contact
 * texts with clickable phone-number spans, and fills the list from EmergencyAnimalServiceDao. A
 * tap on a number first requests CALL_PHONE at runtime, then shows a confirmation dialog, and only
 * then starts an ACTION_CALL intent. The permission handler is kept in a field so that
 * onRequestPermissionsResult can forward the system's answer to it. Tapping a list row opens that
 * service's description, and the search button opens the popular city services screen.
 */
package org.dalrovio.myla311.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;
import com.welmelio.android.support.widget.SnackbarHelper;

import lib.support.ui.core.NavigationMode;
import f.d.a.b.permission.PermissionHandler;
import f.d.a.b.permission.PermissionHandlerFactory;

import java.util.List;

import app.media.CameraSupport;

import org.dalrovio.myla311.dao.EmergencyAnimalServiceDao;
import org.dalrovio.myla311.dialog.PhoneCallDialog;
import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.RowItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.StandardRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.adapter.EmergencyAnimalServiceAdapter;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.LinearListView;

public class EmergencyAnimalServicesFragment extends NavigationDrawerFragment {

    /**
     * Read from the arguments or the saved state in onViewCreated. It also drives the presenter's
     * configuration.
     */
    private RequestWrapper<StandardRequest> wrapper;

    /**
     * Created from the wrapper and applied to this fragment once the view exists.
     */
    private FormFieldPresenter<StandardRequest> helper;

    private LinearListView listServices;

    /**
     * Replaced on every number tap, so only the latest request receives forwarded permission
     * results.
     */
    private PermissionHandler<Fragment> permissionRequest;

    private TextView textEmergencyAnimalServices;

    private TextView textNonEmergencyAnimalServices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emergency_animal_services, container, false);
    }

    // Chinese, Korean and Armenian use the contact texts with the extra trailing parts.
    private boolean isAlternateContactLocale() {
        Context ctx = getContext();
        // A detached fragment has no context, so the default contact texts are chosen.
        if (ctx == null) {
            return false;
        }
        String languageCode = LocaleHelper.INSTANCE.getSavedLanguage(getContext()).getCode();
        // A blank saved language code also falls back to the default texts.
        if (StringUtils.isBlank(languageCode)) {
            return false;
        }
        // The codes are compared by exact equality, so only these three exact codes select the
        // longer text variants.
        return languageCode.equals("zh") || languageCode.equals("ko") || languageCode.equals("hy");
    }

    private void callPhone(String phNumber) {
        final Intent in = new Intent(Intent.ACTION_CALL);
        // The dialed number is the displayed resource text, passed unchanged after the "tel:"
        // scheme.
        in.setData(Uri.parse("tel:" + phNumber));
        // The call starts only when canHandleIntent reports true; otherwise the tap does nothing.
        if (CameraSupport.canHandleIntent(getActivity(), in)) {
            startActivity(in);
        }
    }

    private void requestCallPermission(final String phNumber) {
        // A new handler is made on each tap with the call rationale, so earlier requests stop
        // receiving results.
        permissionRequest = PermissionHandlerFactory.create();
        permissionRequest.setRationale(getText(R.string.permission_rationale_call));
        permissionRequest.setCallback(new PermissionHandler.Callback() {
            @Override
            public void onPermissionsDenied(String... permissions1) {
                // On denial, a snackbar repeats the rationale and offers a settings action so the
                // user can grant the permission there.
                SnackbarHelper.makeFromResourceInFragment(
                        EmergencyAnimalServicesFragment.this,
                        R.string.permission_rationale_call,
                        0).setAction(R.string.permission_label_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionRequest.openSettings(EmergencyAnimalServicesFragment.this);
                    }
                }).show();
            }

            @Override
            public void onPermissionsGranted(String... permissions1) {
                // The call is never placed directly here; the user must still confirm it in the
                // dialog.
                showCallNumberDialog(phNumber);
            }
        });
        permissionRequest.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE});
    }

    private void showCallNumberDialog(String phNumber) {
        PhoneCallDialog dialog = new PhoneCallDialog();
        dialog.setPhNumber(phNumber);
        dialog.setOnCallClickListener(new PhoneCallDialog.OnCallClickListener() {
            @Override
            public void onCallClick(String phoneNumber) {
                // Dials the number the dialog hands back through its listener.
                callPhone(phoneNumber);
            }
        });
        dialog.show(getActivity());
    }

    /**
     * Builds "before + contact + after + contact1" with two links. For example, with a
     * 10-character before text and a 12-character contact, the first link covers [10,22). If the
     * after text has 5 characters and contact1 has 8, the second link covers [27,35). Each link
     * dials the same resource text it shows.
     */
    public CharSequence getNonEmergencyContactText() {
        String strBefore = getContext().getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact_before);
        SpannableStringBuilder builder = new SpannableStringBuilder(strBefore);
        builder.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact));
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                requestCallPermission(getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, strBefore.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact_after));


        // The copy keeps builder's text and its first link, so builder.length() marks where
        // contact1 begins in span.
        SpannableStringBuilder span = new SpannableStringBuilder(builder);
        span.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact1));
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                requestCallPermission(getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, builder.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }


    /**
     * Same two links as getNonEmergencyContactText, plus a trailing contact2 part. This is the
     * variant chosen for the alternate locales.
     */
    public CharSequence getNonEmergencyContactTextLong() {
        String strBefore = getContext().getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact_before);
        SpannableStringBuilder builder = new SpannableStringBuilder(strBefore);
        builder.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact));
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                requestCallPermission(getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, strBefore.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact_after));


        SpannableStringBuilder span = new SpannableStringBuilder(builder);
        span.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact1));


        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                requestCallPermission(getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, builder.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appended after the second link is set; the exclusive flag keeps this text outside the
        // link.
        span.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_non_emergency_service_contact2));

        return span;
    }


    /**
     * Returns "before + contact", where only the contact part is a link that reaches the end of
     * the text.
     */
    public CharSequence getEmergencyContactText() {
        String strBefore = getContext().getString(R.string.sr_details_emergency_animal_service_text_emergency_service_contact_before);
        SpannableStringBuilder builder = new SpannableStringBuilder(strBefore);
        builder.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_emergency_service_contact));
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                requestCallPermission(getString(R.string.sr_details_emergency_animal_service_text_emergency_service_contact));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, strBefore.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Like getEmergencyContactText but adds a plain after part. This is the variant used for the
     * alternate locales.
     */
    public CharSequence getEmergencyContactTextWithAfter() {
        String strBefore = getContext().getString(R.string.sr_details_emergency_animal_service_text_emergency_service_contact_before);
        SpannableStringBuilder builder = new SpannableStringBuilder(strBefore);
        builder.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_emergency_service_contact));
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                requestCallPermission(getString(R.string.sr_details_emergency_animal_service_text_emergency_service_contact));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, strBefore.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Added after the span is set, so this text does not become part of the link.
        builder.append(getContext().getString(R.string.sr_details_emergency_animal_service_text_emergency_service_contact_after));

        return builder;
    }


    public void onServiceItemClick(LinearListView listView, View view, int position, long id) {
        // The adapter's items are RowItem objects, as the adapter is filled from the DAO in
        // onViewCreated.
        RowItem item = (RowItem) listView.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        // Only the row's item id is passed; the description screen is chosen through the
        // POPULAR_CITY_SERVICE_DESCRIPTION route.
        bundle.putString(CityServiceDescriptionFragment.Companion.getExtraCityService(), item.getItemId());
        startActivity(new AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(getContext())
                .withArguments(bundle)
                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICE_DESCRIPTION)
                .build()
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is passed along with the arguments so the wrapper can come from either after
        // recreation.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        // Applied after the toolbar is bound and the navigation icon is set.
        helper.applyConfig(wrapper, this);
        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // An empty keyword opens the city services search without a preset term.
                args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(args)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                // CLEAR_TOP means that if the target activity is already in the task, the
                // activities above it are removed instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        listServices = view.findViewById(R.id.listEmergencyServices);
        textEmergencyAnimalServices = view.findViewById(R.id.textEmergencyServiceContact);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the numbers
        // would show as links but do nothing.
        textEmergencyAnimalServices.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = isAlternateContactLocale() ? getEmergencyContactTextWithAfter() : getEmergencyContactText();
        textEmergencyAnimalServices.setText(text);
        textNonEmergencyAnimalServices = view.findViewById(R.id.textNonEmergencyServiceContact);
        textNonEmergencyAnimalServices.setMovementMethod(LinkMovementMethod.getInstance());
        // The locale check runs again here, so both texts follow the same variant choice.
        CharSequence text1 = isAlternateContactLocale() ? getNonEmergencyContactTextLong() : getNonEmergencyContactText();
        textNonEmergencyAnimalServices.setText(text1);
        // The list is filled once per view creation from the DAO's full result.
        List<RowItem> items = new EmergencyAnimalServiceDao().findAll();
        EmergencyAnimalServiceAdapter adapter = new EmergencyAnimalServiceAdapter(getContext());
        adapter.addItems(items);
        listServices.setAdapter(adapter);
        listServices.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                onServiceItemClick(parent, view, position, id);
            }
        });
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        int btnId = view.getId();
        // The main button goes back and the sub button opens the drawer; every click is reported
        // as handled.
        if (btnId == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        } else if (btnId == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The null check covers results that arrive before any number was tapped. Otherwise the
        // result goes to the handler created by the latest request.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

}
