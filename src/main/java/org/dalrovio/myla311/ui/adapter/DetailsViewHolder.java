/*
 * Abstract RecyclerView row holder that keeps a ContainerItemAdapter.ContainerClickListener and
 * two label strings for its subclasses, which fill the row in bind. The label fields stay null
 * until loadLabels runs with a Context, so call it before any bind that reads them.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.LA.MyLA311.R;

public abstract class DetailsViewHolder extends RecyclerView.ViewHolder {
    private ContainerItemAdapter.ContainerClickListener onClickListener;
    protected String serialNoLabel;
    protected String damageOnLabel;

    public DetailsViewHolder(View itemView) {
        super(itemView);
    }

    public ContainerItemAdapter.ContainerClickListener getOnClickListener() {
        return onClickListener;
    }

    public void loadLabels(Context context) {
        serialNoLabel = context.getString(R.string.sr_details_container_text_serial_no);
        damageOnLabel = context.getString(R.string.sr_details_container_text_damage_on);
    }

    public void setOnClickListener(ContainerItemAdapter.ContainerClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public abstract void bind(int position, DuplicateDetailsSource item);
}
