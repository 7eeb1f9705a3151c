/*
 * Declares what a request-details list adapter must provide for one service request type and view
 * holder type: setup with a Context first, then count, items and ids, and creating and binding
 * view holders by position.
 */
package org.dalrovio.myla311.details.adapter;

import android.content.Context;
import android.view.ViewGroup;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;

public interface ListAdapter2<SR extends ServiceRequest2, VH extends ViewHolderBaseAdapter.BaseViewHolder> {

    void init(Context context);

    int getCount();

    Object getItem(int position);

    long getItemId(int position);

    VH createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(VH viewHolder, int position);

}
