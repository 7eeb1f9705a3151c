/*
 * Lists the palm-fronds-down entries of a PalmFrondsDownRequest, one text row per entry. The
 * constructor fetches the model's item list once. initialize has to be called before rows are
 * created or bound, because it sets up the inflater and the location lookup that formatItem
 * depends on. Each row shows the location's display value, and when that value reads "other" the
 * free-text other location is added.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.PalmFrondsDown;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.PalmFrondsDownRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.util.List;

public class PalmFrondsDownDetailsAdapter extends BaseListAdapter2<PalmFrondsDownRequest, PalmFrondsDownDetailsAdapter.PalmFrondsDownViewHolder>{

    private final List<PalmFrondsDown> palmFrondsDownItems;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;
    private SinglePickerDao singlePickerItemDao;

    public PalmFrondsDownDetailsAdapter(PalmFrondsDownRequest model) {
        super(model);
        // The list is fetched once here and reused by getCount and getItem.
        palmFrondsDownItems = getModel().getPalmFrondsDownItemList().getPalmFrondsDownItems();
    }

    private String formatItem(PalmFrondsDown item) {
        String itemDisplay;
        String locationId = item.getLocation();
        String otherLocation = item.getOtherLocation();
        // Resolves the stored location id to its display value; when nothing matches, the raw id
        // is displayed.
        ItemOptionSerializable option = singlePickerItemDao.findByItemId(locationId);
        if (option != null) {
            itemDisplay = option.getItemValue();
        } else {
            itemDisplay = locationId;
        }
        // The case-insensitive test runs on the resolved value. So an id whose display value is
        // "Other" takes the two-argument format with otherLocation, and every other value takes
        // the one-argument location format.
        if (itemDisplay.equalsIgnoreCase("other")) {
            itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_palm_fronds_down_other_location,
                    itemDisplay, otherLocation);
        } else {
            itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_palm_fronds_down_location,
                    itemDisplay);
        }
        return itemDisplay;
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
        // The lookup is keyed by this option-list name. formatItem uses it without a null check,
        // so initialize has to run before any bind.
        singlePickerItemDao = new SinglePickerDao("LA311_PALM_FROND_DOWN_LOC");
    }

    @Override
    public PalmFrondsDown getItem(int position) {
        return palmFrondsDownItems.get(position);
    }

    @Override
    public void bindViewHolder(PalmFrondsDownViewHolder vh, int position) {
        PalmFrondsDown item = getItem(position);
        String itemDisplay;
        itemDisplay = formatItem(item);
        vh.textDetails.setText(itemDisplay);
        // The view is made visible on every bind, so a row hidden elsewhere shows again.
        vh.textDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCount() {
        return palmFrondsDownItems.size();
    }

    @Override
    public PalmFrondsDownViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, parent, false);
        PalmFrondsDownViewHolder vh = new PalmFrondsDownViewHolder(view);
        vh.textDetails = (TextView) view.findViewById(R.id.textDetails);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names the same entry only while the list order stays the
        // same.
        return position;
    }

    class PalmFrondsDownViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textDetails;

        public PalmFrondsDownViewHolder(View itemView) {
            super(itemView);
        }
    }
}
