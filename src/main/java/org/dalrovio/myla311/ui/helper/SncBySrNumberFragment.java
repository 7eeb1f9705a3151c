/*
 * Runs a two-stage form for reporting a service that was not completed against an existing service
 * request. The user first enters a request number, which is normalized, looked up through the
 * shared API repository and checked. Then the user picks a location, a reason and, for residential
 * containers, a container type and a missed service. showServiceRequest is the hub: it stores the
 * validated request and its presenter in fields, fills the spinners and swaps the number layout
 * for the details layout, and restoreState, bindDetails and showDetails reuse it. validateInputs
 * checks only controls that are currently visible, and refresh turns the selections into a
 * commercial or residential report bound to modelSink through one of four submit paths.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.dalrovio.myla311.dao.ServiceNotCompleteReasonDao;
import org.dalrovio.myla311.dao.ServiceNotCompleteServiceTypeDao;
import org.dalrovio.myla311.model3.ItemOption;
import org.dalrovio.myla311.model.CallNumbers;
import org.dalrovio.myla311.model.SrData;
import org.dalrovio.myla311.model.SrNumberEntry;
import org.dalrovio.myla311.model2.ContainerOtherItem;
import org.dalrovio.myla311.model2.NamedItem3;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.details.adapter.ListAdapter2;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.complaints.ContainerRequestDetails;
import org.dalrovio.myla311.complaints.ResidentialContainer;
import org.dalrovio.myla311.complaints.ServiceNotCompleteDetail;
import org.dalrovio.myla311.complaints.ServiceNotCompleteItems;
import org.dalrovio.myla311.complaints.ServiceNotCompleteList;
import org.dalrovio.myla311.complaints.ServiceNotCompleteReport;
import org.dalrovio.myla311.ui.adapter.SrDetailsDelegateAdapter;
import org.dalrovio.myla311.dialog.MessageDialog;
import org.dalrovio.myla311.repository.CommonApiCallsRepository;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.LinearListView;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Form helper whose state lives in its views plus three fields: the list of accepted request
 * types, the request that passed checkServiceRequest, and the presenter created for that request's
 * type.
 */
public class SncBySrNumberFragment extends AbstractFormHelper {

    /**
     * Container for the number-entry stage; shown at start and again after resetSrForm, and hidden
     * once a request is shown.
     */
    private View layoutSrNumber;
    private EditText editSRNumber;

    /**
     * Container for the details stage; visible only while a validated request is being shown.
     */
    private View layoutSrDetails;
    private TextView textSRType;
    private TextView textSRNumber;
    /**
     * Offers the presenter's field-error options for the validated request; it is hidden when
     * there are none, and validateInputs and submitResidentialRequest then skip it.
     */
    private SpinnerTextView spinnerLocation;
    /**
     * Lists the reasons from ServiceNotCompleteReasonDao; a choice that requires "other" text
     * reveals editOtherReason.
     */
    private SpinnerTextView spinnerReason;
    /**
     * Used only for residential container requests, with one entry per distinct container type
     * labelled "Container - <type>".
     */
    private SpinnerTextView spinnerContainerType;
    /**
     * Filled by populateMissedServices with the distinct requestFor values of the chosen container
     * type.
     */
    private SpinnerTextView spinnerMissedContainerService;
    private EditText editOtherReason;
    private LinearListView listItemDetails;
    private View layoutNormalLocation;
    private TextView textItemLocation;
    private View layoutGatedLocation;
    private TextView textGatedLocation;
    private View layoutMobileHomeSpace;
    private TextView textMobileHomeSpace;

    /**
     * Request types accepted by checkServiceRequest; any other type is rejected with the
     * incorrect-number dialog. It is filled in bindView.
     */
    private List<ServiceRequestType> listValidSrType;
    /**
     * Set by showServiceRequest and cleared by resetSrForm; resolveServiceCategory and every
     * submit path read it, so they need a request to have been shown first.
     */
    private ServiceRequest2 validatedServiceRequest;
    /**
     * Presenter for validatedServiceRequest's type; it supplies the label used to look up the
     * missed collection service and the franchise test in resolveServiceCategory.
     */
    private FormFieldPresenter<ServiceRequest2> validatedSRHelper;


    /**
     * Passes the host fragment, the request wrapper read from and the presenter written to up to
     * AbstractFormHelper, which keeps them as fragment, modelSource and modelSink.
     */
    public SncBySrNumberFragment(Fragment fragment, RequestWrapper<ServiceRequest2> modelSource, FormFieldPresenter<ServiceRequest2> modelSink) {
        super(fragment, modelSource, modelSink);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching (false), which leaves adding the view to the container to the
        // caller.
        return inflater.inflate(R.layout.helper_snc_by_service_request_number, container, false);
    }

    /**
     * Builds the accepted-type list before wiring the views, then caches each view and sets the
     * click handlers for Validate, Change, Done and reason selection.
     */
    @Override
    protected void bindView(View view) {

        listValidSrType = new ArrayList<>();
        listValidSrType.add(ServiceRequestType.BULKY_ITEMS);
        listValidSrType.add(ServiceRequestType.METAL_HOUSEHOLD_APPLIANCES);
        listValidSrType.add(ServiceRequestType.ELECTRONIC_WASTE);
        listValidSrType.add(ServiceRequestType.ILLEGAL_DUMPING);
        listValidSrType.add(ServiceRequestType.DEAD_ANIMAL_REMOVAL);
        listValidSrType.add(ServiceRequestType.WASTE_ASSESSMENT);
        listValidSrType.add(ServiceRequestType.CONTAINERS);

        layoutSrNumber = view.findViewById(R.id.layoutSrNumber);
        editSRNumber = (EditText) view.findViewById(R.id.editServiceRequestNumber);

        Button btnValidateSR = view.findViewById(R.id.btnValidateSRNumber);
        btnValidateSR.setOnClickListener(view2 -> onValidateClick(view2));

        layoutSrDetails = view.findViewById(R.id.layoutSrDetails);

        textSRType = (TextView) view.findViewById(R.id.textSrType);

        textSRNumber = (TextView) view.findViewById(R.id.textSrNumber);

        spinnerLocation = (SpinnerTextView) view.findViewById(R.id.spinnerLocation);

        spinnerReason = (SpinnerTextView) view.findViewById(R.id.spinnerReason);
        spinnerReason.setOnItemClickListener((adapterView, position) -> onReasonSelected(adapterView, position));

        editOtherReason = (EditText) view.findViewById(R.id.editOtherItem);

        listItemDetails = (LinearListView) view.findViewById(R.id.listItemDetails);

        Button btnChangeSR = view.findViewById(R.id.btnChange);
        btnChangeSR.setOnClickListener(view2 -> onChangeClick(view2));

        layoutNormalLocation = view.findViewById(R.id.layoutNormalLocation);
        textItemLocation = (TextView) view.findViewById(R.id.textItemLocation);

        layoutGatedLocation = view.findViewById(R.id.layoutGatedLocation);
        textGatedLocation = (TextView) view.findViewById(R.id.textGatedLocation);

        layoutMobileHomeSpace = view.findViewById(R.id.layoutMobileHomeSpace);
        textMobileHomeSpace = (TextView) view.findViewById(R.id.textMobileHomeSpace);

        spinnerContainerType = (SpinnerTextView) view.findViewById(R.id.spinnerContainerType);

        spinnerMissedContainerService = (SpinnerTextView) view.findViewById(R.id.spinnerMissedContainerService);

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(view2 -> onDoneClick(view2));
    }

    /**
     * Hides the soft keyboard before validating so that error text and dialogs are not covered.
     */
    private void onValidateClick(View view) {
        KeyboardUtils.hideKeyboard(view);
        validateSrNumber();
    }

    /**
     * Checks the typed number locally, then starts the remote lookup; a blank or malformed number
     * sets an error on the field and focuses it without calling the repository.
     */
    private void validateSrNumber() {
        String srNumber = editSRNumber.getText().toString().trim();
        if (StringUtils.isBlank(srNumber)) {
            editSRNumber.requestFocus();
            editSRNumber.setError(getString(R.string.sr_details_service_not_complete_error_enter_sr_number));
            return;
        }

        // Normalizing before the format check lets a number typed without its hyphen still pass
        // isValidServiceRequestNumber.
        srNumber = normalizeSrNumber(srNumber);
        if (!StringUtils.isValidServiceRequestNumber(srNumber)) {
            editSRNumber.requestFocus();
            editSRNumber.setError(getString(R.string.sr_details_service_not_complete_error_enter_valid_sr_number));
            return;
        }

        SrNumberEntry srNumberEntry = new SrNumberEntry();
        srNumberEntry.setSrNumber(srNumber);

        // Lookup the SR number
        CommonApiCallsRepository apiCallsRepository = CommonApiCallsRepository.Companion.getInstance();
        // The repository is a shared instance; the result comes back through the listener set just
        // below, not as a return value.
        apiCallsRepository.fetchSrDetails(srNumberEntry, getActivity(), fragment);

        // The call back is where we get the data
        apiCallsRepository.setListener(
                srData ->
                        onValidationResult(srData)
        );
    }

    /**
     * Inserts a hyphen after the first character when the input has none, e.g. "1234567890"
     * becomes "1-234567890"; input that already holds a hyphen is returned unchanged. It needs at
     * least one character, which the blank check in validateSrNumber ensures.
     */
    private String normalizeSrNumber(String srNumber) {
        if (!srNumber.contains("-")) {
            srNumber = srNumber.substring(0, 1) + "-" + srNumber.substring(1);
        }
        return srNumber;
    }

    /**
     * Entry point for the repository callback; all handling of the lookup result is delegated to
     * applyValidatedSrData.
     */
    private void onValidationResult(SrData data) {
        applyValidatedSrData(data);
    }

    /**
     * Picks the franchise request whenever the lookup returned one and the city request only when
     * it did not, so a failed franchise check never falls back to city data. A request is shown
     * only if it is non-null and passes checkServiceRequest, which shows its own dialog on
     * failure; otherwise the form stays on the number stage.
     */
    private void applyValidatedSrData(SrData data) {
        boolean isFrService = hasAltRequest(data);
        if (isFrService) {
            ServiceRequest2 franchiseSRData = data.getFranchiseSRData();
            boolean valid = (franchiseSRData != null) && checkServiceRequest(franchiseSRData);
            if (valid) {
                showServiceRequest(franchiseSRData);
            }
        } else {
            ServiceRequest2 citySRData = data.getCitySRData();
            boolean valid = (citySRData != null) && checkServiceRequest(citySRData);
            if (valid) {
                showServiceRequest(citySRData);
            }
        }
    }

    /**
     * True exactly when the lookup carried franchise data; that is what routes
     * applyValidatedSrData to the franchise branch.
     */
    private boolean hasAltRequest(SrData data) {
        return data.getFranchiseSRData() != null;
    }

    /**
     * Stores the request and its presenter before anything else because resolveServiceCategory,
     * called further down, reads both fields. It then fills the header texts, the optional details
     * list and location spinner, and the reason spinner, and switches to the details layout. It
     * runs for fresh lookups and again when state or saved details are restored.
     */
    private void showServiceRequest(ServiceRequest2 srData) {
        FormFieldPresenter<ServiceRequest2> helper = ServiceRequests.createHelper(srData.getServiceRequestType());
        this.validatedServiceRequest = srData;
        this.validatedSRHelper = helper;

        textSRNumber.setText(srData.getSrNumber());
        CharSequence srType = helper.getLabelFor(getActivity(), srData);
        String srTypeFormat = getString(R.string.sr_details_service_not_complete_format_service_type);
        // The format string is filled with the presenter's label for this request, so the label
        // text depends on the presenter for its type.
        textSRType.setText(String.format(srTypeFormat, srType));

        // The presenter decides from modelSource whether item details are shown; when they are
        // not, the location spinner is hidden too, so no location is asked for or submitted.
        if (helper.getDetailsRequirements(modelSource).getDetailsRequired()) {
            ListAdapter2 adapter = helper.getRenderer(srData);
            SrDetailsDelegateAdapter delegate = new SrDetailsDelegateAdapter<>(getActivity(), adapter);
            listItemDetails.setAdapter(delegate);
            listItemDetails.setVisibility(View.VISIBLE);

            HashSet<ItemOption> errorFields = helper.getFieldErrors(srData);
            if ((errorFields == null) || (errorFields.size() == 0)) {
                spinnerLocation.setVisibility(View.GONE);
            } else {
                // HashSet order is unspecified, so the error options are copied into a list and
                // sorted by item value to give the spinner a stable order, which keeps saved
                // spinner positions meaningful across restores.
                ArrayList<ItemOption> sortedErrorFields = new ArrayList<ItemOption>(errorFields);
                Collections.sort(sortedErrorFields,
                        new Comparator<ItemOption>() {
                            @Override
                            public int compare(ItemOption lhsItem, ItemOption rhsItem) {
                                return lhsItem.getItemValue().compareTo(rhsItem.getItemValue());
                            }
                        }
                );
                ArrayAdapter<ItemOption> listAdapter =
                        new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView,
                                sortedErrorFields);
                spinnerLocation.setAdapter(listAdapter);
                spinnerLocation.setVisibility(View.VISIBLE);

            }
        } else {
            spinnerLocation.setVisibility(View.GONE);
            listItemDetails.setVisibility(View.GONE);
        }
        // The reason list is keyed by category ("Commercial" or "Residential") plus the request
        // type string, so the same type can offer different reasons depending on
        // resolveServiceCategory.
        String serviceTypeString = resolveServiceCategory();
        ServiceNotCompleteReasonDao dao = new ServiceNotCompleteReasonDao();
        String itemId = validatedServiceRequest.getServiceRequestType().getAsString();
        List<ContainerOtherItem> items = dao.findByContainerAndServiceType(serviceTypeString, itemId);

        ArrayAdapter<ContainerOtherItem> serviceAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerReason.setAdapter(serviceAdapter);

        layoutSrNumber.setVisibility(View.GONE);
        layoutSrDetails.setVisibility(View.VISIBLE);

        // Only a residential Containers request gets the container type and missed-service
        // spinners; commercial container requests keep the plain reason spinner.
        if(itemId.equals(ServiceRequestType.CONTAINERS.getAsString()) && serviceTypeString.equals("Residential"))
            populateContainerTypes();
        // ADJUST LOCATION
        if(validatedServiceRequest.getServiceRequestType().getAsString().equals("Dead Animal Removal"))
            applyDeadAnimalLocation();
    }

    /**
     * Switches the form to container mode: the reason spinner stays hidden until a container type
     * is picked, and the location rows are filled from the first container after sorting. The
     * residential item list must hold at least one item, because get(0) throws on an empty list.
     */
    private void populateContainerTypes() {
        spinnerReason.setVisibility(View.GONE);
        spinnerContainerType.setVisibility(View.VISIBLE);

        final ArrayList<ResidentialContainer> containerItems = ((ContainerRequest)validatedServiceRequest).getContainerResidentialItemList().getContainerResidentialItems();
        // sortedContainerItems refers to the same list object as containerItems, so the sort
        // reorders the list that the click listener below also receives.
        ArrayList<ResidentialContainer> sortedContainerItems = containerItems;
        sortServiceItems(sortedContainerItems);
        ResidentialContainer containerItem = sortedContainerItems.get(0);

        Set<String> containerTypeSet = new HashSet<>();
        // Items whose size is "24/7" are left out, and the set drops duplicates; e.g. Black Refuse
        // in two sizes plus Blue Recycling gives two labels, "Container - Black Refuse" and
        // "Container - Blue Recycling", sorted alphabetically.
        for(ResidentialContainer item : sortedContainerItems) {
            if(!item.getContainerSize().equals("24/7"))
                containerTypeSet.add("Container - " + item.getContainerType());
        }

        ArrayList<String> containerTypeList = new ArrayList<>(containerTypeSet);
        Collections.sort(containerTypeList);

        ArrayAdapter<String> containerTypeAdapter =
                new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, containerTypeList);
        spinnerContainerType.setAdapter(containerTypeAdapter);
        // The listener captures containerItems so that each container type choice can rebuild the
        // missed-service list from the same items.
        spinnerContainerType.setOnItemClickListener((adapterView, position) -> onContainerTypeSelected(containerItems, adapterView, position));

        // Populate ItemLocation - normal
        if(!StringUtils.isBlank(containerItem.getCollectionLocation())){
            textItemLocation.setText(containerItem.getCollectionLocation());
            layoutNormalLocation.setVisibility(View.VISIBLE);
        }

        if(!StringUtils.isBlank(containerItem.getGatedCommunityMultifamilyDwelling())){
            textGatedLocation.setText(containerItem.getGatedCommunityMultifamilyDwelling());
            layoutGatedLocation.setVisibility(View.VISIBLE);
        }

        if(!StringUtils.isBlank(containerItem.getMobileHomeSpace())){
            textMobileHomeSpace.setText(containerItem.getMobileHomeSpace());
            layoutMobileHomeSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the selected item's text instead of the position; populateMissedServices strips the
     * "Container - " prefix again to match items.
     */
    private void onContainerTypeSelected(List<ResidentialContainer> containerItems, ListAdapter adapterView, int position) {
        String containerType = spinnerContainerType.getSelectedItem().toString();
        populateMissedServices(containerItems, containerType);
    }

    /**
     * Rebuilds the missed-service spinner for one container type. It first clears the selection
     * and title of both the missed-service and reason spinners, so a new container type never
     * keeps a choice made for the previous one, then shows both spinners. The label prefix is
     * removed before comparing, so "Container - Blue Recycling" matches items whose type is "Blue
     * Recycling", and the distinct requestFor values are sorted alphabetically.
     */
    private void populateMissedServices(List<ResidentialContainer> containerItems, String containerType) {
        spinnerMissedContainerService.resetSelection();
        spinnerMissedContainerService.setAdapter(null);
        spinnerMissedContainerService.setTitle(R.string.sr_details_service_not_complete_spinner_title_missed_service_type);
        spinnerReason.resetSelection();
        spinnerReason.setTitle(R.string.sr_details_service_not_complete_spinner_title_service_missed);

        Set<String> serviceTypeSet = new HashSet<>();
        for(ResidentialContainer item : containerItems) {
            if(item.getContainerType().equals(containerType.replace("Container - ", "")))
                serviceTypeSet.add(item.getRequestFor());
        }

        ArrayList<String> serviceTypeList = new ArrayList<>(serviceTypeSet);
        Collections.sort(serviceTypeList);

        ArrayAdapter<String> missedContainerServiceAdapter =
                new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, serviceTypeList);
        spinnerMissedContainerService.setAdapter(missedContainerServiceAdapter);
        spinnerMissedContainerService.setVisibility(View.VISIBLE);
        spinnerReason.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts in place by container type, then by size when the types are equal. Both keys compare
     * as strings, so sizes order lexicographically: "100" sorts before "64" because '1' precedes
     * '6'.
     */
    private void sortServiceItems(ArrayList<ResidentialContainer> ritems) {
        Collections.sort(ritems,
                new Comparator<ResidentialContainer>() {
                    @Override
                    public int compare(ResidentialContainer a, ResidentialContainer b) {
                        int ret = a.getContainerType().compareTo(b.getContainerType());
                        if(ret != 0)
                            return ret;
                        else
                            return a.getContainerSize().compareTo(b.getContainerSize());
                    }
                }
        );
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows its own dialog
     * and returns false: the presenter must accept the data, the type must be in listValidSrType,
     * the address must match the chosen location, a Dead Animal Removal request must be older than
     * 24 hours, and a city Containers request must not consist of a single 24/7 container.
     */
    private boolean checkServiceRequest(ServiceRequest2 srData) {
        FormFieldPresenter<ServiceRequest2> SRProvider = ServiceRequests.createHelper(srData.getServiceRequestType());
        boolean isTypeValid = SRProvider.isVisibleFor(srData);

        // check serviceType
        if (!isTypeValid) {
            String errorMessage = getString(R.string.sr_details_service_not_complete_error_data_mismatch);
            // Builds the mismatch message as a span so that only the call text is clickable and
            // underlined.
            SpannableStringBuilder spannableStr = new SpannableStringBuilder(errorMessage);

            String callMsg = getString(R.string.sr_details_service_not_complete_error_data_mismatch_call);
            spannableStr.append(callMsg);

            ClickableSpan callSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    getPresenter().showError(getString(R.string.sr_details_service_not_complete_error_data_mismatch_call));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            // The span covers only the appended call text: with a 40-character message and a
            // 12-character call text, it spans 40 to 52. The end text is appended after setSpan,
            // and because the span is SPAN_EXCLUSIVE_EXCLUSIVE it does not grow to include it.
            int start = errorMessage.length();
            int end = spannableStr.length();
            spannableStr.setSpan(callSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String endMsg = getString(R.string.sr_details_service_not_complete_error_data_mismatch_end);
            spannableStr.append(endMsg);

            new MessageDialog(null, spannableStr).show(getActivity());
            return false;
        }

        // check if we have a valid service type
        ServiceRequestType serviceType = srData.getServiceRequestType();
        if (!listValidSrType.contains(serviceType)) {
            new MessageDialog(-1, R.string.sr_details_service_not_complete_error_incorrect_sr_number).show(getActivity());
            return false;
        }

        // check for sr address
        RequestData requestData = (RequestData) modelSource.getArgument("org.myla311.extras.LocationWrapper");
        // Compares the request address with the location's address name using String.equals, so
        // the two strings must match exactly, including case and spacing.
        if (!srData.getSrAddress().equals(requestData.getLocation().getAddressName())) {
            new MessageDialog(-1, R.string.sr_details_service_not_complete_error_incorrect_address).show(getActivity());
            return false;
        }

        // For dead animal removal SR
        // check that the SR was created more than 24 hrs ago
        if (serviceType.getAsString().equals("Dead Animal Removal")) {
            // Locale.US keeps the month and day digits from being parsed under the device locale.
            SimpleDateFormat sdfInput = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US);
            Calendar currentDateTime = Calendar.getInstance(Locale.US);
            try {
                Date srCreatedTime = sdfInput.parse(srData.getCreatedDate());
                long diff = currentDateTime.getTimeInMillis() - srCreatedTime.getTime();
                // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int. Because the test is
                // <=, a request exactly 24 hours old is still rejected; a created date that cannot
                // be parsed gets its own dialog below.
                if (diff <= 24 * 60 * 60 * 1000) {
                    new MessageDialog(-1, R.string.sr_details_service_not_complete_error_hour_restriction_for_dead_animal).show(getActivity());
                    return false;
                }
            } catch (ParseException e) {
                new MessageDialog(-1, R.string.sr_details_service_not_complete_error_not_able_validate_sr_no).show(getActivity());
                return false;
            }
        }

        if (serviceType.getAsString().equals("Containers") && srData.getSrCategory().equals("City")) {
            List<ResidentialContainer> rcItems =  ((ContainerRequest)srData).getContainerResidentialItemList().getContainerResidentialItems();
            // Rejected only when the single container is 24/7; a request with several containers
            // passes even if one of them is 24/7, and those are then left out of the container
            // type list.
            if(rcItems.size()==1 && rcItems.get(0).getContainerSize().equals("24/7")) {
                new MessageDialog(-1, R.string.sr_details_service_not_complete_error_containersize_restriction_for_containers).show(getActivity());
                return false;
            }
        }

        return true;
    }

    /**
     * Lets the user return to the number stage to enter a different request.
     */
    private void onChangeClick(View view) {
        KeyboardUtils.hideKeyboard(view);
        resetSrForm();
    }

    /**
     * Returns to the number stage and clears every selection, the title of each spinner and the
     * other-reason text, so a newly validated request starts empty. The reason spinner is made
     * visible again because container mode had hidden it, and modelSink.prepare is called with
     * modelSource once validatedServiceRequest has been cleared.
     */
    private void resetSrForm() {
        spinnerLocation.resetSelection();
        spinnerLocation.setTitle(R.string.sr_details_service_not_complete_spinner_title_select_location);
        spinnerReason.resetSelection();
        spinnerReason.setTitle(R.string.sr_details_service_not_complete_spinner_title_service_missed);

        editOtherReason.getText().clear();
        editOtherReason.setVisibility(View.GONE);

        validatedServiceRequest = null;

        layoutSrDetails.setVisibility(View.GONE);
        layoutSrNumber.setVisibility(View.VISIBLE);
        modelSink.prepare(modelSource);

        spinnerContainerType.resetSelection();
        spinnerContainerType.setTitle(R.string.sr_details_service_not_complete_spinner_title_container_type);
        spinnerContainerType.setVisibility(View.GONE);
        spinnerMissedContainerService.resetSelection();
        spinnerMissedContainerService.setVisibility(View.GONE);
        spinnerReason.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter holds ContainerOtherItem entries, the type the reason spinner is filled with in
     * showServiceRequest.
     */
    private void onReasonSelected(ListAdapter adapterView, int position) {
        ContainerOtherItem spinnerDetails = (ContainerOtherItem) adapterView.getItem(position);
        updateOtherReasonVisibility(spinnerDetails);
    }

    /**
     * Clearing the text when the field is hidden keeps a stale value from reappearing if an
     * "other" reason is chosen again later.
     */
    private void updateOtherReasonVisibility(ContainerOtherItem details) {
        boolean otherVisible = details.isOtherRequired();
        if (otherVisible) {
            editOtherReason.setVisibility(View.VISIBLE);
        } else {
            editOtherReason.setVisibility(View.GONE);
            editOtherReason.getText().clear();
        }
    }

    private void onDoneClick(View view) {
        KeyboardUtils.hideKeyboard(view);
        submitValidated();
    }

    /**
     * Runs validateInputs, and only when it passes asks the presenter, if one is attached, to hide
     * its loading state.
     */
    private void submitValidated() {
        if (validateInputs()) {
            ProgressView presenter = getPresenter();
            if (presenter != null) {
                presenter.hideLoading();
            }
        }
    }

    /**
     * Saves the validated request as Serializable together with the four spinner positions;
     * restoreState reads them back under the same keys.
     */
    @Override
    public void saveState(Bundle outState) {
        outState.putSerializable("VALIDATED_SR", validatedServiceRequest);

        outState.putInt("SPINNER_LOCATION", spinnerLocation.getSelectedItemPosition());
        outState.putInt("SPINNER_REASON", spinnerReason.getSelectedItemPosition());
        outState.putInt("SPINNER_CONTAINER_TYPE", spinnerContainerType.getSelectedItemPosition());
        outState.putInt("SPINNER_MISSED_SERVICE", spinnerMissedContainerService.getSelectedItemPosition());
    }

    /**
     * Checks only controls that are visible, in this order: location, container type, missed
     * service, reason, then the other-reason text. A spinner position of -1 means nothing is
     * selected and produces a short Toast; blank other text sets an error on the field instead.
     * The first failure returns false.
     */
    public boolean validateInputs() {

        // check location is selected by the user
        if(spinnerLocation.getVisibility() == View.VISIBLE){
            if(spinnerLocation.getSelectedItemPosition() == -1){
                String errorMessage = getString(R.string.sr_details_service_not_complete_error_select_location);
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

                return false;
            }
        }

        if(spinnerContainerType.getVisibility() == View.VISIBLE){
            if(spinnerContainerType.getSelectedItemPosition() == -1){
                String errorMessage = getString(R.string.sr_details_service_not_complete_error_select_container_type);
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

                return false;
            }
        }

        if(spinnerMissedContainerService.getVisibility() == View.VISIBLE){
            if(spinnerMissedContainerService.getSelectedItemPosition() == -1){
                String errorMessage = getString(R.string.sr_details_service_not_complete_error_select_missed_container_service);
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

                return false;
            }
        }

        // check that reason is selected by the user
        if(spinnerReason.getVisibility() == View.VISIBLE){
            if(spinnerReason.getSelectedItemPosition() == -1){
                String errorMessage = getString(R.string.sr_details_service_not_complete_error_select_reason);
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

                return false;
            }
        }


        // are fields correctly entered?
        boolean otherVisible = editOtherReason.getVisibility() == View.VISIBLE;
        if (otherVisible) {
            String otherReason = editOtherReason.getText().toString().trim();
            if (StringUtils.isBlank(otherReason)) {
                editOtherReason.requestFocus();
                editOtherReason.setError(getString(R.string.sr_details_service_not_complete_error_enter_other_reason));
                return false;
            }
        }

        return true;
    }

    /**
     * Rebuilds the form by showing the saved request again, which refills the adapters, and then
     * reapplies the saved positions. It does nothing when no request was saved.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;

        ServiceRequest2 srData = (ServiceRequest2) savedInstanceState.getSerializable("VALIDATED_SR");
        if (srData == null)
            return;

        showServiceRequest(srData);

        int posLocation = savedInstanceState.getInt("SPINNER_LOCATION");
        if(posLocation != -1)
            spinnerLocation.setSelectedItemPosition(posLocation);

        int posReason = savedInstanceState.getInt("SPINNER_REASON");
        // When no reason was saved the method returns here, so the saved container type and
        // missed-service positions are not reapplied either.
        if(posReason == -1)
            return;
        spinnerReason.setSelectedItemPosition(posReason);

        // The other-reason field is shown again only for a reason that requires it; its text is
        // not saved, so it is not restored here.
        ContainerOtherItem reason = (ContainerOtherItem)spinnerReason.getSelectedItem();
        boolean restoreState = reason.isOtherRequired();
        if (restoreState)
            editOtherReason.setVisibility(View.VISIBLE);

        int posContainerType = savedInstanceState.getInt("SPINNER_CONTAINER_TYPE");
        if(posContainerType != -1)
            spinnerContainerType.setSelectedItemPosition(posContainerType);

        int posMissedService = savedInstanceState.getInt("SPINNER_MISSED_SERVICE");
        if(posMissedService != -1)
            spinnerMissedContainerService.setSelectedItemPosition(posMissedService);
    }

    /**
     * Refills the form from the DetailedServiceRequest kept in modelSource: the number field, the
     * shown request and the reason matched by item id. The other-reason text is restored only when
     * the matched reason requires it.
     */
    @Override
    public void bindDetails(ServiceNotCompleteDetail details) {
        DetailedServiceRequest detailedServiceRequest= (DetailedServiceRequest) modelSource.getServiceRequest();
        ServiceRequest2 srData = detailedServiceRequest.getValidatedServiceRequest();

        editSRNumber.setText(srData.getSrNumber());
        showServiceRequest(srData);

        ContainerOtherItem selectedReason = (ContainerOtherItem) spinnerReason.selectMatchingItem(details.getServiceMissedReason(), (ContainerOtherItem item, String ref) -> item.getItemId().equals(ref));
        boolean isOtherReason = selectedReason.isOtherRequired();

        if (isOtherReason) {
            editOtherReason.setText(details.getOtherServiceMissedReason());
            editOtherReason.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the presenter, if one is attached, to show its loading state.
     */
    @Override
    public void proceed() {
        ProgressView presenter = getPresenter();
        if (presenter != null) {
            presenter.showLoading();
        }
    }

    /**
     * Like bindDetails but for residential reports, also matching the location and container
     * selections. populateMissedServices resets the reason spinner, so the reason is selected only
     * after the missed services have been rebuilt and matched.
     */
    @Override
    public void showDetails(ServiceNotCompleteReport details) {
        DetailedServiceRequest detailedServiceRequest= (DetailedServiceRequest) modelSource.getServiceRequest();
        ServiceRequest2 srData = detailedServiceRequest.getValidatedServiceRequest();

        editSRNumber.setText(srData.getSrNumber());
        showServiceRequest(srData);

        spinnerLocation.selectMatchingItem(details.getContainerLocation(), (ItemOption item, String ref) -> item.getItemId().equals(ref));
        // The container type label comes from the first stored report item, whose strContainerType
        // holds the "Container - " label written by submitResidentialContainerRequest.
        ServiceNotCompleteReport containerReport = (ServiceNotCompleteReport) detailedServiceRequest.getServiceNotCompleteItemList().getServiceNotCompleteItems().get(0);
        spinnerContainerType.selectMatchingItem(containerReport.getStrContainerType(), (String item, String ref) -> (item.equals(ref)));
        if(validatedServiceRequest instanceof ContainerRequest){
            ContainerRequest containerRequest = (ContainerRequest)validatedServiceRequest;
            populateMissedServices(containerRequest.getContainerResidentialItemList().getContainerResidentialItems(), details.getStrContainerType());
            spinnerMissedContainerService.selectMatchingItem(details.getContainerType(), (String item, String ref) -> (item.equals(ref)));
        }
        ContainerOtherItem selectedReason = (ContainerOtherItem) spinnerReason.selectMatchingItem(details.getServiceMissedReason(), (ContainerOtherItem item, String ref) -> item.getItemId().equals(ref));
        boolean isOtherReason = selectedReason.isOtherRequired();

        if (isOtherReason) {
            editOtherReason.setText(details.getOtherServiceMissedReason());
            editOtherReason.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the commercial or residential flags on modelSource to match the resolved category and
     * then builds and binds the report for that category.
     */
    @Override
    public void refresh() {
        String serviceTypeString = resolveServiceCategory();

        // Commercial or Residential
        if (serviceTypeString.equals("Commercial")) {
            enableCommercialMode();
            submitCommercialRequest();
        } else {
            enableResidentialMode();
            submitResidentialRequest();
        }
    }

    /**
     * The two flags are always set as a pair, so exactly one of residential and commercial is true
     * after refresh.
     */
    private void enableCommercialMode() {
        modelSource.setResidentialServiceRequest(false);
        modelSource.setCommercialServiceRequest(true);
    }

    private void enableResidentialMode() {
        modelSource.setResidentialServiceRequest(true);
        modelSource.setCommercialServiceRequest(false);
    }

    /**
     * Waste Assessment always counts as Commercial; any other type is Commercial when the
     * presenter's isSupported accepts the request and Residential otherwise. The initial empty
     * string is never returned, since every branch assigns a value. It needs
     * validatedServiceRequest and validatedSRHelper to be set.
     */
    private String resolveServiceCategory() {
        String serviceTypeString = "";
        String hazardousItems = "Waste Assessment";
        if(validatedServiceRequest.getServiceRequestType().getAsString().equals(hazardousItems))
            serviceTypeString = "Commercial";
        else {
            boolean isFranchise = validatedSRHelper.isSupported(validatedServiceRequest);
            if (isFranchise)
                serviceTypeString = "Commercial";
            else
                serviceTypeString = "Residential";
        }
        return serviceTypeString;
    }

    /**
     * Builds the commercial report for a non-container request: parent number, COMMERCIAL type,
     * the validated request, the missed collection service id found through the presenter's label,
     * and the reason with its optional other text. No location is sent on this path. Containers
     * requests are passed to submitCommercialContainerRequest instead.
     */
    private void submitCommercialRequest() {
        if(validatedServiceRequest.getServiceRequestType().getAsString().equals(ServiceRequestType.CONTAINERS.getAsString())){
            submitCommercialContainerRequest();
            return;
        }

        // bind SR number
        modelSource.getServiceRequest().setParentSRNumber(validatedServiceRequest.getSrNumber());

        // bind request type
        DetailedServiceRequest commercialServiceRequest = (DetailedServiceRequest) modelSource.getServiceRequest();
        commercialServiceRequest.setType(DetailedServiceRequest.RequestType.COMMERCIAL);

        // bind service Request
        commercialServiceRequest.setValidatedServiceRequest(validatedServiceRequest);

        // bind item details
        // create item details object
        ServiceNotCompleteDetail details = new ServiceNotCompleteDetail();
        details.setType(modelSource.getServiceRequestType().getType().getAsString());
        ServiceNotCompleteServiceTypeDao serviceTypeDao = new ServiceNotCompleteServiceTypeDao();
        // The missed collection service id is looked up by the presenter's display label, so that
        // label has to match an item value known to ServiceNotCompleteServiceTypeDao.
        NamedItem3 selectedType = serviceTypeDao.findByItemValue(validatedSRHelper.getLabelFor(getActivity(), validatedServiceRequest).toString());
        details.setMissedCollectionService(selectedType.getItemId());

        ContainerOtherItem selectedReason = (ContainerOtherItem) spinnerReason.getSelectedItem();
        details.setServiceMissedReason(selectedReason.getItemId());
        boolean isOtherVisible = editOtherReason.getVisibility() == View.VISIBLE;
        if (isOtherVisible) {
            details.setOtherServiceMissedReason(editOtherReason.getText().toString().trim());
        } else {
            // Other text is sent only while its field is visible; otherwise an empty string is
            // sent.
            details.setOtherServiceMissedReason("");
        }

        // create a list with the item details object
        List<ServiceNotCompleteDetail> missedServiceList = new ArrayList<>();
        missedServiceList.add(details);
        // set the list to a new ServiceNotCompleteItems object
        ServiceNotCompleteItems serviceNotCompleteItems = new ServiceNotCompleteItems();
        // Commercial reports go into ServiceNotCompleteItems through its franchise list, while the
        // residential paths use ServiceNotCompleteList.
        serviceNotCompleteItems.setFrServiceNotCompleteItems(missedServiceList);

        // bind the ServiceNotCompleteItems object to the sink as the new bean
        modelSink.bindModel(modelSource, serviceNotCompleteItems);
    }

    /**
     * Same binding as submitCommercialRequest, except that the missed collection service combines
     * the type id with the first commercial container's color, and the container's requestFor
     * value is sent as the missed service type.
     */
    private void submitCommercialContainerRequest(){
        ContainerRequest request = (ContainerRequest) validatedServiceRequest;

        // bind SR number
        modelSource.getServiceRequest().setParentSRNumber(validatedServiceRequest.getSrNumber());

        // bind request type
        DetailedServiceRequest commercialServiceRequest = (DetailedServiceRequest) modelSource.getServiceRequest();
        commercialServiceRequest.setType(DetailedServiceRequest.RequestType.COMMERCIAL);

        // bind service Request
        commercialServiceRequest.setValidatedServiceRequest(validatedServiceRequest);

        // bind report details
        // create report details object
        ServiceNotCompleteDetail report = new ServiceNotCompleteDetail();
        report.setType(modelSource.getServiceRequestType().getType().getAsString());
        ServiceNotCompleteServiceTypeDao serviceTypeDao = new ServiceNotCompleteServiceTypeDao();
        NamedItem3 selectedType = serviceTypeDao.findByItemValue(validatedSRHelper.getLabelFor(getActivity(), validatedServiceRequest).toString());
        ContainerRequestDetails container = (ContainerRequestDetails)request.getContainerCommercialItemList().getContainerCommercialItems().get(0);
        // A container flagged "Y" as new has no color to report, so the fixed text "New Container
        // Request" is used in its place.
        String containerColor = container.getNewContainerFlag().equals("Y") ? "New Container Request" : container.getContainerColor();
        String serviceReport = selectedType.getItemId()+" - "+containerColor;
        // The combined value is capped at 30 characters: a 12-character id plus " - " plus "New
        // Container Request" is 36 characters, so the last 6 are dropped.
        if(serviceReport.length() > 30)
            report.setMissedCollectionService(serviceReport.substring(0,30));
        else
            report.setMissedCollectionService(serviceReport);
        ContainerOtherItem selectedReason = (ContainerOtherItem) spinnerReason.getSelectedItem();
        report.setServiceMissedReason(selectedReason.getItemId());
        boolean isOtherVisible = editOtherReason.getVisibility() == View.VISIBLE;
        if (isOtherVisible) {
            report.setOtherServiceMissedReason(editOtherReason.getText().toString().trim());
        } else {
            report.setOtherServiceMissedReason("");
        }
        report.setServiceMissedType(container.getRequestFor());

        // create a list with the report details object
        List<ServiceNotCompleteDetail> missedServiceList = new ArrayList<>();
        missedServiceList.add(report);
        // set the list to a new ServiceNotCompleteItems object
        ServiceNotCompleteItems serviceNotCompleteItems = new ServiceNotCompleteItems();
        serviceNotCompleteItems.setFrServiceNotCompleteItems(missedServiceList);

        // bind the ServiceNotCompleteItems object to the sink as the new bean
        modelSink.bindModel(modelSource, serviceNotCompleteItems);
    }

    /**
     * Builds the residential report for a non-container request and binds it inside a
     * ServiceNotCompleteList. The location id is included only when the location spinner is
     * visible, which matches when validateInputs required it. Containers requests go to
     * submitResidentialContainerRequest.
     */
    private void submitResidentialRequest() {
        if(validatedServiceRequest.getServiceRequestType().getAsString().equals(ServiceRequestType.CONTAINERS.getAsString())){
            submitResidentialContainerRequest();
            return;
        }

        // bind SR number
        modelSource.getServiceRequest().setParentSRNumber(validatedServiceRequest.getSrNumber());

        // bind request type
        DetailedServiceRequest detailedServiceRequest = (DetailedServiceRequest) modelSource.getServiceRequest();
        detailedServiceRequest.setType(DetailedServiceRequest.RequestType.RESIDENTIAL);

        // bind service Request
        detailedServiceRequest.setValidatedServiceRequest(validatedServiceRequest);

        // bind report details
        // create report details object
        ServiceNotCompleteReport report = new ServiceNotCompleteReport();
        report.setType(modelSource.getServiceRequestType().getType().getAsString());
        ServiceNotCompleteServiceTypeDao serviceTypeDao = new ServiceNotCompleteServiceTypeDao();
        NamedItem3 selectedType = serviceTypeDao.findByItemValue(validatedSRHelper.getLabelFor(getActivity(), validatedServiceRequest).toString());
        report.setMissedCollectionService(selectedType.getItemId());
        // container location bind
        if (spinnerLocation.getVisibility() == View.VISIBLE) {
            ItemOption selectedLocation = (ItemOption) spinnerLocation.getSelectedItem();
            report.setContainerLocation(selectedLocation.getItemId());
        }
        ContainerOtherItem selectedReason = (ContainerOtherItem) spinnerReason.getSelectedItem();
        report.setServiceMissedReason(selectedReason.getItemId());
        boolean isOtherVisible = editOtherReason.getVisibility() == View.VISIBLE;
        if (isOtherVisible) {
            report.setOtherServiceMissedReason(editOtherReason.getText().toString().trim());
        } else {
            report.setOtherServiceMissedReason("");
        }

        // create a list with the report details object
        List<ServiceNotCompleteReport> missedServiceList = new ArrayList<>();
        missedServiceList.add(report);
        // set the list to a new ServiceNotCompleteList object
        ServiceNotCompleteList notCompleteList = new ServiceNotCompleteList();
        notCompleteList.setServiceNotCompleteItems(missedServiceList);

        // bind the ServiceNotCompleteList object to the sink as the new bean
        modelSink.bindModel(modelSource, notCompleteList);
    }

    /**
     * Builds the residential container report from the container spinners. containerType receives
     * the chosen missed-service text and strContainerType the full "Container - " label that
     * showDetails later matches. The location comes from the first residential item when it is not
     * blank, and the call numbers are copied afterwards through updateContainerLocation.
     */
    private void submitResidentialContainerRequest(){
        ContainerRequest request = (ContainerRequest) validatedServiceRequest;

        // bind SR number
        modelSource.getServiceRequest().setParentSRNumber(validatedServiceRequest.getSrNumber());

        // bind request type
        DetailedServiceRequest detailedRequest = (DetailedServiceRequest) modelSource.getServiceRequest();
        detailedRequest.setType(DetailedServiceRequest.RequestType.RESIDENTIAL);

        // bind service Request
        detailedRequest.setValidatedServiceRequest(validatedServiceRequest);

        // bind report details
        // create report details object
        ServiceNotCompleteReport report = new ServiceNotCompleteReport();
        report.setType(modelSource.getServiceRequestType().getType().getAsString());
        ServiceNotCompleteServiceTypeDao serviceTypeDao = new ServiceNotCompleteServiceTypeDao();
        NamedItem3 selectedType = serviceTypeDao.findByItemValue(validatedSRHelper.getLabelFor(getActivity(), validatedServiceRequest).toString());
        // The label prefix is stripped so that only the container type, e.g. "Blue Recycling",
        // goes into the combined value, which is then capped at 30 characters like the commercial
        // container path.
        String containerType = spinnerContainerType.getSelectedItem().toString().replace("Container - ", "");
        String missedService = selectedType.getItemId()+" - "+containerType;
        if(missedService.length() > 30)
            report.setMissedCollectionService(missedService.substring(0,30));
        else
            report.setMissedCollectionService(missedService);
        ContainerOtherItem selectedReason = (ContainerOtherItem) spinnerReason.getSelectedItem();
        report.setServiceMissedReason(selectedReason.getItemId());
        boolean isOtherVisible = editOtherReason.getVisibility() == View.VISIBLE;
        if (isOtherVisible) {
            report.setOtherServiceMissedReason(editOtherReason.getText().toString().trim());
        } else {
            report.setOtherServiceMissedReason("");
        }
        report.setContainerType(spinnerMissedContainerService.getSelectedItem().toString());
        report.setStrContainerType("Container - "+containerType);
        ResidentialContainer rc = ((ResidentialContainer)request.getContainerResidentialItemList().getContainerResidentialItems().get(0));
        String collectionLocation = rc.getCollectionLocation();
        if (!StringUtils.isBlank(collectionLocation))
            report.setContainerLocation(collectionLocation);

        // create a list with the report details object
        List<ServiceNotCompleteReport> missedServiceList = new ArrayList<>();
        missedServiceList.add(report);
        // set the list to a new ServiceNotCompleteList object
        ServiceNotCompleteList notCompleteList = new ServiceNotCompleteList();
        notCompleteList.setServiceNotCompleteItems(missedServiceList);

        // bind the ServiceNotCompleteList object to the sink as the new bean
        modelSink.bindModel(modelSource, notCompleteList);

        updateContainerLocation();
    }

    /**
     * Copies one call number from the location's SNC data onto its first GIS address entry, chosen
     * by container type: Black Refuse copies the A number, Blue Recycling the R number and Brown
     * Horse Manure the Y number. Other types change nothing, and a null SNC data object ends the
     * method before any change.
     */
    private void updateContainerLocation(){
        RequestData requestData = (RequestData) modelSource.getArgument("org.myla311.extras.LocationWrapper");
        List<AddressEntry> addressEntries = requestData.getGisLayerList().getGisLayers();
        AddressEntry addressEntry = addressEntries.get(0);
        CallNumbers callNum = requestData.getSncData();
        if(callNum == null)
            return;
        String yCall = callNum.getYCallNo();
        String containerType = spinnerContainerType.getSelectedItem().toString();
        containerType = containerType.replace("Container - ", "");
        switch (containerType){
            case "Black Refuse":
                addressEntry.setACallNo(callNum.getACallNo());
                break;
            case "Blue Recycling":
                addressEntry.setRCallNo(callNum.getRCallNo());
                break;
            case "Brown Horse Manure":
                addressEntry.setYCallNo(yCall);
                break;
        }
    }

    /**
     * For Dead Animal Removal, replaces the name of the location's first GIS address entry with
     * the name of the validated request's first GIS entry; both layer lists must hold at least one
     * entry.
     */
    private void applyDeadAnimalLocation(){
        RequestData requestData = (RequestData) modelSource.getArgument("org.myla311.extras.LocationWrapper");
        AddressEntry addrInCCRepo = ((AddressEntry)validatedServiceRequest.getGisLayerList().getGisLayers().get(0));
        AddressEntry addrInLocRepo = ((AddressEntry)requestData.getGisLayerList().getGisLayers().get(0));

        addrInLocRepo.setName(addrInCCRepo.getName());
    }



}
