/*
 * Shows a rule text with a checkbox under the item-type choice and keeps the tick in step with
 * ServiceRequestDetails and saved state. The base class drives the hooks. Views are inflated and
 * bound first. Then onBindItems shows or hides the rule for the current RuleChoiceItem,
 * onApplyItem and onCollectItem copy the tick in and out, and onValidateItems blocks the step
 * while a required rule is unticked.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model3.ServiceRequestDetails;
import org.dalrovio.myla311.model2.RuleChoiceItem;

/**
 * Rule of the chosen item type of a (legal) pickup item: the rule text and a box the user ticks to
 * accept it. Shown only for item types that require the rule.
 */
public class RuleAgreementItem extends AbstractDetailsHelper {
    private View layoutRule;
    private TextView textRule;
    private CheckBox checkRuleAccepted;

    public RuleAgreementItem(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves adding the inflated view to the container with the caller.
        return inflater.inflate(R.layout.include_bos_add_item_rule, container, false);
    }

    @Override
    protected void onBindViews(View view) {
        layoutRule = view;
        textRule = view.findViewById(R.id.textRule);
        checkRuleAccepted = view.findViewById(R.id.checkRuleAccepted);
        // Hidden until onBindItems finds an item type whose rule is required.
        layoutRule.setVisibility(View.GONE);
    }

    @Override
    protected void onBindItems(RuleChoiceItem ruleChoiceItem) {
        if (ruleChoiceItem != null && ruleChoiceItem.getRuleRequired()) {
            textRule.setText(ruleChoiceItem.getRule());
            layoutRule.setVisibility(View.VISIBLE);
        } else {
            // Clearing the tick for a type without a rule means a later switch to a rule-requiring
            // type starts unticked, and onCollectItem stores false for such types.
            checkRuleAccepted.setChecked(false);
            layoutRule.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onApplyItem(ServiceRequestDetails item) {
        // The item type is bound first because binding may clear the box; the saved acceptance is
        // applied afterwards so it is not overwritten.
        onBindItems(item.getItemType());
        checkRuleAccepted.setChecked(item.isRuleAccepted());
    }

    @Override
    protected void onCollectItem(ServiceRequestDetails item) {
        item.setRuleAccepted(checkRuleAccepted.isChecked());
    }

    @Override
    protected boolean onValidateItems(RuleChoiceItem ruleChoiceItem) {
        // A null choice, or one whose rule is not required, always passes; only a required rule
        // left unticked fails, after a short toast.
        if (ruleChoiceItem != null && ruleChoiceItem.getRuleRequired() && !checkRuleAccepted.isChecked()) {
            Toast.makeText(getContext(), R.string.sr_details_bos_add_item_error_accept_rule, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        outState.putBoolean("RULE_ACCEPTED", checkRuleAccepted.isChecked());
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        // The current choice is re-bound so the rule's visibility matches it; the saved tick is
        // set after, since binding a choice without a rule clears the box.
        if (listener != null) {
            onBindItems(listener.getItems());
        }
        checkRuleAccepted.setChecked(savedInstanceState.getBoolean("RULE_ACCEPTED", false));
    }
}
