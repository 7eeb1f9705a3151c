/*
 * Wraps a DuplicateDetailsItem and passes every adapter call on to it unchanged, so the item
 * decides the row count, the view holders and how rows are bound.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class DuplicateDetailsAdapter<SR extends ServiceRequest2, VH extends ViewHolderBaseAdapter.BaseViewHolder>
        extends ViewHolderBaseAdapter<VH> {

    private DuplicateDetailsItem<SR, VH> duplicateSRDetailsItem;

    public DuplicateDetailsAdapter(Context context, DuplicateDetailsItem<SR, VH> duplicateSRDetailsItem) {
        this.duplicateSRDetailsItem = duplicateSRDetailsItem;
        // initialize runs here, before any view holder is created or bound, so the item's setup is
        // done once the adapter exists; the item must be non-null.
        this.duplicateSRDetailsItem.initialize(context);
    }

    @Override
    public void bindViewHolder(VH holder, int position) {
        duplicateSRDetailsItem.bindViewHolder(holder, position);
    }

    @Override
    public VH createViewHolder(ViewGroup parent, int viewType) {
        return duplicateSRDetailsItem.createViewHolder(parent, viewType);
    }

    @Override
    public int getCount() {
        return duplicateSRDetailsItem.getCount();
    }

    @Override
    public Object getItem(int position) {
        return duplicateSRDetailsItem.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return duplicateSRDetailsItem.getItemId(position);
    }

}
