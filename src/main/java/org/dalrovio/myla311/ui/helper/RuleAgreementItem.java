package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model3.ServiceRequestDetails;

/**
 * Step for a legal pickup: when the chosen item type carries a pickup rule, the rule is shown and
 * the user must accept it; the answer is kept in the details' rule flag.
 */
public class RuleAgreementItem extends AbstractDetailsHelper {
    private View layoutRule;
    private TextView textRule;
    private SwitchCompat switchRuleAccepted;

    public RuleAgreementItem(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.include_bos_add_item_rule, container, false);
    }

    @Override
    protected void onBindViews(View view) {
        layoutRule = view.findViewById(R.id.layoutRule);
        textRule = view.findViewById(R.id.textRule);
        switchRuleAccepted = view.findViewById(R.id.switchRuleAccepted);
    }

    @Override
    protected void onApplyItem(ServiceRequestDetails item) {
        switchRuleAccepted.setChecked(item.isRuleAccepted());
    }

    @Override
    protected void onBindItems(RuleChoiceItem ruleChoiceItem) {
        if (ruleChoiceItem != null && ruleChoiceItem.getRuleRequired()) {
            textRule.setText(ruleChoiceItem.getRule());
            layoutRule.setVisibility(View.VISIBLE);
        } else {
            switchRuleAccepted.setChecked(false);
            layoutRule.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCollectItem(ServiceRequestDetails item) {
        item.setRuleAccepted(layoutRule.getVisibility() == View.VISIBLE && switchRuleAccepted.isChecked());
    }

    @Override
    protected boolean onValidateItems(RuleChoiceItem ruleChoiceItem) {
        if (ruleChoiceItem != null && ruleChoiceItem.getRuleRequired() && !switchRuleAccepted.isChecked()) {
            Toast.makeText(getContext(), R.string.sr_details_bos_add_item_error_accept_rule, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putBoolean("RULE_ACCEPTED", switchRuleAccepted.isChecked());
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState == null) return;
        switchRuleAccepted.setChecked(savedInstanceState.getBoolean("RULE_ACCEPTED"));
    }
}
