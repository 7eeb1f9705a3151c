/*
 * Flow step that forwards every ItemOptionsSource call to the ItemOptionsProvider returned by
 * getDelegate, so one provider, such as a category step, can back the flow. getDelegate is called
 * afresh in each method, so a subclass may return a shared instance or switch delegates between
 * calls.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

import java.util.List;

public abstract class ServiceStepWrapper<SR extends ServiceRequest2> extends BaseServiceRequestFlow<SR> implements ItemOptionsSource<SR> {
    protected abstract ItemOptionsProvider<SR> getDelegate();

    @Override
    public CharSequence getItemDescription(Context context, SerializableFlaggedItem parentItem) {
        return getDelegate().getItemDescription(context, parentItem);
    }

    @Override
    public CharSequence getHeaderText(Context context) {
        return getDelegate().getHeaderText(context);
    }

    @Override
    public int getIconResource(Context context) {
        return getDelegate().getIconResource(context);
    }

    @Override
    public CharSequence getItemHint(Context context, SerializableFlaggedItem parentItem) {
        return getDelegate().getItemHint(context, parentItem);
    }

    @Override
    public int getLayoutResource(Context context) {
        return getDelegate().getLayoutResource(context);
    }

    @Override
    public CharSequence getFooterText(Context context) {
        return getDelegate().getFooterText(context);
    }

    @Override
    public List<SerializableFlaggedItem> getParentItems() {
        return getDelegate().getParentItems();
    }

    @Override
    public CharSequence getChildItemHint(Context context, SerializableFlaggedItem childItem) {
        return getDelegate().getChildItemHint(context, childItem);
    }

    @Override
    public CharSequence getTitle3(Context context) {
        // getTitle3 maps onto the delegate's getTitle, since the two interfaces name this method
        // differently.
        return getDelegate().getTitle(context);
    }

    @Override
    public List<ParentItem> getChildItems(SerializableFlaggedItem parentItem) {
        return getDelegate().getChildItems(parentItem);
    }

    @Override
    public void applyItemSelection(RequestWrapper<SR> requestWrapper, ItemSelection itemSelection) {
        // Selection is delegated too; with a CategoryStepBase delegate this builds the items,
        // completes that step and stores the selection argument.
        getDelegate().applyItemSelection(requestWrapper, itemSelection);
    }

}
