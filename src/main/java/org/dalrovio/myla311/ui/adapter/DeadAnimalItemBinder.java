/*
 * Renders each dead animal entry of a DeadAnimalRemovalRequest into the shared duplicate details
 * row. The first text view shows the animal type and the second its color, and the other three are
 * hidden. attach has to run before binding, because it loads the format strings, the not-available
 * fallback and the type lookup that bindViewHolder uses.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.DeadAnimalRemovalItem;
import org.dalrovio.myla311.dao.DeadAnimalTypeDao;
import org.dalrovio.myla311.model2.TypeItem;
import org.dalrovio.myla311.servicerequest2.DeadAnimalRemovalRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class DeadAnimalItemBinder extends BaseDetailsAdapter2<DeadAnimalRemovalRequest> {

    private DeadAnimalTypeDao deadAnimalTypeDao;
    private String formatColor;
    protected String formatAnimalType;
    protected String notAvailableText;

    public DeadAnimalItemBinder(DeadAnimalRemovalRequest model) {
        super(model);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        formatAnimalType = context.getString(R.string.sr_duplicate_list_item_str_format_dead_animal_type);
        formatColor = context.getString(R.string.sr_duplicate_list_item_str_format_dead_animal_color);
        notAvailableText = context.getString(R.string.common_not_available);
        deadAnimalTypeDao = new DeadAnimalTypeDao();
    }

    @Override
    public int getCount() {
        // The count is read from the model's item list on each call, so it follows items added
        // after construction.
        return model.getDeadAnimalRemovalItemList().getDeadAnimalRemovalItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder vh, int position) {
        // Positions past the list are ignored, and the row keeps whatever it showed before.
        if (position < model.getDeadAnimalRemovalItemList().getDeadAnimalRemovalItems().size()) {
            DeadAnimalRemovalItem deadAnimalRemovalItem = getAnimalItem(position);
            String animalTypeId = deadAnimalRemovalItem.getResolvedDeadAnimalType();
            // With no lookup, or with no entry matching the id, the raw resolved type id is shown
            // instead of a display value.
            if (deadAnimalTypeDao != null) {
                TypeItem animalItem = deadAnimalTypeDao.findByTypeId(animalTypeId);
                if (animalItem != null) {
                    animalTypeId = animalItem.getTypeValue();
                }
            }
            // firstNonEmpty supplies the not-available text as the fallback, so an entry with no
            // type still produces a filled-in type line.
            String animalType = ViewUtils.firstNonEmpty(animalTypeId, notAvailableText);
            vh.textOne.setText(String.format(formatAnimalType, animalType));
            vh.textOne.setVisibility(View.VISIBLE);
            String colorSelection = ViewUtils.firstNonEmpty(deadAnimalRemovalItem.getDeadAnimalColor(), notAvailableText);
            vh.textTwo.setText(String.format(formatColor, colorSelection));
            vh.textTwo.setVisibility(View.VISIBLE);
            // Hiding the unused views clears anything a previous bind left visible in a recycled
            // row.
            vh.textThree.setVisibility(View.GONE);
            vh.textFour.setVisibility(View.GONE);
            vh.textFive.setVisibility(View.GONE);

        }
    }

    public DeadAnimalRemovalItem getAnimalItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list; bindViewHolder checks
        // the bound before calling this.
        return (DeadAnimalRemovalItem) model.getDeadAnimalRemovalItemList().getDeadAnimalRemovalItems().get(position);
    }
}
