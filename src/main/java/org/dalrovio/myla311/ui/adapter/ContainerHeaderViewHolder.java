/*
 * Header row for a container group. It binds the container name and wires the add and delete icons
 * to the listener inherited from DetailsViewHolder, reporting the row's position.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.ContainerItem2;

public class ContainerHeaderViewHolder extends DetailsViewHolder {

    private TextView textTitle;
    private ImageView imgAddItem;
    private ImageView imgDelete;

    public ContainerHeaderViewHolder(View itemView) {
        super(itemView);
        textTitle = (TextView) itemView.findViewById(R.id.textContainerName);
        imgAddItem = (ImageView) itemView.findViewById(R.id.imgAdd);
        imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
    }

    @Override
    public void bind(final int position, DuplicateDetailsSource detailsSource) {
        // The cast assumes the adapter passes a ContainerGroup for header rows; any other source
        // throws ClassCastException.
        ContainerItem2 containerItem = ((ContainerGroup) detailsSource).getSource();
        textTitle.setText(containerItem.getContainerName());
        // Listeners are replaced on every bind and capture this position, so a recycled header
        // reports its current row. The listener is fetched at click time, so a listener set after
        // the bind still receives the click. Add goes to onItemMoved and delete goes to
        // onItemSelected.
        imgAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnClickListener().onItemMoved(position);
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnClickListener().onItemSelected(position);
            }
        });

    }
}
