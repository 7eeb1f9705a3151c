/*
 * Adds four display strings, shared by the details adapters, that are loaded from resources when
 * the adapter is attached to a context. Subclasses read these fields while binding rows, so the
 * fields are null until attach has run.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class BaseDetailsAdapter<SR extends ServiceRequest2>
        extends BaseDetailsAdapter2<SR> {
    @SuppressWarnings("unused")
    protected String itemTypeFormat;
    @SuppressWarnings("unused")
    protected String quantityFormat;
    @SuppressWarnings("unused")
    protected String locationFormat;
    @SuppressWarnings("unused")
    protected String notAvailableText;


    public BaseDetailsAdapter(SR model) {
        super(model);
    }

    /**
     * Overrides must call super so that both the base attach and these string loads happen.
     */
    @CallSuper
    @Override
    public void attach(Context context) {
        super.attach(context);
        itemTypeFormat = context.getString(R.string.sr_duplicate_list_item_str_format_bos_item_type);
        quantityFormat = context.getString(R.string.sr_duplicate_list_item_str_format_bos_item_quantity);
        locationFormat = context.getString(R.string.sr_duplicate_list_item_str_format_bos_item_location);
        notAvailableText = context.getString(R.string.common_not_available);
    }
}
