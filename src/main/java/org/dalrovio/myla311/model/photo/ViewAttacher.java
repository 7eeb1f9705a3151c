package org.dalrovio.myla311.model.photo;

import android.view.View;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Attaches itself to a given Android view; its method does not use the type parameter.
 */
public interface ViewAttacher<SR extends ServiceRequest2> {
    void attachView(View view);
}
