/*
 * Base for tree permit item helpers: render clears the container, inflates the subclass view and,
 * when one is returned, hands it to bindViews. The two listeners are only stored by their setters
 * and read back by subclasses through protected getters. String and activity lookups go through
 * the held fragment.
 */
package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.dialog.TreePermitDenyDialog;

public abstract class BaseDetailsHelper3 implements TreePermitItemHelper {
    protected Fragment fragment;

    private TreePermitDenyDialog.OnDenyChoiceListener callBackListener;
    private DetailsAddedListener detailsAddedListener;

    public BaseDetailsHelper3(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void render(LayoutInflater inflater, ViewGroup container) {
        // Clearing first keeps a single helper view in the container when render is called again;
        // a null view leaves the container empty and skips bindViews.
        container.removeAllViews();
        View view = createView(inflater, container);
        if (view != null) {
            container.addView(view);
            bindViews(view);
        }
    }

    @Override
    public void setCallBackListener(TreePermitDenyDialog.OnDenyChoiceListener listener) {
        callBackListener = listener;
    }

    @Override
    public void setDetailsAddedListener(DetailsAddedListener listener) {
        detailsAddedListener = listener;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View view);

    public Activity getActivity() {
        return fragment.getActivity();
    }

    protected TreePermitDenyDialog.OnDenyChoiceListener getCallBackListener() {
        return callBackListener;
    }

    protected DetailsAddedListener getDetailsAddedListener() {
        return detailsAddedListener;
    }

    public String getString(int id) {
        return fragment.getString(id);
    }
}
