/*
 * Exposes a ListAdapter2 as a ViewHolderBaseAdapter by passing each count, item, id, create and
 * bind call straight to it. The wrapped adapter is initialised with the context in the
 * constructor, so it is ready before the list asks for any view.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.details.adapter.ListAdapter2;

public class SrDetailsDelegateAdapter<SR extends ServiceRequest2, VH extends ViewHolderBaseAdapter.BaseViewHolder> extends ViewHolderBaseAdapter<VH> {

    private ListAdapter2<SR, VH> srDetailsItem;

    public SrDetailsDelegateAdapter(Context context, ListAdapter2<SR, VH> srDetailsItem) {
        this.srDetailsItem = srDetailsItem;
        // Runs before any adapter call can reach the wrapped item, so its context-dependent setup
        // is done by the time views are created.
        srDetailsItem.init(context);
    }

    @Override
    public void bindViewHolder(VH holder, int pos) {
        srDetailsItem.bindViewHolder(holder, pos);
    }

    @Override
    public VH createViewHolder(ViewGroup viewGroup, int pos) {
        return srDetailsItem.createViewHolder(viewGroup, pos);
    }

    @Override
    public int getCount() {
        return srDetailsItem.getCount();
    }

    @Override
    public Object getItem(int pos) {
        return srDetailsItem.getItem(pos);
    }

    @Override
    public long getItemId(int pos) {
        return srDetailsItem.getItemId(pos);
    }
}
