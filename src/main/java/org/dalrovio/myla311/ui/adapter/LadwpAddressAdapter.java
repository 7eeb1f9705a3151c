/*
 * Shows a list of addresses as radio buttons and tracks which one is selected. setAddresses and
 * setSelectedAddress only store references and do not notify the list. bindViewHolder checks the
 * button whose address equals the selected one, so a new selection shows only after the list is
 * refreshed.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.LaAddress;

import java.util.List;

public class LadwpAddressAdapter extends ViewHolderBaseAdapter<LadwpAddressAdapter.LadwpAddressViewHolder> {
    private List<LaAddress> ladwpAddresses;
    private LaAddress selectedAddress;
    private LayoutInflater layoutInflater;

    public LadwpAddressAdapter(Context ladwpAddressFragment) {
        this.layoutInflater = LayoutInflater.from(ladwpAddressFragment);
    }

    @Override
    public LaAddress getItem(int position) {
        return ladwpAddresses.get(position);
    }

    public List<LaAddress> getAddresses() {
        return ladwpAddresses;
    }

    public LaAddress getSelectedAddress() {
        return selectedAddress;
    }

    @Override
    public void bindViewHolder(LadwpAddressViewHolder holder, int position) {
        LaAddress ladwpAddress = getItem(position);
        //  displaying the address in the format of address city zipcode
        String address = ladwpAddress.getAddress() + " " + ladwpAddress.getCity() + " " + ladwpAddress.getZipCode();
        // Address, city and zip are joined by single spaces; for example "A", "B" and "C" give "A
        // B C".
        holder.textAddress.setText(address);

        // Each row is set checked or unchecked explicitly, because a recycled row would otherwise
        // keep the check state of the address it showed before. Matching uses equals.
        if (selectedAddress != null && selectedAddress.equals(ladwpAddress)) {
            holder.textAddress.setChecked(true);
        } else {
            holder.textAddress.setChecked(false);
        }
    }

    @Override
    public LadwpAddressViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_ladwp_address, parent, false);
        return new LadwpAddressViewHolder(view);
    }

    @Override
    public int getCount() {
        // A null list, before setAddresses is called, counts as zero rows.
        return ladwpAddresses == null ? 0 : ladwpAddresses.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setAddresses(List<LaAddress> ladwpAddresses) {
        this.ladwpAddresses = ladwpAddresses;
    }

    public void setSelectedAddress(LaAddress address) {
        this.selectedAddress = address;
    }

    public class LadwpAddressViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private RadioButton textAddress;

        public LadwpAddressViewHolder(View itemView) {
            super(itemView);
            textAddress = (RadioButton) itemView.findViewById(R.id.textAddress);
        }
    }
}
