/*
 * Collects the details of a dockless mobility report (a violation, an optional free-text
 * description, a device type and a vehicle id), stores them in the service request held by a
 * RequestWrapper, and returns that wrapper to the calling activity. onViewCreated reads the
 * wrapper from the arguments or from saved state and fills the violation and device type spinners
 * from their DAOs. On first creation it then fills the form from the request's saved items; on
 * recreation it fills the form from the instance-state bundle. The chosen violation decides
 * whether the description box shows and whether the device type list drops its first entry. The
 * chosen device type creates a HelperContract that inflates extra fields into the container and
 * joins in saving, restoring, validating and submitting.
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
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.dao.MobilityDeviceTypeDao;
import org.dalrovio.myla311.dao.MobilityViolationDao;
import org.dalrovio.myla311.model2.ItemCodeAlt;
import org.dalrovio.myla311.model2.ItemOptionAlt;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityItems;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.complaints.VehicleViolationItem;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.ui.helper.DocklessCompanyHelper;
import org.dalrovio.myla311.ui.helper.DocklessCompanyHelper2;
import org.dalrovio.myla311.ui.helper.Dismissible;
import org.dalrovio.myla311.ui.helper.HelperContract;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.utils.SimpleTextWatcher;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Implements Dismissible so that dismiss() finishes the host activity with the current wrapper as
 * its result.
 */
public class DocklessMobilityDetailsFragment extends NavigationDrawerFragment implements Dismissible
{
    private ViewGroup viewGroup;
    private SpinnerTextView spinnerDeviceType;
    private TextView violationSpinnerTitle;
    private SpinnerTextView spinnerViolation;
    private View layoutDescription;
    private EditText editDescription;
    private TextView textRemainingDescCharacters;
    /**
     * Maximum description length, read from an integer resource in onViewCreated. The text watcher
     * subtracts the current text length from it to show how many characters remain.
     */
    private int descCharacterLength;
    private EditText editVehicleId;
    /**
     * Holds the service request being edited. It is set at the start of onViewCreated, before
     * anything else reads it, and finishWithResult returns it to the caller.
     */
    private RequestWrapper<DocklessMobilityRequest> wrapper;
    /**
     * Required-field marker beside the device type. It is hidden whenever the violation is
     * Sidewalk Riding, because a device type is optional for that violation.
     */
    private View imgDeviceTypeAsterisk;

    /**
     * Created from the wrapper in onViewCreated. Its bindModel writes the collected items into the
     * wrapper's request, and it is also passed to each device type helper.
     */
    private FormFieldPresenter<DocklessMobilityRequest> helper;

    /**
     * Helper for the currently chosen device type. It is null before any device type is chosen and
     * again after a violation change resets it.
     */
    private HelperContract mobilityDeviceTypeHelper;

    /**
     * Builds one VehicleViolationItem from the form. It sets the request type string from the
     * wrapper and the selected device type's id if there is one. It then lets the device type
     * helper add its own data, and finally sets the vehicle id, violation id and description. The
     * item goes into a one-element list that is bound into the wrapper's request.
     */
    private void submitDetails()
    {
        ItemCodeAlt deviceType = (ItemCodeAlt)spinnerDeviceType.getSelectedItem();

        VehicleViolationItem vehicleViolationItem = new VehicleViolationItem();
        String type = wrapper.getServiceRequestType().getType().getAsString();
        vehicleViolationItem.setType(type);

        if( deviceType != null )
        {
            vehicleViolationItem.setDeviceType(deviceType.getItemId());
        }

        if( mobilityDeviceTypeHelper != null )
        {
            mobilityDeviceTypeHelper.onDataAdded(vehicleViolationItem);
        }

        vehicleViolationItem.setVehicleID(editVehicleId.getText().toString());
        // Assumes a violation is selected; validateInput rejects position -1 before this method
        // can run.
        vehicleViolationItem.setViolation(((ItemOptionAlt)spinnerViolation.getSelectedItem()).getItemId());
        vehicleViolationItem.setViolationDescription(editDescription.getText().toString());
        List<VehicleViolationItem> list = new ArrayList<>();
        list.add(vehicleViolationItem);
        DocklessMobilityItems items = new DocklessMobilityItems();
        items.setDocklessMobilityItems(list);

        helper.bindModel(wrapper, items);
    }

    /**
     * Runs only on first creation. When the request already has items, they are pushed into the
     * form.
     */
    private void loadSavedDetails()
    {
        DocklessMobilityItems items = wrapper.getServiceRequest().getDocklessMobilityItemList();
        if( items != null )
        {
            populateFromReport(items);
        }
    }

    /**
     * Puts the wrapper into a fresh intent, reports RESULT_OK and finishes the activity after any
     * exit transition. It returns without doing anything when the fragment has no activity.
     */
    private void finishWithResult()
    {
        Activity activity = getActivity();
        if( activity == null )
        {
            // sanity check
            return;
        }

        Intent intent = new Intent();
        intent = ServiceRequests.putWrapper(intent, wrapper);

        activity.setResult(Activity.RESULT_OK, intent);

        ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * Maps a device type item id to its helper. Bike and E-Scooter each get their own helper
     * class, built with this fragment, the wrapper and the presenter. Any other id throws
     * IllegalStateException, so the ids returned by the device type DAO must match these cases.
     */
    private HelperContract createDeviceTypeHelper(String deviceType)
    {
        switch( deviceType )
        {
            case "Bike":
                return new DocklessCompanyHelper(this, wrapper, helper);
            case "E-Scooter":
                return new DocklessCompanyHelper2(this, wrapper, helper);
            default:
                throw new IllegalStateException("Helper not found for " + deviceType);
        }
    }

    /**
     * Replaces the helper reference with a new helper for the chosen device type, inflates its
     * fields into the container and registers this fragment with it.
     */
    private void selectDeviceType(ItemCodeAlt deviceType)
    {
        mobilityDeviceTypeHelper = createDeviceTypeHelper(deviceType.getItemId());
        if( mobilityDeviceTypeHelper != null )
        {
            // getActivity() must return the host activity here. It is only called from view callbacks and
            // restore paths while the fragment is attached.
            mobilityDeviceTypeHelper.inflateInto(getActivity().getLayoutInflater(), viewGroup);
            mobilityDeviceTypeHelper.setHelperItem(this);
        }
    }

    /**
     * The order matters: the details are bound into the wrapper before the helper receives it, so
     * the helper sees the completed request. With a helper present, finishing is left to it;
     * without one, the activity finishes here.
     */
    private void submitIfValid()
    {
        if( validateInput() )
        {
            submitDetails();

            if( null != mobilityDeviceTypeHelper )
            {
                // let the device type helper finish
                mobilityDeviceTypeHelper.setCallback(wrapper);
            }
            else
            {   // no device type helper, just finish with result
                finishWithResult();
            }
        }
    }

    /**
     * Rebuilds the form from the bundle written by onSaveInstanceState. The violation position is
     * restored first because it decides which device type list is loaded. The device type position
     * is then applied to that same list, so the saved and restored positions index the same
     * entries. For example, with Sidewalk Riding selected the list lacks the DAO's first entry, so
     * position 0 means the DAO's second device type both when saved and when restored.
     */
    private void restoreState(Bundle savedInstanceState)
    {
        if( null == savedInstanceState )
        {
            return;
        }

        int position = savedInstanceState.getInt("SPINNER_VIOLATION");
        spinnerViolation.setSelectedItemPosition(position);

        ItemOptionAlt violation = (ItemOptionAlt) spinnerViolation.getSelectedItem();
        String desc = savedInstanceState.getString("EDIT_VIOLATION_DESCRIPTION");

        if ( violation != null ) {
            if (violation.getItemId().equals("Damaged or unsanitary Vehicle") || violation.getItemId().equals("Other")) {
                editDescription.setText(desc);
                layoutDescription.setVisibility(View.VISIBLE);
            } else {
                editDescription.setText("");
                layoutDescription.setVisibility(View.GONE);
            }

            if( violation.getItemId().equals("Sidewalk Riding")) {
                loadSidewalkDeviceTypes();
            } else {
                loadDeviceTypes();
            }
        }

        position = savedInstanceState.getInt("SPINNER_DEVICE_TYPE");
        spinnerDeviceType.setSelectedItemPosition(position);

        ItemCodeAlt deviceType = (ItemCodeAlt) spinnerDeviceType.getSelectedItem();

        // The helper is recreated before its restoreState call so that its inflated fields exist
        // when it reads its values back from the bundle.
        if( deviceType != null )
        {
            selectDeviceType(deviceType);
        }

        if( mobilityDeviceTypeHelper != null )
        {
            mobilityDeviceTypeHelper.restoreState(savedInstanceState);
        }

        String vehicleID = savedInstanceState.getString("EDIT_VEHICLE_ID");
        editVehicleId.setText(vehicleID);

        // The asterisk here follows the violation of the first item stored in the request, not the
        // spinner's restored selection.
        if ( wrapper.getServiceRequest().getDocklessMobilityItemList() != null ) {
            if ( wrapper.getServiceRequest().getDocklessMobilityItemList().getDocklessMobilityItems().get(0).getViolation().equals("Sidewalk Riding")) {
                imgDeviceTypeAsterisk.setVisibility(View.GONE);
            } else {
                imgDeviceTypeAsterisk.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles a new violation choice. It drops the device type helper and clears the device type
     * selection, since the allowed device types may change. It then sets the description box and
     * asterisk for the new violation and records the violation in the request.
     */
    private void onViolationSelected(ItemOptionAlt violation)
    {
        // reset the helper so any entered data is lost
        if( mobilityDeviceTypeHelper != null )
        {
            mobilityDeviceTypeHelper.reset();
            mobilityDeviceTypeHelper = null;
        }

        spinnerDeviceType.resetSelection();
        spinnerDeviceType.setTitle(R.string.common_select);
        // The full list is loaded first; for Sidewalk Riding it is replaced by the shortened list
        // below.
        loadDeviceTypes();

        // show violation description UI for select violation types
        if ( violation.getItemId().equals("Damaged or unsanitary Vehicle") || violation.getItemId().equals("Other"))
        {
            // The description is cleared in both branches, so text typed for an earlier violation
            // never carries over to the new one.
            editDescription.setText("");
            layoutDescription.setVisibility(View.VISIBLE);
        } else {
            layoutDescription.setVisibility(View.GONE);
            editDescription.setText("");
        }

        if ( violation.getItemId().equals("Sidewalk Riding") ) { // Sidewalk Riding doesn't need Device Type
            loadSidewalkDeviceTypes();

            imgDeviceTypeAsterisk.setVisibility(View.GONE);

            // Choosing Sidewalk Riding also shows a message dialog with the Sidewalk Riding notice
            // text.
            MessageDialog2 dlog = new MessageDialog2(null,
                    getString(R.string.sr_details_dockless_mobility_sidewalk_riding_message));
            dlog.show(getActivity());
        } else {
            imgDeviceTypeAsterisk.setVisibility(View.VISIBLE);
        }

        // Binds a partial item that holds only the violation id, so the request records the choice
        // before Done is pressed.
        VehicleViolationItem vehicleViolationItem = new VehicleViolationItem();
        vehicleViolationItem.setViolation(((ItemOptionAlt)spinnerViolation.getSelectedItem()).getItemId());
        List<VehicleViolationItem> list = new ArrayList<>();
        list.add(vehicleViolationItem);
        DocklessMobilityItems items = new DocklessMobilityItems();
        items.setDocklessMobilityItems(list);

        helper.bindModel(wrapper, items);
    }

    /**
     * Fills the form from the first item of a saved report; any further items are ignored. The
     * violation is matched first so that the matching device type list is loaded before the device
     * type is matched by item id. If no device type is matched, no helper is created.
     */
    private void populateFromReport(DocklessMobilityItems items)
    {
        List<VehicleViolationItem> list = items.getDocklessMobilityItems();
        VehicleViolationItem vehicleViolationItem = list.get(0);

        final ItemOptionAlt violation = spinnerViolation.selectMatchingItem(vehicleViolationItem.getViolation(), new ItemMatcher<ItemOptionAlt, String>()
        {
            @Override
            public boolean matches(ItemOptionAlt item, String matchAgainst)
            {
                return item.getItemId().equals(matchAgainst);
            }
        });

        if ( violation != null ) {
            if ( violation.getItemId().equals("Damaged or unsanitary Vehicle") || violation.getItemId().equals("Other")) {
                editDescription.setText(vehicleViolationItem.getViolationDescription());
                layoutDescription.setVisibility(View.VISIBLE);
            } else {
                editDescription.setText("");
                layoutDescription.setVisibility(View.GONE);
            }

            if ( violation.getItemId().equals("Sidewalk Riding")) {
                loadSidewalkDeviceTypes();
                imgDeviceTypeAsterisk.setVisibility(View.GONE);
            } else {
                loadDeviceTypes();
                imgDeviceTypeAsterisk.setVisibility(View.VISIBLE);
            }
        }

        final ItemCodeAlt deviceType = spinnerDeviceType.selectMatchingItem(vehicleViolationItem.getDeviceType(), new ItemMatcher<ItemCodeAlt, String>()
        {
            @Override
            public boolean matches(ItemCodeAlt item, String matchAgainst)
            {
                return item.getItemId().equals(matchAgainst);
            }
        });

        if( deviceType != null )
        {
            selectDeviceType(deviceType);
        }

        // Runs only when a device type was matched above, and hands the saved item to the newly
        // created helper.
        if( mobilityDeviceTypeHelper != null )
        {
            mobilityDeviceTypeHelper.onDataRemoved(vehicleViolationItem);
        }

        // A blank saved vehicle id clears the field rather than leaving old text in it.
        if( !StringUtils.isBlank(vehicleViolationItem.getVehicleID()) ) {
            editVehicleId.setText(vehicleViolationItem.getVehicleID());
        } else {
            editVehicleId.setText("");
        }

        if ( vehicleViolationItem.getViolation().equals("Sidewalk Riding")) {
            imgDeviceTypeAsterisk.setVisibility(View.GONE);
        } else {
            imgDeviceTypeAsterisk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the device type spinner to every type the DAO returns, in the DAO's order.
     */
    private void loadDeviceTypes()
    {
        MobilityDeviceTypeDao deviceTypeDao = new MobilityDeviceTypeDao();
        List<ItemCodeAlt> deviceTypes = deviceTypeDao.findAll();

        ArrayAdapter<ItemCodeAlt> adapter = new ArrayAdapter<ItemCodeAlt>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, deviceTypes);

        spinnerDeviceType.setAdapter(adapter);
    }

    /**
     * Same as loadDeviceTypes, except that the first entry is removed; this requires findAll to
     * return at least one item.
     */
    private void loadSidewalkDeviceTypes()
    {
        MobilityDeviceTypeDao deviceTypeDao = new MobilityDeviceTypeDao();
        List<ItemCodeAlt> deviceTypes = deviceTypeDao.findAll();

        deviceTypes.remove(0); // the first device type is not offered for sidewalk riding

        ArrayAdapter<ItemCodeAlt> adapter = new ArrayAdapter<ItemCodeAlt>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, deviceTypes);

        spinnerDeviceType.setAdapter(adapter);
    }

    /**
     * Both adapters must be set before saved details or state are applied, because selection works
     * by position or by matching within these lists.
     */
    private void setupSpinners()
    {
        loadViolationTypes();
        loadDeviceTypes();
    }

    /**
     * The overridden getView sets each row's spoken description from the item's value for
     * accessibility, and skips rows whose value is null.
     */
    private void loadViolationTypes()
    {
        MobilityViolationDao violationDao = new MobilityViolationDao();
        final List<ItemOptionAlt> violations = violationDao.findAll();

        ArrayAdapter<ItemOptionAlt> adapter = new ArrayAdapter<ItemOptionAlt>(getActivity(),
                R.layout.list_item_dialog_default, violations)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View v = super.getView(position, convertView, parent);

                String label = violations.get(position).getItemValue();
                if( null != label )
                {
                    ViewUtils.setSpokenDescription(v, label);
                }

                return v;
            }
        };

        spinnerViolation.setAdapter(adapter);
    }

    /**
     * Checks in order and stops at the first failure. A violation must be chosen. The description
     * must be non-blank while its box is visible. A device type must be chosen unless the
     * violation is Sidewalk Riding. Last, any device type helper decides through canProceed.
     */
    private boolean validateInput()
    {
        if( spinnerViolation.getSelectedItemPosition() == -1 )
        {
            String msg = getString(R.string.sr_details_dockless_mobility_error_select_violation);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }

        if( layoutDescription.getVisibility() == View.VISIBLE )
        {
            String desc = editDescription.getText().toString().trim();
            if( StringUtils.isBlank(desc) )
            {
                // Whitespace-only input is cleared so the error shows against an empty field.
                editDescription.setText("");
                editDescription.setError(getString(R.string.sr_details_dockless_mobility_error_enter_description));
                editDescription.requestFocus();
                return false;
            }
        }

        ItemOptionAlt violation = (ItemOptionAlt) spinnerViolation.getSelectedItem();

        if( !violation.getItemId().equals("Sidewalk Riding") && spinnerDeviceType.getSelectedItemPosition() == -1 ) // Sidewalk Riding doesn't need Device Type
        {
            String msg = getString(R.string.sr_details_dockless_mobility_error_select_device_type);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }

        if( null != mobilityDeviceTypeHelper )
        {
            return mobilityDeviceTypeHelper.canProceed();
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_dockless_mobility_details, container, false);
    }

    @Override
    public void dismiss()
    {
        finishWithResult();
    }

    /**
     * Saves spinner positions rather than items, where -1 means nothing is selected. It also saves
     * the description, the vehicle id and the helper's own state; restoreState reads back the same
     * keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putInt("SPINNER_VIOLATION", spinnerViolation.getSelectedItemPosition());

        String violationDesc = editDescription.getText().toString();
        outState.putString("EDIT_VIOLATION_DESCRIPTION", violationDesc);

        outState.putInt("SPINNER_DEVICE_TYPE", spinnerDeviceType.getSelectedItemPosition());

        if( mobilityDeviceTypeHelper != null )
        {
            mobilityDeviceTypeHelper.saveState(outState);
        }

        outState.putString("EDIT_VEHICLE_ID", editVehicleId.getText().toString());
    }

    /**
     * The setup order matters. The wrapper and presenter come first because every later step uses
     * them. Views and listeners are bound next, then the spinners are filled. Finally the form is
     * filled either from the request on first creation or from the bundle on recreation;
     * restoreState does nothing when the bundle is null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        wrapper = ServiceRequests.getWrapperFromBundle(bundle, savedInstanceState);

        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the popular city services screen with an empty search keyword, in a new
                // task with any activities above it cleared.
                Bundle args = new Bundle();
                args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(args)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        });

        Context context = getContext();
        descCharacterLength = context.getResources().getInteger(R.integer.sr_details_dockless_mobility_desc_length);

        viewGroup = (ViewGroup) view.findViewById(R.id.container);
        spinnerDeviceType = (SpinnerTextView) view.findViewById(R.id.spinnerDeviceType);
        violationSpinnerTitle = (TextView) view.findViewById(R.id.violationSpinnerTitle);
        ViewUtils.setSpokenText(violationSpinnerTitle, false);
        spinnerViolation = (SpinnerTextView) view.findViewById(R.id.spinnerViolation);
        layoutDescription = view.findViewById(R.id.layoutDescription);
        editDescription = (EditText) view.findViewById(R.id.editDescription);
        textRemainingDescCharacters = (TextView) view.findViewById(R.id.textRemainingCommentCharacters);
        textRemainingDescCharacters.setText(getString(R.string.text_label_max_250_chars, descCharacterLength));
        imgDeviceTypeAsterisk = (View) view.findViewById(R.id.imgDeviceTypeAsterisk);
        ImageView imgDeviceType = view.findViewById(R.id.imageDeviceType);
        ImageView imgVehicleId = view.findViewById(R.id.imageVehicleId);
        editVehicleId = (EditText) view.findViewById(R.id.editVehicleId);

        spinnerDeviceType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener()
        {
            @Override
            public void onItemClick(ListAdapter adapter, int position)
            {
                KeyboardUtils.hideKeyboard(spinnerDeviceType);

                ItemCodeAlt deviceType = (ItemCodeAlt)adapter.getItem(position);
                selectDeviceType(deviceType);
            }
        });

        spinnerViolation.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener()
        {
            @Override
            public void onItemClick(ListAdapter adapter, int position)
            {
                KeyboardUtils.hideKeyboard(spinnerDeviceType);

                ItemOptionAlt violation = (ItemOptionAlt)adapter.getItem(position);
                onViolationSelected(violation);
            }
        });

        editDescription.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Shows the remaining character count; for example, with a limit of 250 and 10
                // characters typed, it shows 240.
                int remainingCharacterCount = descCharacterLength - s.length();
                textRemainingDescCharacters.setText(getString(R.string.text_label_max_250_chars, remainingCharacterCount));
            }
        });

        // The device type image and the vehicle id image each open an information screen hosted in
        // a separate activity.
        imgDeviceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                        .withContext(getContext())
                        .withFragmentClass(ScooterDeviceTypeFragment.class)
                        .build();
                startActivity(intent);
            }
        });

        imgVehicleId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                        .withContext(getContext())
                        .withFragmentClass(MobilityVehicleIdFragment.class)
                        .build();
                startActivity(intent);
            }
        });

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                KeyboardUtils.hideKeyboard(v);
                submitIfValid();
            }
        });

        setupSpinners();

        if( null == savedInstanceState )
        {
            loadSavedDetails();
        }

        restoreState(savedInstanceState);
    }

    /**
     * The main navigation button acts as back and the sub navigation button opens the drawer. The
     * click is reported as handled for every view.
     */
    @Override
    public boolean onNavigationClick(View view, NavigationMode navigationMode)
    {
        int viewId = view.getId();
        switch( viewId )
        {
            case R.id.btnMainNavigation:
                Activity activity = getActivity();
                activity.onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
            default:
                break;
        }
        return true;
    }
}
