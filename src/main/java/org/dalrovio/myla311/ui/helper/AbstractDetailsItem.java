package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;

/**
 * Base for the animal complaint type sections: it holds the hosting fragment, the request and its
 * presenter, rebuilds the container's content on each createViews and leaves inflation and
 * binding to subclasses.
 */
public abstract class AbstractDetailsItem implements DetailsPresenterContract {
    protected Fragment fragment;
    protected RequestWrapper<AnimalComplaintsInfo> wrapper;
    protected FormFieldPresenter<AnimalComplaintsInfo> presenter;

    /**
     * Set by writeToModel and null until then, so subclasses check it before use.
     */
    private Refreshable detailsAddedListener;

    public AbstractDetailsItem(Fragment fragment, RequestWrapper<AnimalComplaintsInfo> wrapper,
                               FormFieldPresenter<AnimalComplaintsInfo> presenter) {
        this.fragment = fragment;
        this.wrapper = wrapper;
        this.presenter = presenter;
    }

    /**
     * Return the view unattached, since createViews adds it; null means the section has no view.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * Called only with a non-null view, after it is in the container.
     */
    protected abstract void bindView(View view);

    @Override
    public void createViews(LayoutInflater inflater, ViewGroup container) {
        // Old views are removed first so a new complaint type does not stack views; a section
        // without a view of its own returns null and is not bound.
        container.removeAllViews();
        View view = createView(inflater, container);
        if (view != null) {
            container.addView(view);
            bindView(view);
        }
    }

    @Override
    public void writeToModel(Refreshable listener) {
        // Only stores the listener; subclasses decide when to refresh it.
        this.detailsAddedListener = listener;
    }

    protected Refreshable getDetailsAddedListener() {
        return detailsAddedListener;
    }

    /**
     * Goes through the fragment, so the fragment must be attached.
     */
    public String getString(int resid) {
        return fragment.getString(resid);
    }

    public Activity getActivity() {
        // Null while the fragment is not attached.
        return fragment.getActivity();
    }
}
