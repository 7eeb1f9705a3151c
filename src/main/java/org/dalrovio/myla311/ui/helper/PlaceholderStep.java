/*
 * Fills a step slot without any effect. It inflates no view, binds nothing, ignores both detail
 * events and visibility changes, and always reports itself valid, so it never stops the flow.
 */
package org.dalrovio.myla311.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model.photo.ServiceRequestDetails;

public class PlaceholderStep extends AbstractFragmentHelper {

    public PlaceholderStep(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindViews(View parent) {

    }

    @Override
    protected void handleFirstEvent(ServiceRequestDetails details) {

    }

    @Override
    protected void handleSecondEvent(ServiceRequestDetails details) {

    }

    @Override
    public void setVisibility(int visibility) {

    }

    @Override
    protected boolean isValid() {
        return true;
    }
}
