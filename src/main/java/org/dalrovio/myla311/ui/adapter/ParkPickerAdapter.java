/*
 * Lists parks as checkable rows and marks the row whose server id matches the park passed to
 * setParkInfo. The row views come from a layout inflater created in the constructor, and the items
 * come from BaseListAdapter.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model3.ParkLocation;

public class ParkPickerAdapter extends BaseListAdapter<ParkLocation, ParkPickerAdapter.ParkViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * This holds the currently chosen park, and null means no row is checked.
     */
    private ParkLocation parkInfo;


    public static class ParkViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private CheckedTextView textParkName;

        public ParkViewHolder(View view) {
            super(view);
            textParkName = (CheckedTextView)view.findViewById(R.id.textParkName);
        }
    }


    public ParkPickerAdapter(Context context) {
        super();
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindViewHolder(ParkPickerAdapter.ParkViewHolder viewHolder, int position) {
        ParkLocation parkLoc = (ParkLocation) getItem(position);

        viewHolder.textParkName.setText(parkLoc.getName());

        if (parkInfo != null) {
            Integer parkCode = parkLoc.getServerId();
            // parkCode is the receiver, so a park without a server id is never checked.
            if (parkCode != null && parkCode.equals(parkInfo.getServerId())) {
                viewHolder.textParkName.setCheckMarkDrawable(R.drawable.ic_check_mark_small);
            }
            else {
                // Every branch sets the check mark explicitly, so a reused holder does not keep
                // the mark from the park it showed before.
                viewHolder.textParkName.setCheckMarkDrawable(null);
            }
        }
        else {
            viewHolder.textParkName.setCheckMarkDrawable(null);
        }
    }

    @Override
    public ParkViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_park, parent, false);
        return new ParkViewHolder(view);
    }

    public void setParkInfo(ParkLocation parkLoc) {
        // The park is only stored here and appears on the rows at their next bind.
        this.parkInfo = parkLoc;
    }
}
