/*
 * Shows details for a ParkLocation: name, address, phone, a directions link, entrance details,
 * hours, notes and email. It turns taps on those rows into actions. createDialog fills each
 * optional row from placeInfo and hides the row when its value is blank; tappable values are
 * styled by makeLinkText. onClick first dismisses the dialog, then, by view id, fires an analytics
 * event and opens the website, calls the contact listener, starts an email chooser, launches a
 * maps directions intent, or opens CityInfoFragment with the place. setPlaceInfo must be called
 * before createDialog, and setLocation must be called before the directions row is tapped.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;

import java.util.HashMap;

import org.dalrovio.myla311.model.AddressInfo;
import org.dalrovio.myla311.model.GeoLocation;
import org.dalrovio.myla311.model2.ParkLocation;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.fragment.BackButtonFragment;
import org.dalrovio.myla311.ui.fragment.CityInfoFragment;
import org.dalrovio.myla311.ui.fragment.WebViewFragment;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import app.media.CameraSupport;
import org.dalrovio.myla311.utils.StringUtils;

public class PlaceInfoDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Captured in createDialog so onClick and the helpers can start activities and read strings
     * after the dialog is built.
     */
    private Context context;
    private ParkLocation placeInfo;
    private AddressInfo location;
    private PlaceContactListener onContactUsClickListener;
    private AppCompatDialog dialog;

    /**
     * Sends ACTION_SEND with the address in EXTRA_EMAIL, which takes a String array. Wrapping it
     * in a chooser lets the user pick the mail app under a localized title.
     */
    private void sendEmail(String toEmail) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { toEmail });

        context.startActivity(Intent.createChooser(intent, context.getString(R.string.city_info_place_info_dialog_title_send_email)));
    }

    /**
     * Directions go from the user's location to the place. For example, a start of 34.05,-118.25
     * and a place at 34.07,-118.24 give the query saddr=34.05,-118.25&daddr=34.07,-118.24.
     * location must be non-null here.
     */
    private void openGoogleMaps() {
        GeoLocation startLocation = location.getCoordinate();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("http://maps.google.com/maps?saddr=" + startLocation.getLatitude() + "," + startLocation.getLongitude() + "&daddr=" + placeInfo
                        .getLatitude() + "," + placeInfo.getLongitude()));
        // Pinning the component means only that Maps activity may receive the intent. If nothing
        // can handle it, startActivity would throw, which is why the next check comes first.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // When the check fails, the user sees a long toast instead of a crash.
        if (CameraSupport.canHandleIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.city_info_place_info_dialog_error_google_map_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        this.context = context;
        dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_place_info);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);
        // Only the name, contact, email and directions rows, plus the close and add-contact icons,
        // are clickable. Entrance, hours and notes are display-only.
        View rowPlaceName = dialog.findViewById(R.id.rowPlaceName);
        rowPlaceName.setOnClickListener(this);
        View rowContact = dialog.findViewById(R.id.rowContact);
        rowContact.setOnClickListener(this);
        View rowEmail = dialog.findViewById(R.id.rowEmail);
        rowEmail.setOnClickListener(this);
        View rowReachUs = dialog.findViewById(R.id.rowReachUs);
        rowReachUs.setOnClickListener(this);
        View rowEntranceDetails = dialog.findViewById(R.id.rowEntranceDetails);
        View rowOperatingHours = dialog.findViewById(R.id.rowOperatingHours);
        View rowNotes = dialog.findViewById(R.id.rowNotes);
        TextView textPlaceName = dialog.findViewById(R.id.textPlaceName);
        TextView textPlaceAddress = dialog.findViewById(R.id.textPlaceAddress);
        TextView textContact = dialog.findViewById(R.id.textContact);
        TextView textReachUs = dialog.findViewById(R.id.textReachUs);
        TextView textEntranceDetails = dialog.findViewById(R.id.textEntranceDetails);
        TextView textOpeningHours = dialog.findViewById(R.id.textOpeningHours);
        TextView textNotes = dialog.findViewById(R.id.textNotes);
        TextView textEmail = dialog.findViewById(R.id.textEmail);
        ImageView imgAddContact = dialog.findViewById(R.id.imgAddContact);
        imgAddContact.setOnClickListener(this);

        // The name is always styled as a link. If the place has no website, tapping it still
        // dismisses the dialog and logs analytics, but opens nothing.
        textPlaceName.setText(makeLinkText(placeInfo.getName()));
        textPlaceAddress.setText(placeInfo.getAddress());

        String phoneNumber = placeInfo.getPhoneNumber();
        // A blank number hides the whole contact row. That guarantees the rowContact tap handler
        // runs only for places with a phone number.
        if (!StringUtils.isBlank(phoneNumber)) {
            textContact.setText(makeLinkText(phoneNumber));
        } else {
            rowContact.setVisibility(View.GONE);
        }

        // The directions row is never hidden; its text is a fixed string styled to look like a
        // link.
        textReachUs.setText(makeLinkText(context.getString(R.string.city_info_place_info_dialog_text_get_direction)));

        String entranceDetails = placeInfo.getEntranceInfo();
        if (!StringUtils.isBlank(entranceDetails)) {
            textEntranceDetails.setText(entranceDetails);
        } else {
            rowEntranceDetails.setVisibility(View.GONE);
        }

        String operatingHours = placeInfo.getOperationHours();
        if (!StringUtils.isBlank(operatingHours)) {
            textOpeningHours.setText(operatingHours);
        } else {
            rowOperatingHours.setVisibility(View.GONE);
        }

        String notes = placeInfo.getSpecialNote();
        if (!StringUtils.isBlank(notes)) {
            textNotes.setText(notes);
        } else {
            rowNotes.setVisibility(View.GONE);
        }

        String email = placeInfo.getEmail();
        if (!StringUtils.isBlank(email)) {
            textEmail.setText(makeLinkText(email));
        } else {
            rowEmail.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * The color and underline spans cover the whole text, from 0 to its length. They only style
     * the text; the click behavior comes from the row's listener, not from the spans.
     */
    private SpannableString makeLinkText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, spannableString.length(), 0);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        return spannableString;
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void setLocation(AddressInfo location) {
        this.location = location;
    }

    public void setOnContactUsClickListener(PlaceContactListener onContactUsClickListener) {
        this.onContactUsClickListener = onContactUsClickListener;
    }

    public void setPlaceInfo(ParkLocation placeInfo) {
        this.placeInfo = placeInfo;
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the dialog before its action runs, so any activity or chooser that is
        // started opens with this dialog already gone.
        dismissDialog();
        switch (v.getId()) {
            case R.id.imgClose:
                dismissDialog();
                break;
            case R.id.rowPlaceName:
                // Each case fills a fresh map of event properties before firing the analytics
                // event, so values from one tap never carry into another.
                HashMap<String, Object> eventData = new HashMap<>();

                eventData.put("place_name", placeInfo.getName());
                AnalyticsUtils.INSTANCE.fireEvent(context, "place_name", eventData);

                String placeUrl = placeInfo.getWebsiteLink();
                // The website is optional. When it is blank, the analytics event has still fired,
                // but no screen opens.
                if (!StringUtils.isBlank(placeUrl)) {
                    // Builds the web view arguments (the city info title, a back navigation icon
                    // and the place URL). The host activity shows them inside BackButtonFragment.
                    Bundle args = WebViewFragment.newArguments(context.getString(R.string.title_city_info), NavigationIcon.NAVIGATION_BACK, placeUrl);
                    Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                            .withContext(context)
                            .withFragmentClass(BackButtonFragment.class)
                            .withArguments(args)
                            .build();
                    context.startActivity(intent);
                }
                break;
            case R.id.rowContact:
                eventData = new HashMap<>();

                eventData.put("place_phone_number", placeInfo.getPhoneNumber());
                eventData.put("place_name", placeInfo.getName());
                AnalyticsUtils.INSTANCE.fireEvent(context, "calling_to_near_by_place", eventData);

                // The listener is optional; with none set, the tap only logs analytics and closes
                // the dialog.
                if (onContactUsClickListener != null) {
                    onContactUsClickListener.onContactUs(placeInfo);
                }
                break;
            case R.id.rowEmail:
                eventData = new HashMap<>();

                eventData.put("place_name", placeInfo.getName());
                eventData.put("place_email", placeInfo.getEmail());
                AnalyticsUtils.INSTANCE.fireEvent(context, "place_email", eventData);

                // The email row is visible only for a non-blank address, so the value passed here
                // is never blank.
                sendEmail(placeInfo.getEmail());
                break;

            case R.id.rowReachUs:
                eventData = new HashMap<>();

                eventData.put("place_name", placeInfo.getName());
                AnalyticsUtils.INSTANCE.fireEvent(context, "reach_us", eventData);

                openGoogleMaps();
                break;

            case R.id.imgAddContact:
                // This event carries no extra properties, so null is passed instead of a map.
                AnalyticsUtils.INSTANCE.fireEvent(context, "place_add_contact", null);

                Bundle args = new Bundle();
                // The place travels as a Serializable extra, so ParkLocation must be Serializable.
                // CityInfoFragment has to read it under this exact key.
                args.putSerializable("com.welmelio.extras.PlaceInfo", placeInfo);
                Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                        .withContext(context)
                        .withFragmentClass(CityInfoFragment.class)
                        .withArguments(args)
                        .build();
                context.startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Lets the caller decide how to contact the place, for example by dialing; this dialog only
     * reports the request.
     */
    public interface PlaceContactListener {

        /** User request to contact this place */
        void onContactUs(ParkLocation placeInfo);
    }
}
