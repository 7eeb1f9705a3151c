/*
 * Lists each dead-animal removal item of a request as a row showing the animal type, color,
 * collection location and quantity. The item list is taken from the request at construction.
 * initialize must run before views are created or bound, because it sets the inflater, the
 * not-available text, the color format and both lookup DAOs. When binding, the stored type and
 * location codes are mapped to display values through their DAOs, the raw codes are kept when no
 * entry matches, and the not-available text is passed as the fallback for empty values.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.DeadAnimalRemovalItem;
import org.dalrovio.myla311.dao.DeadAnimalLocationDao;
import org.dalrovio.myla311.dao.DeadAnimalTypeDao;
import org.dalrovio.myla311.model2.LocationRecord;
import org.dalrovio.myla311.model2.TypeItem;
import org.dalrovio.myla311.servicerequest2.DeadAnimalRemovalRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class DeadAnimalAdapter extends BaseListAdapter2<DeadAnimalRemovalRequest, DeadAnimalAdapter.DeadAnimalViewHolder> {

    /**
     * getCount and getItem index this list, so a bound position must fall in 0..size-1.
     */
    private final List<DeadAnimalRemovalItem> deadAnimalRemovalItems;

    private DeadAnimalTypeDao deadAnimalTypeDao;
    private DeadAnimalLocationDao deadAnimalLocationDao;

    private LayoutInflater layoutInflater;
    private String strNotAvailable;
    /**
     * This format string has one slot, which receives either the color or the not-available text.
     */
    private String formatColor;

    public DeadAnimalAdapter(DeadAnimalRemovalRequest model) {
        super(model);

        deadAnimalRemovalItems = model.getDeadAnimalRemovalItemList().getDeadAnimalRemovalItems();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);

        strNotAvailable = context.getString(R.string.common_not_available);

        formatColor = context.getString(R.string.sr_duplicate_list_item_str_format_dead_animal_color);

        deadAnimalLocationDao = new DeadAnimalLocationDao();
        deadAnimalTypeDao = new DeadAnimalTypeDao();
    }



    @Override
    public void bindViewHolder(DeadAnimalViewHolder holder, int position) {
        // getItem is declared here to return Object, so this cast is needed to reach the item's
        // accessors.
        DeadAnimalRemovalItem animal = (DeadAnimalRemovalItem)getItem(position);

        // These two codes are mapped to display text by the lookups below.
        String strAnimalType = animal.getResolvedDeadAnimalType();
        String strLocation = animal.getResolvedCollectionLocation();

        // The DAOs are null only before initialize, and in that case the raw codes are shown.
        if (deadAnimalTypeDao != null) {
            TypeItem typeInfo = deadAnimalTypeDao.findByTypeId(strAnimalType);
            if (typeInfo != null) {
                strAnimalType = typeInfo.getTypeValue();
            }
        }

        if (deadAnimalLocationDao != null) {
            LocationRecord locationInfo = deadAnimalLocationDao.findByLocationId(strLocation);
            if (locationInfo != null) {
                strLocation = locationInfo.getLocationValue();
            }
        }

        holder.textAnimalType.setText(ViewUtils.firstNonEmpty(strAnimalType, strNotAvailable));

        String colorValue = ViewUtils.firstNonEmpty(animal.getDeadAnimalColor(), strNotAvailable);
        // For example, a color of "Brown" fills the single slot of formatColor, and a missing
        // color fills it with the not-available text.
        holder.textAnimalColor.setText(String.format(formatColor, colorValue));

        holder.textLocation.setText((ViewUtils.firstNonEmpty(strLocation, strNotAvailable)));
        ViewUtils.setSpokenText(holder.textLocation, true);

        holder.textQuantity.setText(ViewUtils.firstNonEmpty(animal.getDeadAnimalItemCount(), strNotAvailable));
    }



    @Override
    public DeadAnimalViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The row layout must contain the four ids looked up below; if one is missing, its field
        // stays null and binding that field throws.
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_dead_animal, parent, false);
        DeadAnimalViewHolder vh = new DeadAnimalViewHolder(view);
        vh.textAnimalType = (TextView)view.findViewById(R.id.textAnimalType);
        vh.textAnimalColor = (TextView)view.findViewById(R.id.textAnimalColor);
        vh.textLocation = (TextView)view.findViewById(R.id.textLocation);
        vh.textQuantity = (TextView)view.findViewById(R.id.textQuantity);
        return vh;
    }

    @Override
    public int getCount() {
        return deadAnimalRemovalItems.size();
    }

    @Override
    public Object getItem(int position) {
        return deadAnimalRemovalItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }


    class DeadAnimalViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textAnimalType;
        private TextView textAnimalColor;
        private TextView textLocation;
        private TextView textQuantity;

        public DeadAnimalViewHolder(View itemView) {
            super(itemView);
        }
    }
}
