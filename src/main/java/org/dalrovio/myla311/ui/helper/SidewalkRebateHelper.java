/*
 * Sidewalk rebate step: the user picks who owns the property, ticks three declaration checkboxes
 * and fills in an owner-specific section supplied by a separate ItemHelper. Picking an owner type
 * builds that ItemHelper and attaches it into the layout's container. Done checks the owner type,
 * the owner section and all three boxes; if all pass it opens a terms screen for result, otherwise
 * it shows an error dialog whose review and cancel callbacks this class relays to
 * getCallBackListener. The activity result triggers submitRebate, which records every flag as "Y",
 * lets the owner section add its fields, hands a one-entry list to itemListener and signals
 * completion.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.dao.SidewalkPropertyOwnerDao;
import org.dalrovio.myla311.model2.ItemCodeWithIdField;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.complaints.SidewalkRepairList;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.ui.fragment.AcceptTermsFragment;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ViewCheckboxUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class SidewalkRebateHelper extends ViewHelperBase implements SidewalkRepairErrorDialog.SidewalkRepairListener {
    private CheckBox checkBoxW9Form;
    private CheckBox checkBoxNonResidentialProperties;
    private CheckBox checkBoxPayment;
    private SpinnerTextView spinnerPropertyOwnBy;
    /**
     * Section for the currently selected owner type; replaced on every selection and read again by
     * validation and submit.
     */
    private ItemHelper rebateItemHelper;
    /**
     * Container the owner section is attached into, found in bindViews.
     */
    private ViewGroup viewGroup;

    public SidewalkRebateHelper(Fragment fragment, RequestWrapper<SidewalkRequest> wrapper, FormFieldPresenter<SidewalkRequest> callback) {
        super(fragment, wrapper, callback);
    }

    @Override
    public void onReviewEligibility() {
        // The dialog calls this helper, which passes the event on to whatever listener
        // getCallBackListener returns, if any.
        SidewalkRepairErrorDialog.SidewalkRepairListener callback = getCallBackListener();
        if (callback != null) {
            callback.onReviewEligibility();
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Only the owner-type position is stored; restoreState rebuilds the owner section from it,
        // but not the section's entries or the checkboxes.
        outState.putInt("SPINNER_PROPERTY_OWNER_TYPE", spinnerPropertyOwnBy.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        // getInt gives 0 when the key is absent, which restores the first owner type.
        int position = savedInstanceState.getInt("SPINNER_PROPERTY_OWNER_TYPE");
        if (position == -1) return;

        spinnerPropertyOwnBy.setSelectedItemPosition(position);
        ItemCodeWithIdField owner = (ItemCodeWithIdField) spinnerPropertyOwnBy.getSelectedItem();
        // Going through selectOwnerType recreates and reattaches the owner section for the
        // restored choice.
        selectOwnerType(owner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result delivered here submits the rebate; requestCode, resultCode and
        // data are not examined.
        submitRebate();
    }

    @Override
    public void loadFromOtherModel(SidewalkRepairDetails sidewalkRepairDetails) {
        // selectMatchingItem returns the entry whose item id equals the stored owner, and that
        // entry drives selectOwnerType, so the owner section exists before the flags and its own
        // fields are loaded below.
        selectOwnerType(spinnerPropertyOwnBy.selectMatchingItem(sidewalkRepairDetails.getPropertyOwnedBy(), new ItemMatcher<ItemCodeWithIdField, String>() {
            @Override
            public boolean matches(ItemCodeWithIdField itemCodeWithId, String id) {
                return itemCodeWithId.getItemId().equals(id);
            }
        }));
        checkBoxPayment.setChecked(sidewalkRepairDetails.isPaymentFlag());
        checkBoxW9Form.setChecked(sidewalkRepairDetails.isW9FormFlag());
        checkBoxNonResidentialProperties.setChecked(sidewalkRepairDetails.isNonResidentialPropertiesFlag());
        if (rebateItemHelper != null) {
            // Loaded last so the section just created by selectOwnerType receives the stored owner
            // details.
            rebateItemHelper.loadFrom(sidewalkRepairDetails);
        }
    }

    @Override
    public void onCancel() {
        // Relayed the same way as onReviewEligibility.
        SidewalkRepairErrorDialog.SidewalkRepairListener callback = getCallBackListener();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void loadFromModel(SidewalkAccessDetails data) {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_sidewalk_rebate_program, parent, false);
    }

    @Override
    protected void bindViews(View containerView) {
        // The container must be found here before any spinner pick tries to attach an owner
        // section into it.
        viewGroup = (ViewGroup) containerView.findViewById(R.id.container);
        checkBoxPayment = (CheckBox) containerView.findViewById(R.id.checkBoxPayment);
        ViewCheckboxUtils.setClickActionLabel(getActivity(), checkBoxPayment);
        checkBoxW9Form = (CheckBox) containerView.findViewById(R.id.checkBoxW9Form);
        ViewCheckboxUtils.setClickActionLabel(getActivity(), checkBoxW9Form);
        checkBoxNonResidentialProperties = (CheckBox) containerView.findViewById(R.id.checkBoxNonResidentialProperties);
        ViewCheckboxUtils.setClickActionLabel(getActivity(), checkBoxNonResidentialProperties);


        Button btnNext = containerView.findViewById(R.id.btnDone);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(v);
                validateAndProceed();
            }
        });


        SidewalkPropertyOwnerDao dao = new SidewalkPropertyOwnerDao();
        // Owner types come from the DAO on every bind; the adapter is built on this same list, so
        // getView can index it directly.
        final List<ItemCodeWithIdField> items = dao.findAll();

        ArrayAdapter<ItemCodeWithIdField> adapter = new ArrayAdapter<ItemCodeWithIdField>(getActivity(),
                R.layout.list_item_dialog_default, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View finalView = super.getView(position, convertView, parent);
                ItemCodeWithIdField item = items.get(position);
                String itemValue = item.getItemValue();
                // Entries without a value keep the default spoken text.
                if (itemValue != null) {
                    ViewUtils.setSpokenDescription(finalView, itemValue);
                }
                return finalView;
            }
        };

        spinnerPropertyOwnBy = (SpinnerTextView) containerView.findViewById(R.id.spinnerPropertyOwnBy);
        spinnerPropertyOwnBy.setAdapter(adapter);
        spinnerPropertyOwnBy.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int selectedPosition) {
                KeyboardUtils.hideKeyboard(spinnerPropertyOwnBy);
                ItemCodeWithIdField item = (ItemCodeWithIdField) adapter.getItem(selectedPosition);
                selectOwnerType(item);
            }
        });
    }

    private void selectOwnerType(ItemCodeWithIdField item) {
        // Each call creates a new section, even for the same owner type, so what was typed in the
        // previous section is no longer read by validation or submit.
        rebateItemHelper = createRebateHelper(item.getItemId());
        if (rebateItemHelper != null) {
            rebateItemHelper.attach(getActivity().getLayoutInflater(), viewGroup);
        }
    }

    private void validateAndProceed() {
        if (isRebateComplete()) {
            openRebateForm();
        } else {
            promptToCompleteFields();
        }
    }

    private boolean isRebateComplete() {
        // The spinner check comes first so, with && short-circuiting, the owner section is
        // validated only once an owner type is selected; then all three boxes must be ticked, e.g.
        // a valid section with the payment box unticked still fails.
        return spinnerPropertyOwnBy.getSelectedItemPosition() != -1
                && rebateItemHelper.validate()
                && checkBoxW9Form.isChecked()
                && checkBoxNonResidentialProperties.isChecked()
                && checkBoxPayment.isChecked();
    }

    private void promptToCompleteFields() {
        // The dialog gets dataSource and reports back to this class, which relays review and
        // cancel to its own listener.
        SidewalkRepairErrorDialog dialog = new SidewalkRepairErrorDialog(dataSource);
        dialog.setCallbackListener(this);
        dialog.show(getActivity());
    }

    private void openRebateForm() {
        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(getActivity())
                .withFragmentClass(AcceptTermsFragment.class)
                .build();
        // The result comes back through onActivityResult, which submits the rebate.
        fragment.startActivityForResult(intent, 1004);
    }

    private void submitRebate() {
        ItemCodeWithIdField item = (ItemCodeWithIdField) spinnerPropertyOwnBy.getSelectedItem();

        SidewalkRepairDetails sidewalkRepairDetails = new SidewalkRepairDetails();
        // Each declaration flag is written as "Y" because the flow only reaches here after
        // isRebateComplete found all three boxes ticked; the rebate program flag is set the same
        // way.
        sidewalkRepairDetails.setType("Sidewalk Repair");
        sidewalkRepairDetails.setPropertyOwnedBy(item.getItemId());
        sidewalkRepairDetails.setPaymentFlag("Y");
        sidewalkRepairDetails.setW9FormFlag("Y");
        sidewalkRepairDetails.setNonResidentialPropertiesFlag("Y");
        sidewalkRepairDetails.setRebateProgramFlag("Y");
        // The owner section writes its own fields into the same entry before the entry is listed.
        rebateItemHelper.saveTo(sidewalkRepairDetails);


        List<SidewalkRepairDetails> sidewalkRepairDetailsList = new ArrayList<>();
        sidewalkRepairDetailsList.add(sidewalkRepairDetails);

        SidewalkRepairList sidewalkRepairList = new SidewalkRepairList();
        sidewalkRepairList.setSidewalkRepairItems(sidewalkRepairDetailsList);

        // Same hand-off as a plain repair: a one-entry list goes to itemListener together with
        // dataSource.
        itemListener.bindModel(dataSource, sidewalkRepairList);

        // Completion is signalled only when getModel returns a listener.
        OnCompleteListener model = getModel();
        if (model != null) {
            model.onComplete();
        }
    }

    private ItemHelper createRebateHelper(String ownerType) {
        // Owner item ids map to sections by exact string, e.g. "Trust" gives TrusteeHelper; any
        // other id throws IllegalStateException, and a null id makes the switch throw
        // NullPointerException.
        switch (ownerType) {
            case "Business/Other":
                return new BusinessOrOtherHelper(fragment);
            case "Individual(s)":
                return new LegalOwnerSection(fragment);
            case "Multiple Owners w/ an HOA or M":
                return new MultipleOwnerHelper(fragment);
            case "Trust":
                return new TrusteeHelper(fragment);
            default:
                throw new IllegalStateException("Helper not found for " + ownerType);
        }
    }
}
