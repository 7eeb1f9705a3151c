/*
 * Adds the view-holder pattern to a BaseAdapter. When no recycled view is given, getView creates a
 * holder and stores it in the view's tag; otherwise it reads the holder back from the tag. It
 * binds in both cases. Subclasses supply creation and binding.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ViewHolderBaseAdapter<VH extends ViewHolderBaseAdapter.BaseViewHolder> extends BaseAdapter {
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        View view;
        if (convertView == null) {
            holder = createViewHolder(parent, position);
            view = holder.itemView;
            // Recycled views must keep this tag for the cast below.
            view.setTag(holder);
        } else {
            view = convertView;
            //noinspection unchecked
            holder = (VH) view.getTag();
        }
        bindViewHolder(holder, position);
        return view;
    }

    public abstract VH createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(VH holder, int position);

    public static abstract class BaseViewHolder {
        public final View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
