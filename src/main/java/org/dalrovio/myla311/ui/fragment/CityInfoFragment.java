/*
 * Shows the name, phone, email, website and address of a place passed in the arguments, hiding
 * each row whose value is blank or missing. Taps on the contact rows open the system contacts
 * editor prefilled with the place's details. A tap on the website row opens the link in a web view
 * hosted by a separate activity.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.model2.ParkLocation;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class CityInfoFragment extends ToolbarFragment implements View.OnClickListener
{
    /**
     * Read once in onViewCreated and reused by onClick; it stays null if the argument is missing.
     */
    private ParkLocation placeInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_city_info_add_contact, container, false);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
        setToolbarTitleRes(R.string.title_city_info);

        Bundle args = getArguments();
        // The place is passed as a Serializable under this key.
        placeInfo = (ParkLocation) args.getSerializable("com.welmelio.extras.PlaceInfo");

        TextView textPlaceName  = view.findViewById(R.id.textPlaceName);
        TextView textMobile     = view.findViewById(R.id.textMobileNumber);
        View     layoutMobile   =             view.findViewById(R.id.layoutMobile);
        TextView textEmail      = view.findViewById(R.id.textEmail);
        View     layoutEmail    =             view.findViewById(R.id.layoutEmail);
        TextView textHomePage   = view.findViewById(R.id.textHomePage);
        View     layoutHomePage =             view.findViewById(R.id.layoutHomePage);
        // Only the website row, the create-contact row and the add-to-existing row get this
        // fragment as click listener, so onClick handles only those three ids.
        layoutHomePage.setOnClickListener(this);
        TextView textWork       = view.findViewById(R.id.textWork);
        View     layoutWork     =             view.findViewById(R.id.layoutWork);

        view.findViewById(R.id.layoutCreateContact).setOnClickListener(this);
        view.findViewById(R.id.layoutAddToExistingContact).setOnClickListener(this);

        String placeName = null;
        if (placeInfo != null)
            placeName = placeInfo.getName();

        // The name hides only its own text view, while the other fields hide their whole row, icon
        // included.
        if (!StringUtils.isBlank(placeName))
            textPlaceName.setText(placeName);
        else
            textPlaceName.setVisibility(View.GONE);

        String mobile = null;
        if (placeInfo != null)
            mobile = placeInfo.getPhoneNumber();
        if (!StringUtils.isBlank(mobile))
            textMobile.setText(mobile);
        else
            layoutMobile.setVisibility(View.GONE);

        String email = null;
        if (placeInfo != null)
            email = placeInfo.getEmail();
        if (!StringUtils.isBlank(email))
            textEmail.setText(email);
        else
            layoutEmail.setVisibility(View.GONE);

        String homepage = null;
        if (placeInfo != null)
            homepage = placeInfo.getWebsiteLink();
        if (!StringUtils.isBlank(homepage))
            textHomePage.setText(homepage);
        else
            layoutHomePage.setVisibility(View.GONE);

        String work = null;
        if (placeInfo != null)
            work = placeInfo.getAddress();
        if (!StringUtils.isBlank(work))
            textWork.setText(work);
        else
            layoutWork.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();

        // onClick tolerates a null placeInfo; the contact buttons then send no prefilled fields.
        if (viewId == R.id.layoutAddToExistingContact)
        {
            AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "add_existing_contact", null);
            // INSERT_OR_EDIT with the contact item type lets the user pick an existing contact or
            // create a new one. Only phone and postal address are passed; the name is not.
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

            // Insert the contact's phone number
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, placeInfo != null ? placeInfo.getPhoneNumber() : null);
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, placeInfo != null ? placeInfo.getAddress() : null);

            startActivity(intent);
        }
        else if (viewId == R.id.layoutCreateContact)
        {
            AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "add_new_contact",null);
            // A plain insert opens the new-contact editor, here prefilled with phone, name and
            // address.
            Intent intent = new Intent(Intent.ACTION_INSERT);
            // First type is RAW_CONTACTS type
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

            intent.putExtra(ContactsContract.Intents.Insert.PHONE, placeInfo != null ? placeInfo.getPhoneNumber() : null);
            intent.putExtra(ContactsContract.Intents.Insert.NAME, placeInfo != null ? placeInfo.getName() : null);
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, placeInfo != null ? placeInfo.getAddress() : null);

            startActivity(intent);
        }
        else if (viewId == R.id.layoutHomePage)
        {
            // The event fires before the URL check, so it is logged even when no page opens.
            AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "city_info_url",null);
            String url = placeInfo.getWebsiteLink();
            if (!StringUtils.isBlank(url))
            {
                String title = getString(R.string.title_city_info);
                // The web view arguments carry the same title and back icon as this screen, and
                // the host activity shows them inside BackButtonFragment.
                Bundle args = WebViewFragment.newArguments(title, NavigationIcon.NAVIGATION_BACK, url);
                startActivity(
                        new AppFragmentHostSupportActivity.HostActivityProvider()
                                .withContext(getActivity())
                                .withFragmentClass(BackButtonFragment.class)
                                .withArguments(args)
                                .build());
            }
        }
    }
}
