/*
 * A BaseDetailsForm subclass that provides no view and does nothing in its load, submit and bind
 * hooks. Its validation always succeeds.
 */
package org.dalrovio.myla311.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model2.IdentifiedItem2;
import org.dalrovio.myla311.model.photo.LocationSelection;

public class SidewalkAccessNoOpHelper extends BaseDetailsForm {

    public SidewalkAccessNoOpHelper(Fragment baseFragment) {
        super(baseFragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Returns no view, so this section puts nothing on screen.
        return null;
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected void onLoadData(LocationSelection locationSelection) {

    }

    @Override
    protected void onSubmitData(LocationSelection locationSelection) {

    }

    @Override
    protected void onBindRecord(IdentifiedItem2 communicationType) {

    }

    @Override
    protected boolean onValidate() {
        return true;
    }
}
