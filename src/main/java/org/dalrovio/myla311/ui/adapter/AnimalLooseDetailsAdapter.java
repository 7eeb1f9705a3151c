/*
 * Renders each loose-animal entry of an AnimalLooseInfo model as one block of text in a list row.
 * The constructor takes the entry list from the model once, and getCount, getItem and
 * bindViewHolder all index into it by position. initialize must run before createViewHolder,
 * because it supplies the inflater that createViewHolder uses. On each bind, buildDetailsText
 * turns stored ids into display labels through the DAOs and picks which fields to show from the
 * raw animal type.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.AnimalLooseTypeDao;
import org.dalrovio.myla311.dao.AnimalSizeDao;
import org.dalrovio.myla311.model2.SimpleItem;
import org.dalrovio.myla311.model2.ValueItem;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.complaints.AnimalLooseDetail;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

import java.util.List;

public class AnimalLooseDetailsAdapter extends BaseListAdapter2<AnimalLooseInfo, AnimalLooseDetailsAdapter.AnimalLooseViewHolder> {
  /**
   * Entry list read from the model in the constructor; row positions are indexes into it.
   */
  private final List<AnimalLooseDetail> animalLooseItems;
  private LayoutInflater layoutInflater;
  private String strNotAvailable;

  public AnimalLooseDetailsAdapter(AnimalLooseInfo info) {
    super(info);
    this.animalLooseItems = getModel().getAnimalLooseItemList().getAnimalLooseItems();
  }

  /**
   * Builds a type line and then a description section whose content depends on the raw type id.
   * For example, a "Dog" entry with a blank marking and a set id gives the type line, a blank
   * line, the description header, and tab-indented color, size and id lines.
   */
  private String buildDetailsText(AnimalLooseDetail animalLooseDetail) {
    // New DAO instances are created on every call, so once per bound row.
    AnimalLooseTypeDao daoAnimalLooseType = new AnimalLooseTypeDao();
    AnimalSizeDao animalSizeDao = new AnimalSizeDao();
    StringBuilder builder = new StringBuilder();
    String animalType = animalLooseDetail.getAnimalType();
    SimpleItem animalTypeItem = daoAnimalLooseType.findByItemId(animalType);
    // When the DAO has no item for the id, the raw id itself is shown as the label.
    String label = animalTypeItem != null ? animalTypeItem.getItemValue() : animalType;

    builder.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_type, label));
    // The switch compares the raw stored id, not the looked-up label, so a localized label does
    // not change which branch runs.
    switch (animalType) {
      case "Dog": {
        builder.append("\n\n").append(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_description));
        builder.append("\n\t").append(ResourceUtils.getFormattedString(
            R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_color, animalLooseDetail.getAnimalColor()));

        String size = animalLooseDetail.getAnimalSize();
        ValueItem sizeItem = animalSizeDao.findByItemId(size);
        // Size uses the same fallback as the type: the DAO label if found, otherwise the stored
        // size id.
        builder.append("\n\t").append(ResourceUtils.getFormattedString(
            R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_size, sizeItem != null ? sizeItem.getItemValue() : size));

        String marking = animalLooseDetail.getAnimalMarking();
        // A blank marking is left out entirely rather than printed as an empty line.
        if (!StringUtils.isBlank(marking)) {
          builder.append("\n\t").append(ResourceUtils.getFormattedString(
              R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_marking, marking));
        }

        String animalId = animalLooseDetail.getAnimalId();
        // A blank animal id is likewise omitted.
        if (!StringUtils.isBlank(animalId)) {
          builder.append("\n\t").append(ResourceUtils.getFormattedString(
              R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_id, animalId));
        }
        break;
      }
      // Both types share one layout: the description header followed by the entry's free-text
      // description on the next line.
      case "Other":
      case "Multiple Dogs": {
        builder.append("\n\n").append(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_description));
        builder.append("\n").append(animalLooseDetail.getDescription());
        break;
      }
      default: {
        // Any other type id throws, so binding a row of an unlisted type fails with this
        // exception.
        throw new IllegalArgumentException("Item id not defined");
      }
    }

    return builder.toString();
  }

  /**
   * Must be called before createViewHolder, which inflates rows with layoutInflater.
   */
  @Override public void initialize(Context context) {
    layoutInflater = LayoutInflater.from(context);
    strNotAvailable = context.getString(R.string.common_not_available);
  }

  @Override public AnimalLooseDetail getItem(int position) {
    return animalLooseItems.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public void bindViewHolder(AnimalLooseViewHolder viewHolder, int position) {
    final AnimalLooseDetail item = getItem(position);

    String detailsText = buildDetailsText(item);

    viewHolder.textDetails.setText(detailsText);
    // The text view is made visible on every bind, whatever visibility the row view held before.
    viewHolder.textDetails.setVisibility(View.VISIBLE);
  }

  @Override public int getCount() {
    return animalLooseItems.size();
  }

  @Override public AnimalLooseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_animal_service_item, parent, false);
    AnimalLooseViewHolder holder = new AnimalLooseViewHolder(view);
    holder.textDetails = (TextView) view.findViewById(R.id.textDetails);

    return holder;
  }

  class AnimalLooseViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
    private TextView textDetails;

    public AnimalLooseViewHolder(View itemView) {
      super(itemView);
    }
  }
}
