/*
 * Builds and runs the sidewalk access details form. bindView finds the widgets, wires the
 * listeners and then fills both spinners. Picking a communication type creates a sub-helper and
 * attaches it to the container, and that sub-helper carries the contact fields. Picking a barrier
 * type clears the description and shows its layout. loadDetails and saveDetails move the
 * selections, the sub-helper's fields and the description note between the form and a
 * SidewalkAccessDetails. canSkipValidation shows an error dialog on the first missing input, or
 * else opens the terms screen. saveState and restoreState keep the two spinner positions and pass
 * the same Bundle to the sub-helper.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.dao.SidewalkAccessBarrierTypeDao;
import org.dalrovio.myla311.dao.SidewalkCommunicationTypeDao;
import org.dalrovio.myla311.model2.FlaggedItemOption;
import org.dalrovio.myla311.model2.ItemChoice;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.dialog.SidewalkAccessInfoDialog;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog.SidewalkRepairListener;
import org.dalrovio.myla311.ui.fragment.SidewalkAccessTermsFragment;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.SimpleTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;
import org.dalrovio.myla311.widget.SpinnerTextView.SpinnerItemClickListener;

/**
 * Implements SidewalkRepairListener so that it can register itself as the callback of each error
 * dialog it shows.
 */
public class SidewalkAccessDetailsFragmentHelper extends AbstractCallbackHelper
    implements SidewalkRepairListener {

  private TextView textRemainingDescCharacters;
  private EditText editDescription;
  private View layoutLocationDescription;
  private SpinnerTextView spinnerCommunicationType;
  private SpinnerTextView spinnerAccessBarrierType;
  /**
   * Holds the sub-helper for the chosen communication type. It stays null until a type is
   * selected, and each new selection replaces it.
   */
  private DetailsItemCallbacksB itemHelper;
  /**
   * The container, found in bindView, into which each sub-helper attaches its view.
   */
  private ViewGroup viewGroup;

  public SidewalkAccessDetailsFragmentHelper(Fragment fragment,
      RequestWrapper<SidewalkRequest> modelSource,
      FormFieldPresenter<SidewalkRequest> modelSink) {
    super(fragment, modelSource, modelSink);
  }

  /**
   * Relies on bindView having already assigned both spinner fields. That is why bindView calls it
   * last.
   */
  private void initSpinners() {
    SidewalkCommunicationTypeDao communicationTypeDao = new SidewalkCommunicationTypeDao();
    List<ItemChoice> communicationTypes = communicationTypeDao.findAll();
    ArrayAdapter<ItemChoice> communicationTypeAdapter =
        new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView,
            communicationTypes);
    spinnerCommunicationType.setAdapter(communicationTypeAdapter);

    SidewalkAccessBarrierTypeDao accessBarrierTypeDao = new SidewalkAccessBarrierTypeDao();
    List<FlaggedItemOption> accessBarrierTypes = accessBarrierTypeDao.findAll();
    ArrayAdapter<FlaggedItemOption> accessBarrierTypeAdapter =
        new ArrayAdapter<FlaggedItemOption>(getActivity(), R.layout.list_item_dialog_default,
            accessBarrierTypes) {
          @Override
          public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Reads the value by position from the captured list, so the list and the adapter's
            // rows must keep the same order.
            String value = accessBarrierTypes.get(position).getItemValue();
            if (value != null) {
              setAccessibleDescription(view, value);
            }
            return view;
          }
        };
    spinnerAccessBarrierType.setAdapter(accessBarrierTypeAdapter);
  }

  @Override
  public void onReviewEligibility() {

  }

  /**
   * Maps the id of a communication item to its sub-helper, for example "Telephone (TTY)" gives a
   * TtyTelephoneHelper. Any id other than these five throws IllegalStateException, so the method
   * never returns null.
   */
  private DetailsItemCallbacksB createItemHelper(String itemId) {
    switch (itemId) {
      case "Standard Mail":
        return new StandardMailForm(fragment, modelSource, modelSink);
      case "Telephone (Voice)":
        return new VoiceTelephoneHelper(fragment, modelSource, modelSink);
      case "Telephone (TTY)":
        return new TtyTelephoneHelper(fragment, modelSource, modelSink);
      case "Telephone (Video)":
        return new VideoTelephoneForm(fragment, modelSource, modelSink);
      case "Email (Electronic mail)":
        return new EmailHelper(fragment, modelSource, modelSink);
    }

    throw new IllegalStateException("Helper not found for " + itemId);
  }

  private void openInfoFragment() {
    Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
        .withContext(getActivity())
        .withFragmentClass(SidewalkAccessTermsFragment.class).build();

    // The result comes back to the fragment's onActivityResult with request code 1004.
    fragment.startActivityForResult(intent, 1004);
  }

  private void onAccessBarrierSelected(FlaggedItemOption barrier) {
    // The description is cleared on every barrier selection, including selections made by
    // restoreState and loadDetails.
    editDescription.getText().clear();
    layoutLocationDescription.setVisibility(View.VISIBLE);
  }

  private void onCommunicationTypeSelected(ItemChoice communicationType) {
    // Each call builds a fresh sub-helper with the shared fragment, source and sink. That
    // sub-helper then attaches to viewGroup and reports back to this helper.
    itemHelper = createItemHelper(communicationType.getItemId());
    if (itemHelper != null) {
      itemHelper.attachView(getActivity().getLayoutInflater(), viewGroup);
      itemHelper.setListener(this);
    }
  }

  private void showAccessBarrierInfo() {
    String message = getString(
        R.string.sr_details_sidewalk_access_request_info_dialog_access_barrier_info);
    SidewalkAccessInfoDialog infoDialog = new SidewalkAccessInfoDialog(message);
    infoDialog.show(getActivity());
  }

  private void loadSavedDescription() {
    // This comment type must match the one that saveDetails writes, or saved descriptions are not
    // found.
    String SIDEWALK_ACCESS_DESCRIPTION_NOTE_COMMENT_TYPE = "SidewalkAccess Description";
    List<ServiceRequestNote> savedNotes = modelSource.getServiceRequest().getServiceRequestNotesList()
        .findNotesByCommentType(SIDEWALK_ACCESS_DESCRIPTION_NOTE_COMMENT_TYPE);
    if (StringUtils.isEmptyList(savedNotes)) {
      return;
    }

    // Each non-empty comment overwrites the field, so the last one wins. For notes "", "curb",
    // "ramp", the field ends up showing "ramp".
    for (ServiceRequestNote note : savedNotes) {
      String description = note.getComment();
      if (description.isEmpty()) {
        continue;
      }

      editDescription.setText(description);
    }
  }

  @Override
  public void saveState(Bundle outState) {
    // getSelectedItemPosition gives -1 when nothing is chosen, and restoreState checks for that
    // value.
    outState.putInt("SPINNER_COMMUNICATION_TYPE",
        spinnerCommunicationType.getSelectedItemPosition());
    outState.putInt("SPINNER_ACCESS_BARRIER_TYPE",
        spinnerAccessBarrierType.getSelectedItemPosition());

    if (itemHelper != null) {
      // The sub-helper writes into the same Bundle as the spinner positions.
      itemHelper.saveState(outState);
    }
  }

  /**
   * The order matters. The communication type is restored first so that its sub-helper exists, and
   * then the barrier. The sub-helper's own state is restored last so that onAccessBarrierSelected
   * cannot clear anything restored after it.
   */
  @Override
  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }

    // Bundle.getInt returns 0 when the key is missing, which would select the first item.
    int communicationTypeIndex =
        savedInstanceState.getInt("SPINNER_COMMUNICATION_TYPE");

    // With no communication type saved, the barrier and the sub-helper state are not restored
    // either.
    if (communicationTypeIndex == -1) {
      return;
    }

    spinnerCommunicationType.setSelectedItemPosition(communicationTypeIndex);
    ItemChoice selectedCommunicationType =
        (ItemChoice) spinnerCommunicationType.getSelectedItem();
    onCommunicationTypeSelected(selectedCommunicationType);

    int accessBarrierTypeIndex =
        savedInstanceState.getInt("SPINNER_ACCESS_BARRIER_TYPE");

    // Even without a barrier, the sub-helper already exists and still gets its state back.
    if (accessBarrierTypeIndex == -1) {
      if (itemHelper != null) {
        itemHelper.restoreState(savedInstanceState);
      }
      return;
    }

    spinnerAccessBarrierType.setSelectedItemPosition(accessBarrierTypeIndex);
    FlaggedItemOption selectedAccessBarrierType =
        (FlaggedItemOption) spinnerAccessBarrierType.getSelectedItem();
    onAccessBarrierSelected(selectedAccessBarrierType);

    if (itemHelper != null) {
      itemHelper.restoreState(savedInstanceState);
    }
  }

  /**
   * Runs its checks in order: communication type, sub-helper, barrier, then the description if the
   * barrier requires one. The first failure returns false. Only when every check passes does it
   * open the terms screen and return true.
   */
  @Override
  public boolean canSkipValidation() {
    int communicationTypeIndex = spinnerCommunicationType.getSelectedItemPosition();

    if (communicationTypeIndex == -1) {
      SidewalkRepairErrorDialog errorDialog = new SidewalkRepairErrorDialog(modelSource);
      errorDialog.setCallbackListener(this);
      errorDialog.show(getActivity());
      return false;
    }

    // Relies on an earlier selection having created itemHelper. When the sub-helper fails, this
    // method returns false without showing a dialog of its own.
    if (!itemHelper.canSkipValidation()) {
      return false;
    }

    int accessBarrierTypeIndex = spinnerAccessBarrierType.getSelectedItemPosition();

    if (accessBarrierTypeIndex == -1) {
      SidewalkRepairErrorDialog errorDialog = new SidewalkRepairErrorDialog(modelSource);
      errorDialog.setCallbackListener(this);
      errorDialog.show(getActivity());
      return false;
    }

    FlaggedItemOption selectedAccessBarrierType =
        (FlaggedItemOption) spinnerAccessBarrierType.getSelectedItem();

    // The description is trimmed first. For a barrier that requires "other" text, a description of
    // "   " counts as blank and shows the error dialog.
    if (selectedAccessBarrierType.isOtherRequired()) {
      String description = editDescription.getText().toString().trim();
      if (StringUtils.isBlank(description)) {
        SidewalkRepairErrorDialog errorDialog = new SidewalkRepairErrorDialog(modelSource);
        errorDialog.setCallbackListener(this);
        errorDialog.show(getActivity());
        return false;
      }
    }

    openInfoFragment();

    return true;
  }

  @Override
  public void loadDetails(SidewalkAccessDetails details) {
    // selectMatchingItem picks the item whose id equals the stored method, and the match goes
    // straight to onCommunicationTypeSelected. That creates the sub-helper before the sub-helper
    // loads its own fields.
    onCommunicationTypeSelected(spinnerCommunicationType.selectMatchingItem(
        details.getCommunicationMethod(), new ItemMatcher<ItemChoice, String>() {
          @Override
          public boolean matches(ItemChoice communicationType, String communicationMethod) {
            return communicationType.getItemId().equals(communicationMethod);
          }
        }));

    if (itemHelper != null) {
      itemHelper.loadDetails(details);
    }

    onAccessBarrierSelected(spinnerAccessBarrierType.selectMatchingItem(
        details.getAccessBarrierType(), new ItemMatcher<FlaggedItemOption, String>() {
          @Override
          public boolean matches(FlaggedItemOption accessBarrierType, String type) {
            return accessBarrierType.getItemId().equals(type);
          }
        }));
    // This must come after the barrier selection, because onAccessBarrierSelected clears the
    // description field.
    loadSavedDescription();
  }

  @Override
  public void onCancel() {
    // Passes a dialog cancel on to the outer listener, if one has been set.
    SidewalkRepairListener callbackListener = getCallbackListener();
    if (callbackListener != null) {
      callbackListener.onCancel();
    }
  }

  @Override
  public void saveDetails(SidewalkAccessDetails details) {
    ItemChoice selectedCommunicationType =
        (ItemChoice) spinnerCommunicationType.getSelectedItem();
    details.setCommunicationMethod(selectedCommunicationType.getItemId());
    itemHelper.saveDetails(details);

    FlaggedItemOption selectedAccessBarrierType =
        (FlaggedItemOption) spinnerAccessBarrierType.getSelectedItem();
    details.setAccessBarrierType(selectedAccessBarrierType.getItemId());

    String description = editDescription.getText().toString().trim();

    // A blank description produces no note at all.
    if (StringUtils.isBlank(description)) {
      return;
    }

    String SIDEWALK_ACCESS_DESCRIPTION_NOTE_LABEL = "";
    ServiceRequestNote note = new ServiceRequestNote();
    note.setSRNoAvailable("N");
    // Uses the same comment type that loadSavedDescription filters on, so a reload puts this text
    // back in the field.
    String SIDEWALK_ACCESS_DESCRIPTION_NOTE_COMMENT_TYPE = "SidewalkAccess Description";
    note.setCommentType(SIDEWALK_ACCESS_DESCRIPTION_NOTE_COMMENT_TYPE);
    note.setComment(description);
    note.setCreatedByUser(SIDEWALK_ACCESS_DESCRIPTION_NOTE_LABEL);
    // The note goes to the sink together with the model source.
    modelSink.applyStyle(modelSource, note);
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup parent) {
    return inflater.inflate(R.layout.helper_mobility_disability_self_person_item, parent, false);
  }

  @Override
  protected void bindView(View view) {
    // maxLength comes from an integer resource. The label then shows the characters left, for
    // example a limit of 100 with 30 typed shows 70.
    Context context = getActivity();
    Resources resources = context.getResources();
    final int maxLength =
        resources.getInteger(R.integer.sr_details_sidewalk_access_description_length);

    viewGroup = view.findViewById(R.id.containerCommunicationType);
    layoutLocationDescription = view.findViewById(R.id.layoutLocationDescription);
    textRemainingDescCharacters = view.findViewById(R.id.textRemainingCharacters);
    textRemainingDescCharacters.setText(
        textRemainingDescCharacters.getContext()
            .getString(R.string.text_label_max_750_chars, maxLength)
    );
    editDescription = view.findViewById(R.id.editDescription);
    editDescription.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        int remaining = maxLength - s.length();
        textRemainingDescCharacters.setText(
            textRemainingDescCharacters.getContext()
                .getString(R.string.text_label_max_750_chars, remaining)
        );
      }
    });

    spinnerCommunicationType = view.findViewById(R.id.spinnerCommunicationType);
    spinnerCommunicationType.setOnItemClickListener(new SpinnerItemClickListener() {
      @Override
      public void onItemClick(ListAdapter adapter, int position) {
        // The keyboard is hidden before the selection is handled.
        KeyboardUtils.hideKeyboard(spinnerCommunicationType);
        ItemChoice item = (ItemChoice) adapter.getItem(position);
        onCommunicationTypeSelected(item);
      }
    });

    spinnerAccessBarrierType = view.findViewById(R.id.spinnerAccessBarrier);
    spinnerAccessBarrierType.setOnItemClickListener(new SpinnerItemClickListener() {
      @Override
      public void onItemClick(ListAdapter adapter, int position) {
        KeyboardUtils.hideKeyboard(spinnerAccessBarrierType);
        FlaggedItemOption item = (FlaggedItemOption) adapter.getItem(position);
        onAccessBarrierSelected(item);
      }
    });

    ImageView accessInfoButton = view.findViewById(R.id.imgAccessBarrierInfo);
    accessInfoButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showAccessBarrierInfo();
      }
    });

    // Called last, once both spinner fields have been assigned.
    initSpinners();
  }

  /**
   * Replaces each "/" with " slash " so that screen readers speak it, for example "Curb/Ramp"
   * becomes "Curb slash Ramp".
   */
  public void setAccessibleDescription(View view, String description) {
    view.setContentDescription(description.replace("/", " slash "));
  }
}
