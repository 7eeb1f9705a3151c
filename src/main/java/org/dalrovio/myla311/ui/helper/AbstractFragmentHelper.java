/*
 * Base for Fragment-hosted form sections: each FormSection call is final here and forwards to one
 * protected hook, so subclasses supply only inflation, binding, validation and the two model
 * transfers. render clears the parent, inflates the subclass view, attaches it when it is non-null
 * and then binds it. The save and restore state hooks do nothing unless a subclass overrides them.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.dalrovio.myla311.model.photo.ServiceRequestDetails;

public abstract class AbstractFragmentHelper implements FormSection {

    protected Fragment fragment;

    public AbstractFragmentHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the host activity, not a fragment manager, and it is null while the fragment is not
     * attached.
     */
    public FragmentActivity getFragmentManager() {
        return fragment.getActivity();
    }

    public final Context getContext() {
        return fragment.getContext();
    }

    protected void onSaveState(Bundle savedState){
    }

    protected void onRestoreState(Bundle restoredState){
    }

    @Override
    public final void render(LayoutInflater inflater, ViewGroup parent) {
        // Clearing first makes a repeated render replace the previous view instead of adding a
        // second copy beside it.
        parent.removeAllViews();
        View view = inflateView(inflater, parent);
        if (view != null){
            parent.addView(view);
        }
        // Runs even when inflateView returned null, so bindViews must accept a null view.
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

    @Override
    public final boolean validate(){
        return isValid();
    }

    @Override
    public final void onSubmit(ServiceRequestDetails userInputStore){
        handleFirstEvent(userInputStore);
    }

    @Override
    public final void readFromModel(ServiceRequestDetails requestDetails){
        handleSecondEvent(requestDetails);
    }

    protected abstract void handleFirstEvent(ServiceRequestDetails userInputStore);

    protected abstract void handleSecondEvent(ServiceRequestDetails requestDetails);

    protected abstract boolean isValid();

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindViews(View containerView);
}
