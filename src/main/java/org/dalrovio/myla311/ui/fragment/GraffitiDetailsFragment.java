/*
 * Edits the graffiti part of a service request. The affected surfaces and the removal methods are
 * chosen on child screens started for a result, while contact type, above-first-floor and on-mural
 * come from a spinner and two switches. onViewCreated sets up the wrapper and presenter and puts
 * defaults in place; the request's existing GraffitiList then fills the views, or on recreation
 * onViewStateRestored restores them from saved state. The selections live in fields shared by the
 * child-screen launchers, onActivityResult, the save/restore pair and saveDetails. On Done the
 * selections become one GraffitiRequest per location and one per removal method, which are bound
 * to the wrapper and returned to the calling activity.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.dao.GraffitiContactTypeDao;
import org.dalrovio.myla311.dao.GraffitiOnDao;
import org.dalrovio.myla311.dao.SuggestedRemMethodDao;
import org.dalrovio.myla311.model2.NamedItem2;
import org.dalrovio.myla311.model2.OtherRequiredItem;
import org.dalrovio.myla311.model2.PromptableItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.complaints.GraffitiList;
import org.dalrovio.myla311.complaints.GraffitiRequest;
import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.GraffitiRemovalMethodActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.dialog.TitledMessageDialog;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class GraffitiDetailsFragment extends NavigationDrawerFragment
{
    /**
     * Request codes that tell onActivityResult which child screen answered.
     */
    private static final int REQUEST_CODE_GRAFFITI_LOCATION = 4003;
    private static final int REQUEST_CODE_GRAFFITI_REMOVAL_METHOD = 4004;

    private SwitchCompat switchAboveFirstFloor;
    private SwitchCompat switchOnMural;
    private SpinnerTextView spinnerContactType;

    private Button btnGraffitiLocation;
    private Button btnRemovalMethod;

    /**
     * Chosen surfaces; an item whose getOtherRequired is true uses the free text held in
     * otherGraffitiLocation.
     */
    private List<OtherRequiredItem> selectedGraffitiLocations;
    private String otherGraffitiLocation;
    /**
     * Chosen removal methods; one whose getOtherRequired is true uses paintColor.
     */
    private List<SelectableItem<PromptableItem>> selectedRemovalMethods;
    private String paintColor;

    private RequestWrapper<org.dalrovio.myla311.servicerequest2.GraffitiRequest> wrapper;
    private FormFieldPresenter<org.dalrovio.myla311.servicerequest2.GraffitiRequest> helper;

    /* Update the views to match the values loaded from wrapper.getServiceRequest(). */
    private void loadFromRequest()
    {
        // A request with no graffiti list keeps the defaults set by populateContactTypes.
        GraffitiList graffitiList = wrapper.getServiceRequest().getGraffitiItemList();
        if (graffitiList == null) {
            return;
        }
        loadDetails(graffitiList);
    }

    private void finishActivityWithResult() {
        Activity rootActivity = getActivity();
        if (rootActivity == null) {
            return;
        }
        // The wrapper, already updated by saveDetails, is returned as the OK result before the
        // activity closes.
        Intent resultIntent = ServiceRequests.putWrapper(new Intent(), wrapper);
        rootActivity.setResult(Activity.RESULT_OK, resultIntent);
        ActivityCompat.finishAfterTransition(rootActivity);
    }

    /**
     * Returns the first location that needs free text, or null; only one free-text surface is
     * kept, so later matches are not looked for.
     */
    private OtherRequiredItem findSelectedGraffitiLocation() {
        for (OtherRequiredItem graffitiLocation : selectedGraffitiLocations) {
            if (graffitiLocation.getOtherRequired()) {
                return graffitiLocation;
            }
        }
        return null;
    }

    /**
     * Same rule for removal methods: the first one needing free text, which pairs with the single
     * paintColor value.
     */
    private PromptableItem findSelectedRemovalMethod() {
        for (SelectableItem<PromptableItem> selectableItem : selectedRemovalMethods) {
            PromptableItem itemWithPrompt = selectableItem.getListItem();
            if (itemWithPrompt.getOtherRequired()) {
                return itemWithPrompt;
            }
        }
        return null;
    }

    private void onDoneClicked() {
        Activity rootActivity = getActivity();
        AnalyticsUtils.INSTANCE.fireEvent(rootActivity, "sr_details_done_button", null);
        if (!validateGraffitiLocation()) {
            return;
        }
        // If either switch is on, the special-equipment notice is shown first, and details are
        // saved and the screen closed only when its accept listener fires.
        if (switchAboveFirstFloor.isChecked() || switchOnMural.isChecked()) {
            TitledMessageDialog messageDialog = new TitledMessageDialog(-1,
                    R.string.sr_details_graffiti_message_dialog_special_equipments);
            messageDialog.setOnAcceptListener(new TitledMessageDialog.OnAcceptListener() {
                @Override
                public void onAccept() {
                    saveDetails();
                    finishActivityWithResult();
                }
            });
            Activity activity = getActivity();
            messageDialog.show(activity);
        } else {
            saveDetails();
            finishActivityWithResult();
        }
    }

    private void setAboveFirstFloor(GraffitiRequest request) {
        String firstFloor = request.getFirstFloorCase();
        // Only the exact value "Y" turns the switch on; any other value turns it off, matching the
        // Y/N values written by saveDetails.
        switchAboveFirstFloor.setChecked(firstFloor.equals("Y"));
    }

    private void setContactType(GraffitiRequest request) {
        String contactTypeCode = request.getContactType();

        spinnerContactType.selectMatchingItem(contactTypeCode, new ItemMatcher<NamedItem2, String>() {
            @Override
            public boolean matches(NamedItem2 contactType, String contactTypeCode) {
                return contactType.getItemId().equals(contactTypeCode);
            }
        });
    }

    private void openGraffitiLocations() {
        Context context = getActivity();
        Bundle arguments = new Bundle();
        // The current selection and free text go to the location screen, which sends them back
        // under the same two keys that onActivityResult reads.
        arguments.putSerializable("org.myla311.extras.GraffitiLocations", (Serializable) selectedGraffitiLocations);
        arguments.putString("org.myla311.extras.OtherLocation", otherGraffitiLocation);

        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(context)
                .withFragmentClass(GraffitiLocationFragment.class)
                .withArguments(arguments)
                .build();

        startActivityForResult(intent, REQUEST_CODE_GRAFFITI_LOCATION);
    }

    private void openRemovalMethods() {
        Context context = getContext();
        Bundle arguments = new Bundle();
        arguments.putSerializable("org.myla311.extras.RemovalMethods", (Serializable) selectedRemovalMethods);
        arguments.putString("org.myla311.extras.PaintColor", paintColor);

        // This screen is a dedicated activity and gets its arguments as one nested Bundle extra;
        // its reply comes back under the removal-method and paint-color keys.
        Intent intent = new Intent(context, GraffitiRemovalMethodActivity.class);
        intent.putExtra("org.myla311.extra.Arguments", arguments);

        startActivityForResult(intent, REQUEST_CODE_GRAFFITI_REMOVAL_METHOD);
    }

    private void setOnMural(GraffitiRequest request) {
        String onMural = request.getMuralCase();
        switchOnMural.setChecked(onMural.equals("Y"));
    }

    /* Display values loaded from service request. */
    private void loadDetails(GraffitiList result) {
        // Records are split the way saveDetails writes them: location records carry graffitiOn,
        // and removal records carry the removal method plus the shared fields.
        List<GraffitiRequest> graffitiOnItems = result.getItemsWithGraffitiOn();
        List<GraffitiRequest> removalItems = result.getItemsWithRemovalMethod();
        // Contact type and both switches come from the first removal record, falling back to the
        // first location record when there is none. For example, two location records and one
        // removal record take these fields from the removal record.
        GraffitiRequest itemWithSharedFields = removalItems.isEmpty()
                ? result.findFirstItemWithGraffitiOn() : removalItems.get(0);

        loadGraffitiLocations(graffitiOnItems);
        setContactType(itemWithSharedFields);
        loadRemovalMethods(removalItems);
        setOnMural(itemWithSharedFields);
        setAboveFirstFloor(itemWithSharedFields);
    }

    private void loadGraffitiLocations(List<GraffitiRequest> graffitiOnItems) {
        GraffitiOnDao graffitiOnDao = new GraffitiOnDao();
        // GraffitiOnDao turns the stored graffitiOn ids back into location items, then the button
        // count is refreshed.
        selectedGraffitiLocations = graffitiOnDao.findByItemIds(graffitiOnItems);
        updateLocationButtonText();

        OtherRequiredItem itemWithPrompt = findSelectedGraffitiLocation();
        if (itemWithPrompt == null) {
            return;
        }
        // The record whose graffitiOn equals the free-text location's id supplies the surface
        // text; if none matches, otherGraffitiLocation keeps its previous value.
        GraffitiRequest itemWithSurface = ListUtils.findFirst(graffitiOnItems, itemWithPrompt.getItemId(),
                new ItemMatcher<GraffitiRequest, String>() {
                    @Override
                    public boolean matches(GraffitiRequest item, String itemId) {
                        return item.getGraffitiOn().equals(itemId);
                    }
                });
        if (itemWithSurface == null) {
            return;
        }
        otherGraffitiLocation = itemWithSurface.getOtherGraffitiSurface();
    }

    private void loadRemovalMethods(List<GraffitiRequest> removalItems) {
        SuggestedRemMethodDao suggestedRemMethodDao = new SuggestedRemMethodDao();
        // Stored removal ids are mapped back to method items, and each is wrapped as a selectable
        // item using the current paintColor.
        List<PromptableItem> suggestedRemMethods = suggestedRemMethodDao.findByItemIds(removalItems);
        List<SelectableItem<PromptableItem>> prompts = new ArrayList<>();
        for (PromptableItem suggestedRemMethod : suggestedRemMethods) {
            prompts.add(PromptableItem.createPrompted(suggestedRemMethod, paintColor));
        }
        selectedRemovalMethods = prompts;
        updateRemovalButtonText();

        PromptableItem itemWithPrompt = findSelectedRemovalMethod();
        if (itemWithPrompt == null) {
            return;
        }
        // The record whose removal method equals the free-text method's id supplies paintColor;
        // with no match, paintColor keeps its previous value.
        GraffitiRequest itemWithPaintColor = ListUtils.findFirst(removalItems, itemWithPrompt.getItemId(),
                new ItemMatcher<GraffitiRequest, String>() {
                    @Override
                    public boolean matches(GraffitiRequest item, String itemId) {
                        return item.getRemovalMethod().equals(itemId);
                    }
                });
        if (itemWithPaintColor == null) {
            return;
        }
        paintColor = itemWithPaintColor.getGraffitiPaintColor();
    }

    private void updateLocationButtonText() {
        // An empty selection shows the placeholder label; otherwise the count is formatted into
        // the label, so three chosen surfaces produce the label with 3.
        if (StringUtils.isEmptyList(selectedGraffitiLocations)) {
            btnGraffitiLocation.setText(R.string.sr_details_graffiti_spinner_text_graffiti_location);
        } else if (selectedGraffitiLocations.size() > 0) {
            String strFormat = getString(R.string.sr_details_graffiti_label_n_locations_selected,
                    selectedGraffitiLocations.size());
            btnGraffitiLocation.setText(strFormat);
        }
    }

    private void updateRemovalButtonText() {
        // With no methods the button keeps whatever text it already has, rather than falling back
        // to a placeholder.
        if (StringUtils.isEmptyList(selectedRemovalMethods)) {
            return;
        }
        String strFormat = getString(R.string.sr_details_graffiti_str_format_removal_method,
                selectedRemovalMethods.size());
        btnRemovalMethod.setText(strFormat);
    }

    private void populateContactTypes() {
        // Besides filling the contact types, this seeds the removal methods with the single "No
        // Preference" entry, so a new request has one method before the user picks any; loaded or
        // restored values replace it later.
        SuggestedRemMethodDao dao = new SuggestedRemMethodDao();
        PromptableItem defaultRemovalMethod = ListUtils.findFirst(dao.getAll(), "No Preference",
                new ItemMatcher<PromptableItem, String>() {
                    @Override
                    public boolean matches(PromptableItem item, String itemId) {
                        return item.getItemId().equals(itemId);
                    }
                });
        List<SelectableItem<PromptableItem>> selectedRemovalMethods = new ArrayList<>();
        selectedRemovalMethods.add(PromptableItem.createPrompted(defaultRemovalMethod, paintColor));
        this.selectedRemovalMethods = selectedRemovalMethods;
        updateRemovalButtonText();

        GraffitiContactTypeDao contactTypeDao = new GraffitiContactTypeDao();
        List<NamedItem2> contactTypes = contactTypeDao.findAll();

        Context context = getActivity();
        // The adapter is filled from GraffitiContactTypeDao, and "Other" is preselected as the
        // default contact type.
        ArrayAdapter<NamedItem2> adapter = new ArrayAdapter<>(context, R.layout.list_item_dialog_default, R.id.textView);
        adapter.addAll(contactTypes);

        spinnerContactType.setAdapter(adapter);
        spinnerContactType.selectMatchingItem("Other", new ItemMatcher<NamedItem2, String>() {
            @Override
            public boolean matches(NamedItem2 contactType, String itemId) {
                return contactType.getItemId().equals(itemId);
            }
        });
    }

    private boolean validateGraffitiLocation() {
        // Only the location list is required; an empty removal-method list still passes.
        if (StringUtils.isEmptyList(selectedGraffitiLocations)) {
            Context context = getContext();
            Toast.makeText(context, R.string.sr_details_graffiti_error_select_graffiti_location,
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void saveDetails() {
        // Shared values are computed once: the contact id from the spinner, the switches as "Y" or
        // "N", and the request type string from the wrapper.
        String contactTypeCode = ((NamedItem2) spinnerContactType.getSelectedItem()).getItemId();
        String firstFloorCase = (switchAboveFirstFloor.isChecked() ?
                "Y" : "N");
        String muralCase = (switchOnMural.isChecked() ?
                "Y" : "N");
        String type = wrapper.getServiceRequestType().getType().getAsString();

        // Two surfaces and one removal method give three records. The first two have graffitiOn
        // set and every shared field blank; the last has the removal method, contact type, both
        // flags and, if that method needs it, paintColor.
        List<GraffitiRequest> graffitiRequests = new ArrayList<>(selectedGraffitiLocations.size());
        // Save graffiti locations.
        for (OtherRequiredItem graffitiLocation : selectedGraffitiLocations) {
            GraffitiRequest item = new GraffitiRequest();
            item.setContactType("");
            item.setRemovalMethod("");
            item.setFirstFloorCase("");
            item.setMuralCase("");
            item.setGraffitiPaintColor("");
            item.setType(type);
            item.setGraffitiOn(graffitiLocation.getItemId());
            // Free text is attached only to the location that requires it; every other location
            // gets an empty surface.
            item.setOtherGraffitiSurface(graffitiLocation.getOtherRequired() ? otherGraffitiLocation : "");
            graffitiRequests.add(item);
        }
        // Save removal methods.
        for (SelectableItem<PromptableItem> selectableItem : selectedRemovalMethods) {
            PromptableItem removalItem = selectableItem.getListItem();
            GraffitiRequest item = new GraffitiRequest();
            item.setContactType(contactTypeCode);
            item.setRemovalMethod(removalItem.getItemId());
            item.setFirstFloorCase(firstFloorCase);
            item.setMuralCase(muralCase);
            item.setGraffitiPaintColor(removalItem.getOtherRequired() ? paintColor : "");
            item.setType(type);
            item.setGraffitiOn("");
            item.setOtherGraffitiSurface("");
            graffitiRequests.add(item);
        }
        GraffitiList graffitiList = new GraffitiList();
        graffitiList.setGraffitiItems(graffitiRequests);

        // The list is bound to the wrapper first, then reported to the presenter as submitted,
        // with null as the second argument.
        helper.bindModel(wrapper, graffitiList);
        helper.onFieldSubmitted(wrapper, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Each OK reply replaces the matching selection and its free text, then refreshes that
        // button; replies that are not OK leave the fields unchanged.
        if (requestCode == REQUEST_CODE_GRAFFITI_LOCATION && resultCode == Activity.RESULT_OK) {
            // Unchecked cast: the child screen must return the list under the same key it was sent
            // with.
            selectedGraffitiLocations = (List<OtherRequiredItem>) data.getSerializableExtra("org.myla311.extras.GraffitiLocations");
            otherGraffitiLocation = data.getStringExtra("org.myla311.extras.OtherLocation");
            updateLocationButtonText();
        } else if (requestCode == REQUEST_CODE_GRAFFITI_REMOVAL_METHOD && resultCode == Activity.RESULT_OK) {
            selectedRemovalMethods = (List<SelectableItem<PromptableItem>>) data.getSerializableExtra("org.myla311.extras.RemovalMethods");
            paintColor = data.getStringExtra("org.myla311.extras.PaintColor");
            updateRemovalButtonText();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_graffiti_details, container, false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Logs a screen view under the fragment's label each time it resumes.
        String label = getString(R.string.fragment_graffiti_details);
        AnalyticsUtils.INSTANCE.printLog(label, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Both selections, both free-text values and the spinner position are saved;
        // onViewStateRestored reads them back under the same keys.
        outState.putSerializable("SELECTED_GRAFFITI_LOCATIONS", (Serializable) selectedGraffitiLocations);
        outState.putString("OTHER_GRAFFITI_LOCATION", otherGraffitiLocation);
        outState.putSerializable("SELECTED_REMOVAL_METHOD", (Serializable) selectedRemovalMethods);
        outState.putString("PAINT_COLOR", paintColor);
        outState.putInt("SPINNER_CONTACT_TYPE", spinnerContactType.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper must be resolved before the presenter is created from it, and both must
        // exist before applyConfig.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        ImageButton button = view.findViewById(R.id.btnSearch);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Bundle arguments = new Bundle();
                arguments.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                // Opens the popular city services screen with an empty keyword, in a new task with
                // the activities above it cleared.
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(arguments)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Init views.
        switchAboveFirstFloor = view.findViewById(R.id.switchAboveFirstFloor);
        switchOnMural = view.findViewById(R.id.switchOnMural);
        spinnerContactType = view.findViewById(R.id.spinnerContactType);
        btnGraffitiLocation = view.findViewById(R.id.btnGraffitiLocation);
        btnGraffitiLocation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openGraffitiLocations();
            }
        });
        btnRemovalMethod = view.findViewById(R.id.btnRemovalMethod);
        btnRemovalMethod.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openRemovalMethods();
            }
        });
        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onDoneClicked();
            }
        });
        // Populate UI.
        populateContactTypes();
        // On a fresh start the request's own list overwrites the defaults from
        // populateContactTypes. On recreation, onViewStateRestored, which runs after
        // onViewCreated, overwrites them instead.
        if (savedInstanceState == null) {
            loadFromRequest();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        // A null bundle means a fresh start, where loadFromRequest has already filled the fields.
        if (savedInstanceState == null) {
            return;
        }
        selectedGraffitiLocations = (List<OtherRequiredItem>) savedInstanceState.getSerializable("SELECTED_GRAFFITI_LOCATIONS");
        otherGraffitiLocation = savedInstanceState.getString("OTHER_GRAFFITI_LOCATION");
        updateLocationButtonText();

        selectedRemovalMethods = (List<SelectableItem<PromptableItem>>) savedInstanceState.getSerializable("SELECTED_REMOVAL_METHOD");
        paintColor = savedInstanceState.getString("PAINT_COLOR");
        updateRemovalButtonText();

        // getInt returns 0 when the key is absent; the saved position is applied directly to the
        // spinner, whose adapter was set in onViewCreated.
        int contactTypePosition = savedInstanceState.getInt("SPINNER_CONTACT_TYPE");
        spinnerContactType.setSelectedItemPosition(contactTypePosition);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // Main navigation acts as back and sub navigation closes the drawer; true is returned for
        // every view, so the click is always consumed.
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                Activity activity = getActivity();
                activity.onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().closeDrawer();
                break;
        }
        return true;
    }
}
