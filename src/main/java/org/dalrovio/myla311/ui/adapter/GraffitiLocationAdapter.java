/*
 * Shows graffiti location choices as checkable rows, each wrapping an OtherRequiredItem in a
 * SelectableItem. Binding sets the row text from the item value and the check mark from the item's
 * selected flag. A click flips the check mark on the clicked row's view.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.OtherRequiredItem;
import org.dalrovio.myla311.model3.SelectableItem;

public class GraffitiLocationAdapter extends SelectableListAdapter<OtherRequiredItem, GraffitiLocationAdapter.GraffitiViewHolder> {

    private LayoutInflater layoutInflater;

    public GraffitiLocationAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    protected void onItemClicked(AdapterView<?> adapterView, View v, int pos, long iud) {
        // Toggles the check mark of the clicked row
        CheckedTextView ctv = v.findViewById(R.id.textGraffitiLocation);
        // Only the view's state changes here; the selected flag that bindViewHolder reads comes
        // from the SelectableItem.
        boolean checked = !ctv.isChecked();
        ctv.setChecked(checked);
    }

    @Override
    public void bindViewHolder(GraffitiViewHolder viewHolder, int i) {
        SelectableItem<OtherRequiredItem> selectableItem = getItem(i);
        OtherRequiredItem locationItem = selectableItem.getListItem();
        viewHolder.textLocationName.setText(locationItem.getItemValue());
        viewHolder.textLocationName.setChecked(selectableItem.isSelected());
    }

    @Override
    public GraffitiViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater made in the constructor, with attachToRoot false so that the list
        // attaches the row itself.
        final View v = layoutInflater.inflate(R.layout.list_item_graffiti_location, parent, false);
        GraffitiViewHolder viewHolder = new GraffitiViewHolder(v);
        viewHolder.textLocationName = (CheckedTextView) v.findViewById(R.id.textGraffitiLocation);
        return viewHolder;
    }

    public static class GraffitiViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private CheckedTextView textLocationName;

        public GraffitiViewHolder(View itemView) {
            super(itemView);
        }
    }
}
