/*
 * Sets up the water-waste report flow for ReportWaterWasteRequest on BaseServiceRequestFlow by
 * overriding only four factories: an input hint binder, the step callbacks section and a
 * collection input listener, plus a fresh subject and an always-true enabled flag.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.servicerequest2.ReportWaterWasteRequest;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.WaterWasteSection;
import org.dalrovio.myla311.t.m.i.requesthints.WaterWasteHint;
import org.dalrovio.myla311.model.servicerequest.form.assignment.EmptyUpdater;

public class DetailsStep extends BaseServiceRequestFlow<ReportWaterWasteRequest> {
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ReportWaterWasteRequest> request) {
        return new WaterWasteHint();
    }

    @Override
    protected StepCallbacks<ReportWaterWasteRequest> createRepository() {
        return new WaterWasteSection();
    }

    @Override
    protected InputListener<ReportWaterWasteRequest> createCollectionHandler(RequestWrapper<ReportWaterWasteRequest> request) {
        return new EmptyUpdater<>();
    }

    @Override
    public ReportWaterWasteRequest getSubject() {
        return new ReportWaterWasteRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
