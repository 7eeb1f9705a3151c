/*
 * Contract for a picker step: display texts and layout, the option list from getItems, and
 * applySelection to record the user's choice on the wrapper.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

import java.util.List;

public interface ItemStep<SR extends ServiceRequest2> extends StepCallbacks<SR> {

    CharSequence getTitle(Context context);

    int getLayoutResId(Context context);

    CharSequence getSummary(Context context);

    void applySelection(RequestWrapper<SR> rw, PickerSelection selection);

    List<ItemOptionSerializable> getItems();

    CharSequence getHint(Context context);
}
