/*
 * Base for Fragment-hosted location item helpers, built like the form-section base: every
 * LocationItemHelper method is final and forwards to a protected hook. Subclasses implement view
 * creation, binding, validation, loading and saving request details, and reacting to a selected
 * item. attachView empties the parent, adds the created view if there is one and then binds it.
 * The state hooks are no-ops by default.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.model.photo.ServiceRequestDetails;

public abstract class AbstractResourceHelper implements LocationItemHelper {

    protected Fragment fragment;

    public AbstractResourceHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Resolves through the fragment, so the fragment must be attached to a context when this is
     * called.
     */
    public final String getResourceString(int resId) {
        return fragment.getString(resId);
    }

    public final Context getContext() {
        return fragment.getContext();
    }

    protected void onSaveState(Bundle savedState) {
    }

    protected void onRestoreState(Bundle restoredState) {
    }

    @Override
    public final void attachView(LayoutInflater inflater, ViewGroup parent) {
        parent.removeAllViews();
        View view = createView(inflater, parent);
        if (view != null) {
            parent.addView(view);
        }
        // Called with null as well when createView returns no view, so bindViews has to handle
        // that case.
        bindViews(view);
    }

    @Override
    public final void saveState(Bundle savedState) {
        onSaveState(savedState);
    }

    @Override
    public final void restoreState(Bundle restoredState) {
        onRestoreState(restoredState);
    }

    /**
     * Returns whatever isValid reports; nothing else is checked here.
     */
    @Override
    public final boolean canSkipValidation() {
        return isValid();
    }

    @Override
    public final void loadDetails(ServiceRequestDetails details) {
        onLoadDetails(details);
    }

    @Override
    public final void saveDetails(ServiceRequestDetails details) {
        onSaveDetails(details);
    }

    @Override
    public final void showLocation(SimpleItem2 item) {
        handleItemSelected(item);
    }

    protected abstract void onLoadDetails(ServiceRequestDetails details);

    protected abstract void onSaveDetails(ServiceRequestDetails details);

    protected abstract void handleItemSelected(SimpleItem2 item);

    protected abstract boolean isValid();

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindViews(View containerView);
}
