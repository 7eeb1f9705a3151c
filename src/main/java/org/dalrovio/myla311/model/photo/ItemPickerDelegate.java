/*
 * Picker contract seen by the form. It adds to FormFieldPresenter the same members as ItemStep,
 * except that the title method is getTitle2. DelegatingItemStep implements it by forwarding.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

import java.util.List;

public interface ItemPickerDelegate<SR extends ServiceRequest2> extends FormFieldPresenter<SR> {

    CharSequence getTitle2(Context context);

    int getLayoutResId(Context context);

    CharSequence getSummary(Context context);

    void applySelection(RequestWrapper<SR> rw, PickerSelection selection);

    List<ItemOptionSerializable> getItems();

    CharSequence getHint(Context context);
}
