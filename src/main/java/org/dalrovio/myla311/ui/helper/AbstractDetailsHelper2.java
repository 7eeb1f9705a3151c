/*
 * Base for form helpers that each put one inflated view into a container. attach empties the
 * container first and asks the subclass for a view. Only when that view is not null does attach
 * add it and let the subclass bind its widgets; a null view leaves the container empty.
 */
package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class AbstractDetailsHelper2 implements ItemHelper {

    protected Fragment fragment;
    private OnCompleteListener detailsAddedListener;

    public AbstractDetailsHelper2(Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    @Override
    public void attach(LayoutInflater inflater, ViewGroup container) {
        container.removeAllViews();
        View view = createView(inflater, container);
        if (null != view) {
            container.addView(view);
            bindViews(view);
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View view);
}
