/*
 * Feeds a list view with one row per address: each row shows up to three text lines built by
 * AddressFormatter and an icon marking the default service-request address. setAddresses supplies
 * the data, and getCount and getItem read it. createViewHolder inflates a row and caches its views
 * in ViewHolder, and bindViewHolder fills those views for a position. Until a list is set, the
 * adapter reports zero rows.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.model2.Address;
import org.dalrovio.myla311.utils.AddressFormatter;

public class AddressAdapter extends ViewHolderBaseAdapter<AddressAdapter.ViewHolder>
{
	/**
	 * Made from the constructor's context; bindViewHolder also passes its context to the unit line
	 * formatter.
	 */
	private final LayoutInflater layoutInflater;
	/**
	 * Null until setAddresses is called, and getCount reports 0 while it is.
	 */
	private List<Address> addresses;
	
	public AddressAdapter(Context context)
	{
		super();
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public Address getItem(int position)
	{
		return addresses.get(position);
	}
	
	@Override
	public void bindViewHolder(AddressAdapter.ViewHolder holder, int position)
	{
		Address currentAddress = getItem(position);
		String addressStr = AddressFormatter.formatFullAddress(currentAddress);
		// Blank lines are hidden. Lines with text are set VISIBLE, so a reused holder whose line
		// was hidden earlier shows it again.
		if (!addressStr.trim().isEmpty())
		{
			holder.textAddressLineOne.setText(addressStr);
			holder.textAddressLineOne.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.textAddressLineOne.setVisibility(View.GONE);
		}
		
		addressStr = AddressFormatter.formatUnitLine(layoutInflater.getContext(), currentAddress);
		if (!addressStr.trim().isEmpty())
		{
			holder.textAddressLineTwo.setText(addressStr);
			holder.textAddressLineTwo.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.textAddressLineTwo.setVisibility(View.GONE);
		}
		
		addressStr = AddressFormatter.formatAddressLine(currentAddress);
		if (!addressStr.trim().isEmpty())
		{
			holder.textAddressLineThree.setText(addressStr);
			holder.textAddressLineThree.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.textAddressLineThree.setVisibility(View.GONE);
		}
		
		// INVISIBLE keeps the icon's space in the row layout, unlike the GONE used for the text
		// lines.
		if (currentAddress.isDefaultSRAddress())
		{
			holder.imageDefaultServiceAddress.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.imageDefaultServiceAddress.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public AddressAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType)
	{
		final View itemView = layoutInflater.inflate(R.layout.list_item_service_request_address,
		                                             parent,
		                                             false);
		return new ViewHolder(itemView);
	}
	
	/**
	 * Stores the caller's list reference as is, so later changes to that list show up on the next
	 * bind; nothing here redraws the list.
	 */
	public void setAddresses(List<Address> addresses)
	{
		this.addresses = addresses;
	}
	
	@Override
	public int getCount()
	{
		return (addresses == null) ? 0 : addresses.size();
	}
	
	/**
	 * The id is only the position, so it does not stay with an address if the list is reordered.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * Looks up the row's three text lines and the default icon once, when the row is inflated.
	 */
	public class ViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
		private final TextView textAddressLineOne, textAddressLineTwo, textAddressLineThree;
		private final ImageView imageDefaultServiceAddress;
		
		public ViewHolder(View itemView)
		{
			super(itemView);
			textAddressLineOne = (TextView) itemView.findViewById(R.id.textAddressLineOne);
			textAddressLineTwo = (TextView) itemView.findViewById(R.id.textAddressLineTwo);
			textAddressLineThree = (TextView) itemView.findViewById(R.id.textAddressLineThree);
			imageDefaultServiceAddress =
					(ImageView) itemView.findViewById(R.id.imageDefaultServiceAddress);
		}
	}
}
