/*
 * Base for a form section that inflates its own view into a parent container and then binds its
 * widgets. render calls createView, adds a non-null result to the parent, and then calls
 * bindViews, so subclasses supply only those two steps. The held fragment provides the activity
 * and string resources, and the listener given to setSelectionListener is read back by subclasses
 * through getItemListener.
 */
package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseSection implements ListItemHelper {

    private TreeQuantityListener itemListener;
    protected Fragment fragment;

    public BaseSection(Fragment fragment) {
        this.fragment = fragment;
    }

    protected abstract void bindViews(View v);
    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    @Override
    public final void render(LayoutInflater inflater, ViewGroup parent) {
        View v = createView(inflater, parent);
        if (v != null){
            parent.addView(v);
        }
        bindViews(v);
    }

    @Override
    public void setSelectionListener(TreeQuantityListener listener) {
        this.itemListener = listener;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public TreeQuantityListener getItemListener() {
        return itemListener;
    }

    public final String getString(int resId, Object... params) {
        return fragment.getString(resId, params);

    }
}
