/*
 * Defines a source of detail rows for one service request type. Once attached to a Context, it
 * reports counts, creates and binds DetailRowViewHolder rows, filters by a query and exposes its
 * request.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ListItemDelegate<SR extends ServiceRequest2> {
    void attach(Context context);

    int getItemCount();

    int getCount();

    DuplicateServiceRequestAdapter.DetailRowViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position);

    String getType();

    void filter(CharSequence query);

    SR getRequest();
}
