/*
 * Turns each dead-animal item of a DeadAnimalRemovalRequest into one list row, mapping stored
 * codes to display text. The constructor captures the request's item list and creates one DAO for
 * types and one for locations. init must then run with a Context before any row is built, because
 * createViewHolder uses the inflater it sets and bindViewHolder uses the strings it loads. Each
 * row shows type, formatted color, location and count, with the not-available string given to
 * firstNonEmpty as the second choice for every value.
 */
package org.dalrovio.myla311.details.adapter;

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
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;
import org.dalrovio.myla311.utils.ViewUtils;

/**
 * List adapter for showing dead animal items of a service request.
 */
public class DeadAnimalDetailAdapter
        extends BaseRequestAdapter<DeadAnimalRemovalRequest, DeadAnimalDetailAdapter.DeadAnimalViewHolder> {

    /**
     * Read once in the constructor and used by getCount and getItem, so the request's item-list
     * wrapper must be non-null when the adapter is built.
     */
    private final List<DeadAnimalRemovalItem> deadAnimalRemovalItems;
    private final DeadAnimalLocationDao deadAnimalLocationDao;
    private final DeadAnimalTypeDao       deadAnimalTypeDao;

    /**
     * Set only by init and null until then, so createViewHolder needs init to have run first.
     */
    private LayoutInflater layoutInflater;
    private String strNotAvailable;
    private String formatColor;

    public DeadAnimalDetailAdapter(DeadAnimalRemovalRequest serviceRequest) {
        super(serviceRequest);
        deadAnimalRemovalItems = getServiceRequest().getDeadAnimalRemovalItemList().getDeadAnimalRemovalItems();

        deadAnimalLocationDao = new DeadAnimalLocationDao();
        deadAnimalTypeDao = new DeadAnimalTypeDao();
    }

    @Override
    public void init(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
        // Format string that bindViewHolder passes to String.format with the color as its only
        // argument.
        formatColor = context.getString(R.string.sr_details_service_not_complete_list_item_str_format_dead_animal_color);
    }

    @Override
    public void bindViewHolder(DeadAnimalViewHolder viewHolder, int position) {
        DeadAnimalRemovalItem animalRemovalItem = (DeadAnimalRemovalItem)getItem(position);
        String deadAnimalType = animalRemovalItem.getDeadAnimalType();
        // The type code is replaced by the DAO's display value when one is found; an unmatched
        // code is shown as stored.
        if (deadAnimalTypeDao!=null) {
            TypeItem typeItem = deadAnimalTypeDao.findByTypeId(deadAnimalType);
            if (typeItem!=null) deadAnimalType = typeItem.getTypeValue();
        }
        viewHolder.textAnimalType.setText(ViewUtils.firstNonEmpty(deadAnimalType, strNotAvailable));

        String animalColor = ViewUtils.firstNonEmpty(animalRemovalItem.getDeadAnimalColor(), strNotAvailable);
        // Formatting comes after the fallback, so a missing color is still shown inside the
        // format, around the not-available text.
        animalColor = String.format(formatColor, animalColor);
        viewHolder.textAnimalColor.setText(animalColor);

        String locationId = animalRemovalItem.getCollectionLocation();
        LocationRecord location = deadAnimalLocationDao.findByLocationId(locationId);
        // An unmatched location id is shown raw instead of being dropped.
        String locationValue = (location!=null)?(location.getLocationValue()):locationId;
        viewHolder.textLocation.setText(ViewUtils.firstNonEmpty(locationValue, strNotAvailable));
        ViewUtils.setSpokenText(viewHolder.textLocation, true);

        // The count is shown as the stored string, with no parsing or lookup.
        String quantiry = animalRemovalItem.getDeadAnimalItemCount();
        viewHolder.textQuantity.setText(ViewUtils.firstNonEmpty(quantiry, strNotAvailable));
    }

    @Override
    public DeadAnimalViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_dead_animal, parent, false);
        DeadAnimalViewHolder viewHolder = new DeadAnimalViewHolder(view);

        viewHolder.textAnimalType = (TextView)view.findViewById(R.id.textAnimalType);
        viewHolder.textAnimalColor = (TextView)view.findViewById(R.id.textAnimalColor);
        viewHolder.textLocation = (TextView)view.findViewById(R.id.textLocation);
        viewHolder.textQuantity = (TextView)view.findViewById(R.id.textQuantity);
        return viewHolder;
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
        // The row position doubles as the id, so ids follow list order rather than item identity.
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
