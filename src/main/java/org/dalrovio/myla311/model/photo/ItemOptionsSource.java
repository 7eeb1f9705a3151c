/*
 * Two-level item picker contract offered as a form field presenter. Parent items come from
 * getParentItems and each parent's children from getChildItems, with context-based text and
 * resources for display. applyItemSelection stores the final choice in the request wrapper.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import java.util.List;

import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ItemOptionsSource<SR extends ServiceRequest2> extends FormFieldPresenter<SR> {

    CharSequence getItemDescription(Context context, SerializableFlaggedItem item);

    CharSequence getHeaderText(Context context);

    int getIconResource(Context context);

    CharSequence getItemHint(Context context, SerializableFlaggedItem item);

    int getLayoutResource(Context context);

    CharSequence getFooterText(Context context);

    List<SerializableFlaggedItem> getParentItems();

    CharSequence getChildItemHint(Context context, SerializableFlaggedItem parentItem);

    CharSequence getTitle3(Context context);

    List<ParentItem> getChildItems(SerializableFlaggedItem parentItem);

    /**
     * The selection carries the parent item, the child item and the other-item text for each
     * level.
     */
    void applyItemSelection(RequestWrapper<SR> request, ItemSelection selection);
}
