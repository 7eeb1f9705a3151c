/*
 * Skeleton for detail helpers that implement SelectionContract. Each public contract method is
 * final and forwards to a protected hook, so subclasses can change behaviour only through those
 * hooks. The fragment given to the constructor supplies the context and string resources. The
 * supplier passed to setItemSupplier is kept in a protected field for subclasses to read.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model3.ServiceRequestDetails;
import org.dalrovio.myla311.model2.RuleChoiceItem;

public abstract class AbstractDetailsHelper implements SelectionContract {
    protected Fragment fragment;

    /**
     * Null until setItemSupplier is called, so subclasses reading it have to allow for null.
     */
    protected SelectionContract.ItemSupplier listener;

    public AbstractDetailsHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    protected abstract void onApplyItem(ServiceRequestDetails item);

    protected abstract void onBindItems(RuleChoiceItem ruleChoiceItem);

    protected abstract void onCollectItem(ServiceRequestDetails item);

    protected abstract void onBindViews(View view);

    protected abstract boolean onValidateItems(RuleChoiceItem ruleChoiceItem);

    /**
     * Restore previously saved UI state.
     */
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Save the current UI state.
     */
    protected void onSaveState(Bundle outState) {
    }

    @Override
    public final void inflate(LayoutInflater inflater, ViewGroup container) {
        // The container is cleared so a repeated inflate replaces the old content instead of
        // adding to it.
        container.removeAllViews();
        // The subclass inflates without attaching; this method does the adding so it controls what
        // the container holds.
        final View view = inflateView(inflater, container);
        if (view != null) {
            container.addView(view);
        }

        // Runs even when inflateView returned null and nothing was added, so onBindViews must
        // accept a null view.
        onBindViews(view);
    }

    @Override
    public final void saveState(Bundle outState) {
        onSaveState(outState);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        onRestoreState(savedInstanceState);
    }

    @Override
    public final void applyItem(ServiceRequestDetails item) {
        onApplyItem(item);
    }

    @Override
    public final void bindItems(RuleChoiceItem ruleChoiceItem) {
        onBindItems(ruleChoiceItem);
    }

    @Override
    public final boolean validateItems(RuleChoiceItem ruleChoiceItem) {
        return onValidateItems(ruleChoiceItem);
    }

    @Override
    public final void setItemSupplier(SelectionContract.ItemSupplier listener) {
        this.listener = listener;
    }

    @Override
    public final void collectItem(ServiceRequestDetails item) {
        onCollectItem(item);
    }

    /**
     * Returns null while the fragment is not attached to a context.
     */
    public final Context getContext() {
        return fragment.getContext();
    }

    public final String getString(int resid) {
        return fragment.getString(resid);
    }
}
