/*
 * Shows the serial number and damage list of one damaged container, and turns a tap on the row
 * into a delete callback for that row's position.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model3.DamagedItem;
import org.dalrovio.myla311.utils.ViewUtils;

public class ContainerItemViewHolder extends DetailsViewHolder {

    private TextView textSerialNumber;
    private TextView textDamageOn;

    public View viewListItem;
    public View viewSwipeDelete;

    public ContainerItemViewHolder(View view) {
        super(view);
        this.textSerialNumber = (TextView)view.findViewById(R.id.textSerialNumber);
        this.textDamageOn = (TextView)view.findViewById(R.id.textDamageOn);

        this.viewListItem = view.findViewById(R.id.viewListItem);
        this.viewSwipeDelete = view.findViewById(R.id.viewSwipeDelete);
    }

    @Override
    public void bind(final int position, DuplicateDetailsSource data) {

        // Only a ContainerListItem is accepted here, and any other DuplicateDetailsSource makes
        // this cast throw ClassCastException.
        ContainerListItem listItem = (ContainerListItem)data;
        DamagedItem containerItem = listItem.getFirstItem();

        // serialNoLabel and damageOnLabel are format strings inherited from DetailsViewHolder, and
        // each is filled with one value.
        textSerialNumber.setText(String.format(serialNoLabel, containerItem.getSerialNumber()));

        String strDamageOn = ViewUtils.joinNames(containerItem.getDamageOnList());
        textDamageOn.setText(String.format(damageOnLabel, strDamageOn));

        // A tap on the row itself, not on the swipe layer, reports onItemDeleted with the position
        // captured at bind time, so a listener must be set before any tap.
        viewListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnClickListener().onItemDeleted(position);
            }
        });
    }
}
