/*
 * Supplies description text from an Android context; its method does not use the type parameter.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface DescriptionProvider<SR extends ServiceRequest2> {
    CharSequence getDescription(Context context);

}
