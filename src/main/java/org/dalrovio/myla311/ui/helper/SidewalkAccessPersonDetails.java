/*
 * Runs the person section of a sidewalk access request: first and last name, relationship, an
 * agreement checkbox, a communication-type choice and an access-barrier type with an optional
 * description. bindView finds the views, wires both spinners and the info icon, and fills the
 * spinners from their DAOs; choosing a communication type builds a matching sub-form inside the
 * inner container, and loading, saving, state saving and validation are then passed on to that
 * sub-form. canSkipValidation checks the fields in a fixed order, stops at the first failure with
 * an error dialog or a field error, and starts the terms screen only when every check passes.
 * loadDetails, restoreState and saveState use the views that bindView assigns, so they need it to
 * have run first.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.dao.SidewalkAccessBarrierTypeDao;
import org.dalrovio.myla311.dao.SidewalkCommunicationTypeDao;
import org.dalrovio.myla311.dialog.SidewalkAccessInfoDialog;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.FlaggedItemOption;
import org.dalrovio.myla311.model2.ItemChoice;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.fragment.SidewalkAccessTermsFragment;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.SimpleTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewCheckboxUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class SidewalkAccessPersonDetails extends AbstractCallbackHelper implements SidewalkRepairErrorDialog.SidewalkRepairListener {
    private SpinnerTextView spinnerAccessBarrierType;

    private TextView textRemainingDescCharacters;

    private EditText editDescription;

    private SpinnerTextView spinnerCommunicationType;

    private CheckBox checkboxAgreementFlag;

    private EditText editFirstName;
    private EditText editLastName;
    private EditText editRelationship;

    /**
     * Inner container that the communication sub-form attaches into; assigned in bindView.
     */
    private ViewGroup viewGroup;

    /**
     * Made visible once any access barrier is chosen.
     */
    private View layoutLocationDescription;

    /**
     * Sub-form for the chosen communication type; null until a type is selected, and replaced by a
     * fresh one on each selection.
     */
    private DetailsItemCallbacksB itemHelper;

    public SidewalkAccessPersonDetails(Fragment fragment, RequestWrapper<SidewalkRequest> requestSource, FormFieldPresenter<SidewalkRequest> requestStore) {
        super(fragment, requestSource, requestStore);
    }


    /**
     * Maps a communication item id to its sub-form, and the id must match one of these strings
     * exactly: for example "Standard Mail" gives a StandardMailForm. Any other id throws instead
     * of returning null.
     */
    private DetailsItemCallbacksB createHelper(String communicationType) {
        switch (communicationType) {
            case "Telephone (TTY)":
                return new TtyTelephoneHelper(fragment, modelSource, modelSink);
            case "Standard Mail":
                return new StandardMailForm(fragment, modelSource, modelSink);
            case "Email (Electronic mail)":
                return new EmailHelper(fragment, modelSource, modelSink);
            case "Telephone (Video)":
                return new VideoTelephoneForm(fragment, modelSource, modelSink);
            case "Telephone (Voice)":
                return new VoiceTelephoneHelper(fragment, modelSource, modelSink);
        }
        throw new IllegalStateException("Helper not found for " + communicationType);
    }

    private void openHostActivity() {
        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(getActivity())
                .withFragmentClass(SidewalkAccessTermsFragment.class)
                .build();
        // The result is delivered to the host fragment's onActivityResult under this request code.
        fragment.startActivityForResult(intent, 1004);
    }

    /**
     * Every barrier choice clears the description typed so far and shows its input, whether or not
     * the option requires extra text.
     */
    private void onAccessBarrierSelected(FlaggedItemOption option) {
        editDescription.getText().clear();
        layoutLocationDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new sub-form in the inner container and sets this object as its listener,
     * so the sub-form's callbacks come back here.
     */
    private void onCommunicationSelected(ItemChoice itemChoice) {
        itemHelper = createHelper(itemChoice.getItemId());
        if (itemHelper != null) {
            itemHelper.attachView(getActivity().getLayoutInflater(), viewGroup);
            itemHelper.setListener(this);
        }
    }

    private void showAccessBarrierInfo() {
        new SidewalkAccessInfoDialog(getString(R.string.sr_details_sidewalk_access_request_info_dialog_access_barrier_info)).show(getActivity());
    }

    /**
     * Copies saved notes with comment type "SidewalkAccess Description" back into the description
     * box. Empty comments are skipped, and every non-empty one overwrites the one before, so the
     * last non-empty note in the list is what remains.
     */
    private void loadDescription() {
        List<ServiceRequestNote> notesList = modelSource.getServiceRequest().getServiceRequestNotesList().findNotesByCommentType("SidewalkAccess Description");
        if (StringUtils.isEmptyList(notesList)) {
            return;
        }
        for (ServiceRequestNote serviceRequestNote : notesList) {
            String comment = serviceRequestNote.getComment();
            if (!comment.isEmpty()) {
                editDescription.setText(comment);
            } else {
                continue;
            }
        }
    }

    /**
     * Both lists come fresh from their DAOs and share the same item layout and text view id.
     */
    private void populateSpinners() {
        List<ItemChoice> communicationList = new SidewalkCommunicationTypeDao().findAll();
        ArrayAdapter<ItemChoice> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, communicationList);
        spinnerCommunicationType.setAdapter(adapter);

        SidewalkAccessBarrierTypeDao accessBarrierTypeDao = new SidewalkAccessBarrierTypeDao();
        List<FlaggedItemOption> accessBarrierList = accessBarrierTypeDao.findAll();
        ArrayAdapter<FlaggedItemOption> accessBarrierAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, accessBarrierList);
        spinnerAccessBarrierType.setAdapter(accessBarrierAdapter);
    }

    /**
     * Stores both selected positions under fixed keys that restoreState reads back, then lets the
     * sub-form add its own entries to the same bundle.
     */
    @Override
    public void saveState(Bundle outState) {
        outState.putInt("SPINNER_COMMUNICATION_TYPE", spinnerCommunicationType.getSelectedItemPosition());
        outState.putInt("SPINNER_ACCESS_BARRIER_TYPE", spinnerAccessBarrierType.getSelectedItemPosition());
        if (itemHelper != null) {
            itemHelper.saveState(outState);
        }

    }

    /**
     * Order matters: the communication type is selected and its sub-form rebuilt before anything
     * else, because the sub-form's own state can only be restored once it exists. A missing key
     * reads as 0, the first item, because Bundle.getInt defaults to 0, while a saved -1 for
     * communication ends the restore with no barrier selected.
     */
    @Override
    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }
        int spinnerSelectedCommunicationType = savedState.getInt("SPINNER_COMMUNICATION_TYPE");
        if (spinnerSelectedCommunicationType == -1) {
            return;
        }
        spinnerCommunicationType.setSelectedItemPosition(spinnerSelectedCommunicationType);
        ItemChoice selectedItem = (ItemChoice) spinnerCommunicationType.getSelectedItem();
        // The sub-form must exist before its own state is restored, barrier chosen or not.
        onCommunicationSelected(selectedItem);

        int spinnerSelectedAccessBarrierType = savedState.getInt("SPINNER_ACCESS_BARRIER_TYPE");
        // No barrier was chosen, so only the sub-form's state is restored and the description area
        // is left alone.
        if (spinnerSelectedAccessBarrierType == -1) {
            if (itemHelper != null) {
                itemHelper.restoreState(savedState);
            }
            return;
        }
        spinnerAccessBarrierType.setSelectedItemPosition(spinnerSelectedAccessBarrierType);
        FlaggedItemOption selectedAccessBarrier = (FlaggedItemOption) spinnerAccessBarrierType.getSelectedItem();
        // This clears the description field just as a fresh pick would.
        onAccessBarrierSelected(selectedAccessBarrier);

        if (itemHelper != null) {
            itemHelper.restoreState(savedState);
        }

    }

    /**
     * Returns true only when every check passes, and as a side effect then launches the terms
     * screen. Checks run in this order: first name, last name, relationship, agreement,
     * communication type with its sub-form, barrier type, then the required description; the first
     * failure ends the call. Blank or missing input opens the error dialog with this object as its
     * listener, while a non-blank but invalid name marks the field inline.
     */
    @Override
    public boolean canSkipValidation() {
        String fName = editFirstName.getText().toString().trim();
        if (StringUtils.isBlank(fName)) {
            SidewalkRepairErrorDialog sidewalkRepairErrorDialog = new SidewalkRepairErrorDialog(modelSource);
            sidewalkRepairErrorDialog.setCallbackListener(this);
            sidewalkRepairErrorDialog.show(getActivity());
            return false;
        } else if (!StringUtils.isValidPersonName(fName)) {
            editFirstName.requestFocus();
            editFirstName.setError(getString(R.string.sr_details_sidewalk_access_request_error_enter_valid_first_name));
            return false;
        } else {
            // Clears an inline error left by an earlier failed attempt once the value passes.
            editFirstName.setError(null);
        }

        String lastName = editLastName.getText().toString().trim();
        if (StringUtils.isBlank(lastName)) {
            SidewalkRepairErrorDialog sidewalkRepairErrorDialog = new SidewalkRepairErrorDialog(modelSource);
            sidewalkRepairErrorDialog.setCallbackListener(this);
            sidewalkRepairErrorDialog.show(getActivity());
            return false;
        } else if (!StringUtils.isValidPersonName(lastName)) {
            editLastName.requestFocus();
            editLastName.setError(getString(R.string.sr_details_sidewalk_access_request_error_enter_valid_last_name));
            return false;
        } else {
            editLastName.setError(null);
        }

        String relationshipDescription = editRelationship.getText().toString().trim();
        if (StringUtils.isBlank(relationshipDescription)) {
            SidewalkRepairErrorDialog sidewalkRepairErrorDialog = new SidewalkRepairErrorDialog(modelSource);
            sidewalkRepairErrorDialog.setCallbackListener(this);
            sidewalkRepairErrorDialog.show(getActivity());
            return false;
        } else if (!StringUtils.isValidPersonName(relationshipDescription)) {
            editRelationship.setError(getString(R.string.sr_details_sidewalk_access_request_error_enter_valid_relationship));
            editRelationship.requestFocus();
            return false;
        } else {
            editRelationship.setError(null);
        }
        // An unchecked agreement box fails with the dialog even when every text field is valid.
        if(!checkboxAgreementFlag.isChecked()){
            SidewalkRepairErrorDialog sidewalkRepairErrorDialog = new SidewalkRepairErrorDialog(modelSource);
            sidewalkRepairErrorDialog.setCallbackListener(this);
            sidewalkRepairErrorDialog.show(getActivity());
            return false;
        }
        if (spinnerCommunicationType.getSelectedItemPosition() == -1) {
            SidewalkRepairErrorDialog sidewalkRepairErrorDialog = new SidewalkRepairErrorDialog(modelSource);
            sidewalkRepairErrorDialog.setCallbackListener(this);
            sidewalkRepairErrorDialog.show(getActivity());
            return false;
        } else if (!itemHelper.canSkipValidation()) {
            return false;
        }

        if (spinnerAccessBarrierType.getSelectedItemPosition() == -1) {
            SidewalkRepairErrorDialog sidewalkRepairErrorDialog = new SidewalkRepairErrorDialog(modelSource);
            sidewalkRepairErrorDialog.setCallbackListener(this);
            sidewalkRepairErrorDialog.show(getActivity());
            return false;
        } else if (((FlaggedItemOption) spinnerAccessBarrierType.getSelectedItem()).isOtherRequired() && StringUtils.isBlank(editDescription.getText().toString().trim())) {
            SidewalkRepairErrorDialog sidewalkRepairErrorDialog = new SidewalkRepairErrorDialog(modelSource);
            sidewalkRepairErrorDialog.setCallbackListener(this);
            sidewalkRepairErrorDialog.show(getActivity());
            return false;
        }

        // Reached only after all checks pass; the terms screen opens before true is returned.
        openHostActivity();
        return true;
    }

    /**
     * Fills the text fields, then selects the communication type by item id and builds and loads
     * its sub-form before selecting the barrier. Selecting the barrier clears the description, so
     * loadDescription has to run last for the saved note text to survive.
     */
    @Override
    public void loadDetails(SidewalkAccessDetails details) {
        editFirstName.setText(details.getFirstName());
        editLastName.setText(details.getLastName());
        editRelationship.setText(details.getRelation());
        // Only "Y" ticks the box; any other value leaves the checkbox as it already was.
        if(details.getAgreementFlag().equals("Y")){
            checkboxAgreementFlag.setChecked(true);
        }
        
        // The match is on exact item id, the same value saveDetails stores as the communication
        // method.
        ItemChoice lookupCommunicationType = spinnerCommunicationType.selectMatchingItem(details.getCommunicationMethod(), new ItemMatcher<ItemChoice, String>() {
            @Override
            public boolean matches(ItemChoice sourceObject, String matchingString) {
                return sourceObject.getItemId().equals(matchingString);
            }
        });
        onCommunicationSelected(lookupCommunicationType);
        if (itemHelper != null) {
            itemHelper.loadDetails(details);
        }

        FlaggedItemOption lookupAccessBarrierType = spinnerAccessBarrierType.selectMatchingItem(details.getAccessBarrierType(), new ItemMatcher<FlaggedItemOption, String>() {
            @Override
            public boolean matches(FlaggedItemOption sourceObject, String matchingString) {
                return sourceObject.getItemId().equals(matchingString);
            }
        });
        // Passing the matched barrier through the selection handler reveals the description area
        // just as a user pick does.
        onAccessBarrierSelected(lookupAccessBarrierType);
        loadDescription();

    }

    @Override
    public void onCancel() {
        SidewalkRepairErrorDialog.SidewalkRepairListener callbackListener = getCallbackListener();
        if (callbackListener != null) {
            callbackListener.onCancel();
        }

    }

    @Override
    public void onReviewEligibility() {

    }

    /**
     * Writes the trimmed text fields, and always writes the agreement flag as "Y" without reading
     * the checkbox. The casts and the sub-form call expect both spinners to have a selection,
     * which canSkipValidation requires.
     */
    @Override
    public void saveDetails(SidewalkAccessDetails details) {
        details.setFirstName(editFirstName.getText().toString().trim());
        details.setLastName(editLastName.getText().toString().trim());
        details.setRelation(editRelationship.getText().toString().trim());
        details.setAgreementFlag("Y");
        details.setCommunicationMethod(((ItemChoice) spinnerCommunicationType.getSelectedItem()).getItemId());

        // The sub-form writes its own contact fields between the communication method and the
        // barrier type.
        itemHelper.saveDetails(details);

        details.setAccessBarrierType(((FlaggedItemOption) spinnerAccessBarrierType.getSelectedItem()).getItemId());

        String desc = editDescription.getText().toString().trim();
        // A description note is added only when text remains after trimming, and it is handed to
        // modelSink.applyStyle together with the model source.
        if (!StringUtils.isBlank(desc)) {
            ServiceRequestNote serviceRequestNote = new ServiceRequestNote();
            serviceRequestNote.setSRNoAvailable("N");
            serviceRequestNote.setCommentType("SidewalkAccess Description");
            serviceRequestNote.setComment(desc);
            serviceRequestNote.setCreatedByUser("");
            modelSink.applyStyle(modelSource, serviceRequestNote);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the view is returned here without being added to
        // the container.
        View view = inflater.inflate(R.layout.helper_mobility_disability_other_person_ietm, container, false);
        return view;
    }

    /**
     * Assigns every view field the other methods use. The character counter starts at the maximum
     * read from resources, and the watcher recomputes it on each change.
     */
    @Override
    protected void bindView(View view) {

        int maxLength = getActivity().getResources().getInteger(R.integer.sr_details_sidewalk_access_description_length);
        viewGroup = view.findViewById(R.id.container);

        editFirstName = view.findViewById(R.id.editFirstName);
        editLastName = view.findViewById(R.id.editLastName);
        editRelationship = view.findViewById(R.id.editRelationship);
        checkboxAgreementFlag = view.findViewById(R.id.checkboxAgreementFlag);
        ViewCheckboxUtils.setClickActionLabel(getActivity(),checkboxAgreementFlag );

        textRemainingDescCharacters = view.findViewById(R.id.textRemainingCharacters);
        textRemainingDescCharacters.setText(textRemainingDescCharacters.getContext().getString(R.string.text_label_max_750_chars, maxLength));
        layoutLocationDescription = view.findViewById(R.id.layoutLocationDescription);
        editDescription = view.findViewById(R.id.editDescription);
        editDescription.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Remaining count is the maximum minus the current length: with a maximum of 500
                // and 120 characters typed, the label shows 380.
                int remainingCharacters = maxLength - charSequence.length();
                textRemainingDescCharacters.setText(textRemainingDescCharacters.getContext().getString(R.string.text_label_max_750_chars, remainingCharacters));
            }
        });

        spinnerCommunicationType = view.findViewById(R.id.spinnerCommunicationType);
        // A pick first hides the keyboard, then builds the sub-form for the chosen type.
        spinnerCommunicationType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter listAdapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerCommunicationType);
                ItemChoice itemChoice = (ItemChoice) listAdapter.getItem(position);
                onCommunicationSelected(itemChoice);
            }
        });
        spinnerAccessBarrierType = view.findViewById(R.id.spinnerAccessBarrier);
        // A pick hides the keyboard, then clears and reveals the description for the chosen
        // barrier.
        spinnerAccessBarrierType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter listAdapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerAccessBarrierType);
                FlaggedItemOption itemChoice = (FlaggedItemOption) listAdapter.getItem(position);
                onAccessBarrierSelected(itemChoice);
            }
        });

        ImageView accessBarrierInfoIv = view.findViewById(R.id.imgAccessBarrierInfo);
        // Shows an information dialog explaining access barriers.
        accessBarrierInfoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAccessBarrierInfo();
            }
        });

        // Spinners are filled last, once both click listeners are in place.
        populateSpinners();
    }

}
