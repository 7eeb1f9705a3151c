/*
 * Exposes an ItemStep as an ItemPickerDelegate by forwarding each call to getDelegate(), which
 * subclasses supply; getTitle2 maps to the delegate's getTitle. getDelegate is called again on
 * every forward, so whatever it returns at call time handles that call.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

import java.util.List;

public abstract class DelegatingItemStep<SR extends ServiceRequest2> extends BaseServiceRequestFlow<SR> implements ItemPickerDelegate<SR> {

    protected abstract ItemStep<SR> getDelegate();

    @Override
    public CharSequence getTitle2(Context context) {
        return getDelegate().getTitle(context);
    }

    @Override
    public int getLayoutResId(Context context) {
        return getDelegate().getLayoutResId(context);
    }

    @Override
    public CharSequence getSummary(Context context) {
        return getDelegate().getSummary(context);
    }

    @Override
    public void applySelection(RequestWrapper<SR> rw, PickerSelection selection) {
        getDelegate().applySelection(rw, selection);
    }

    @Override
    public List<ItemOptionSerializable> getItems() {
        return getDelegate().getItems();
    }

    @Override
    public CharSequence getHint(Context context) {
        return getDelegate().getHint(context);
    }
}
