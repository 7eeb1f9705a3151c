/*
 * Renders a form item into a parent container: render empties the parent, asks the subclass for a
 * view, adds it and then lets the subclass bind it. The host fragment supplies the activity and
 * string lookups, and the stored completion listener is read back by subclasses.
 */
package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseDetailsHelper2 implements FormItemHelper {

  protected Fragment fragment;
  private CompletionListener detailsAddedListener;

  public BaseDetailsHelper2(Fragment baseFragment) {
    this.fragment = baseFragment;
  }

  @Override
  public void render(LayoutInflater inflater, ViewGroup parent) {
    // Clearing first means calling render again replaces the earlier view instead of stacking a
    // second one.
    parent.removeAllViews();

    View view = createView(inflater, parent);
    // A null view leaves the parent empty and skips bindViews.
    if (view != null) {
      parent.addView(view);
      bindViews(view);
    }
  }

  @Override
  public void setCompletionListener(CompletionListener listener) {
    detailsAddedListener = listener;
  }

  public Activity getActivity() {
    return fragment.getActivity();
  }

  protected CompletionListener getDetailsAddedListener() {
    return detailsAddedListener;
  }

  protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

  protected abstract void bindViews(View view);

  public String getStringById(int resId) {
    return fragment.getString(resId);
  }
}
