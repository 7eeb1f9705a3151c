/*
 * Lists the dead animal removal items of a request, one row per item, each showing animal type,
 * color, collection location and quantity. The adapter owns a private ArrayList: setItems,
 * addItem, removeItem and replaceItem change it, and getCount, getItem and bindViewHolder read it,
 * so every row reflects that one list. Type and location are stored as codes. bindViewHolder turns
 * each into a display value through its DAO, keeps the raw code when there is no match, and offers
 * the not-available string as the fallback for empty values. None of the mutators here notify
 * observers, so refreshing the list is left to the caller.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.DeadAnimalRemovalItem;
import org.dalrovio.myla311.dao.DeadAnimalLocationDao;
import org.dalrovio.myla311.dao.DeadAnimalTypeDao;
import org.dalrovio.myla311.model2.LocationRecord;
import org.dalrovio.myla311.model2.TypeItem;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DeadAnimalRemovalAdapter extends ViewHolderBaseAdapter<DeadAnimalRemovalAdapter.ViewHolder> {
    /**
     * Format string with one slot, filled in bindViewHolder with the animal color or the
     * not-available text.
     */
    private final String deadAnimalColorFormat;
    /**
     * Backing list, created once in the constructor and never replaced. Callers' lists are copied
     * into it, so later changes to a list passed to setItems do not reach the adapter.
     */
    private final List<DeadAnimalRemovalItem> deadAnimalRemovalItems;
    private final DeadAnimalTypeDao deadAnimalTypeDao;
    private final DeadAnimalLocationDao deadAnimalLocationDao;
    private final String strNotAvailable;
    private final LayoutInflater layoutInflater;

    /*************************************************************************************************************
     * Constructors.
     *************************************************************************************************************/
    public DeadAnimalRemovalAdapter(final Context context) {
        // Cached so createViewHolder can inflate rows without the Context.
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
        deadAnimalColorFormat = context.getString(R.string.sr_details_dead_animal_removal_list_item_str_format_dead_animal_color);
        deadAnimalRemovalItems = new ArrayList<>();
        deadAnimalTypeDao = new DeadAnimalTypeDao();
        deadAnimalLocationDao = new DeadAnimalLocationDao();
    }

    /*************************************************************************************************************
     * Public Methods.
     *************************************************************************************************************/
    public void setItems(final List<DeadAnimalRemovalItem> deadAnimalItems) {
        // Clearing and then copying keeps the adapter's own list instance. A null argument makes
        // addAll throw after the clear, which leaves the list empty.
        deadAnimalRemovalItems.clear();
        deadAnimalRemovalItems.addAll(deadAnimalItems);
    }

    public void addItem(final DeadAnimalRemovalItem deadAnimalItem) {
        deadAnimalRemovalItems.add(deadAnimalItem);
    }

    @Override
    public DeadAnimalRemovalItem getItem(final int position) {
        return deadAnimalRemovalItems.get(position);
    }


    @Override
    public int getCount() {
        return deadAnimalRemovalItems == null ? 0 : deadAnimalRemovalItems.size();
    }

    /**
     * Removes by index and shifts later items down one; an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(final int pos) {
        deadAnimalRemovalItems.remove(pos);
    }

    /**
     * Removing and then inserting at the same index keeps the item's position: [A, B, C] with
     * replaceItem(1, X) becomes [A, C] and then [A, X, C]. An out-of-range index throws on the
     * remove, before anything is inserted.
     */
    public void replaceItem(final int pos, final DeadAnimalRemovalItem deadAnimalRemovalItem) {
        deadAnimalRemovalItems.remove(pos);
        deadAnimalRemovalItems.add(pos, deadAnimalRemovalItem);
    }

    /*************************************************************************************************************
     * BaseAdapter Overrides.
     *************************************************************************************************************/
    @Override
    public boolean isEmpty() {
        return deadAnimalRemovalItems.size() == 0;
    }

    @Override
    public long getItemId(final int position) {
        // The id is the row position, so ids shift when an earlier item is removed.
        return position;
    }

    @Override
    public void bindViewHolder(final ViewHolder viewHolder, final int position) {
        final DeadAnimalRemovalItem deadAnimalRemovalItem = deadAnimalRemovalItems.get(position);

        // Starts from the stored type code and replaces it only when the DAO finds a TypeItem, so
        // an unknown code such as "X" is shown as "X".
        String type = deadAnimalRemovalItem.getDeadAnimalType();
        if (deadAnimalTypeDao != null) {
            final TypeItem typeItem = deadAnimalTypeDao.findByTypeId(type);
            if (typeItem != null) {
                type = typeItem.getTypeValue();
            }
        }

        viewHolder.textAnimalType.setText(ViewUtils.firstNonEmpty(type, strNotAvailable));

        // The location goes through the same resolve-or-keep step, using the location DAO.
        String location = deadAnimalRemovalItem.getCollectionLocation();
        if (deadAnimalLocationDao != null) {
            final LocationRecord locationRecord = deadAnimalLocationDao.findByLocationId(location);
            if (locationRecord != null) {
                location = locationRecord.getLocationValue();
            }
        }

        viewHolder.textLocation.setText(ViewUtils.firstNonEmpty(location, strNotAvailable));
        ViewUtils.setSpokenText(viewHolder.textLocation, true);

        // Only the color goes through a format string; type, location and quantity are set as
        // plain values.
        viewHolder.textColor.setText(String.format(deadAnimalColorFormat,
                ViewUtils.firstNonEmpty(deadAnimalRemovalItem.getDeadAnimalColor(), strNotAvailable)));
        viewHolder.textQuantity.setText(ViewUtils.firstNonEmpty(deadAnimalRemovalItem.getDeadAnimalItemCount(), strNotAvailable));
    }

    @Override
    public ViewHolder createViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated against parent so the row gets its layout parameters, but not attached, because
        // the list attaches the row itself.
        final View view = layoutInflater.inflate(R.layout.list_item_dead_animal_removal_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    /*************************************************************************************************************
     * Inner Classes.
     *************************************************************************************************************/
    public class ViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private final TextView textAnimalType;
        private final TextView textColor;
        private final TextView textLocation;
        private final TextView textQuantity;

        /**
         * Looks up the four text views once per row view, so bindViewHolder only sets text.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            textAnimalType = (TextView) itemView.findViewById(R.id.textAnimalType);
            textColor = (TextView) itemView.findViewById(R.id.textColor);
            textLocation = (TextView) itemView.findViewById(R.id.textLocation);
            textQuantity = (TextView) itemView.findViewById(R.id.textQuantity);
        }
    }
}
