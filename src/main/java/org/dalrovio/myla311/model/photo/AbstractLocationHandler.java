/*
 * Base renderer that copies a chosen location into a service request and stores related objects as
 * wrapper arguments under fixed keys. renderField sets the GIS layers and location on the request,
 * runs the subclass hook, then stores the data and marks the location as added. renderText shows
 * an address name in a text view.
 */
package org.dalrovio.myla311.model.photo;

import android.view.View;
import android.widget.TextView;

import org.dalrovio.myla311.model.AddressInfo;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ViewUtils;

public abstract class AbstractLocationHandler<SR extends ServiceRequest2> implements FieldRenderer<SR> {

    protected abstract void configureLocation(RequestWrapper<SR> f, RequestData data);

    @Override
    public void renderHeader(RequestWrapper<SR> f, PreviousLocation header) {
        f.putArgument("org.myla311.extras.PreviousLocation", header);
    }

    @Override
    public void renderFooter(RequestWrapper<SR> f, LadwpAccountHolder footer) {
        f.putArgument("org.myla311.extras.PreviousLadwpAccount", footer);
    }

    @Override
    public void renderField(RequestWrapper<SR> f, RequestData dynamicField) {
        SR sr = f.getServiceRequest();
        sr.setGisLayerList(dynamicField.getGisLayerList());
        sr.setLocation(dynamicField.getAddressValidationResponseData());

        // The hook runs after the request's layers and location are set, so it can read or
        // override them before the data is stored and the location is marked as added.
        configureLocation(f, dynamicField);
        f.putArgument("org.myla311.extras.LocationWrapper", dynamicField);
        f.setLocationAdded(true);
    }

    @Override
    public void renderText(TextView view, AddressInfo content) {
        view.setText(content.getAddressName());
        view.setVisibility(View.VISIBLE);

        // The spoken description is set on the parent view, using the address text just set.
        ViewUtils.setSpokenDescription((View) view.getParent(), view.getText().toString());
    }
}
