/*
 * Contract for one kind of detail list: it is set up with a context first, then creates and binds
 * view holders and reports its row count, items and ids.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface DuplicateDetailsItem<SR extends ServiceRequest2, VH extends ViewHolderBaseAdapter.BaseViewHolder> {

    void initialize(Context context);

    VH createViewHolder(ViewGroup parent, int viewType);
    void bindViewHolder(VH holder, int position);

    int getCount();
    Object getItem(int position);
    long getItemId(int position);
}
