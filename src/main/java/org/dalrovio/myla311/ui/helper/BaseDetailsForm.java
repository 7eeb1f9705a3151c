/*
 * Adds an abstract base for a form section tied to a Fragment. Each public ItemHelper2 call is
 * forwarded to a protected hook, so subclasses supply the view and data logic. render clears the
 * container, inflates the view, adds it if non-null and then binds it. The save and restore hooks
 * default to no-ops.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model2.IdentifiedItem2;
import org.dalrovio.myla311.model.photo.LocationSelection;

public abstract class BaseDetailsForm implements ItemHelper2 {

    protected Fragment fragment;

    public BaseDetailsForm(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void render(LayoutInflater inflater, ViewGroup container) {
        // Clearing first means a repeated render replaces the earlier section instead of stacking
        // a second copy.
        container.removeAllViews();
        View rootView = createView(inflater, container);
        if (rootView != null) {
            container.addView(rootView);
        }

        // Called even when createView returned null, so a subclass without a layout must accept a
        // null root.
        bindViews(rootView);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View rootView);

    @Override
    public void saveState(Bundle outState) {
        onSaveState(outState);
    }

    @Override
    public void restoreState(Bundle savedState) {
        onRestoreState(savedState);
    }

    @Override
    public boolean validate() {
        return onValidate();
    }

    @Override
    public void populate(LocationSelection locationSelection) {
        onLoadData(locationSelection);
    }

    @Override
    public void saveTo(LocationSelection locationSelection) {
        onSubmitData(locationSelection);
    }

    @Override
    public void setSource(IdentifiedItem2 item) {
        onBindRecord(item);
    }

    /**
     * Relies on the fragment being attached; Fragment.getContext returns null otherwise.
     */
    public final Context getContext() {
        return fragment.getContext();
    }

    /**
     * Fragment.getString throws when the fragment is not attached to a context.
     */
    public final String getStringRes(int resourceId) {
        return fragment.getString(resourceId);
    }

    protected void onSaveState(Bundle outState) {
        //do nothing
    }

    protected void onRestoreState(Bundle savedState) {
        //do nothing
    }

    protected abstract boolean onValidate();

    protected abstract void onLoadData(LocationSelection locationSelection);

    protected abstract void onSubmitData(LocationSelection locationSelection);

    protected abstract void onBindRecord(IdentifiedItem2 item);
}
