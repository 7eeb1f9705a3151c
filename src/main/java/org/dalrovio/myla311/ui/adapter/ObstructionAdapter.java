/*
 * Builds one multi-line text for each obstruction of an obstructions request and shows it in the
 * fifth text view of the shared detail row, hiding the first four. describeObstruction resolves
 * the obstruction's type id through the first-picker table, then branches on the raw id. Trash
 * cans add location and collection day; illegal lane closures add hours and, off peak, a closure
 * item; the Other type adds free text; newsstand violations show only the type; any other id adds
 * a location. Location and hours ids are resolved through the second-picker table, and collection
 * day and closure item through the third, with an id that has no entry shown as stored. The three
 * DAOs are built once and reused.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.ObstructionFirstPickerDao;
import org.dalrovio.myla311.dao.ObstructionSecondPickerDao;
import org.dalrovio.myla311.dao.ObstructionThirdPickerDao;
import org.dalrovio.myla311.model2.FirstPickerItem;
import org.dalrovio.myla311.model2.FirstPickerOtherItem;
import org.dalrovio.myla311.model2.OtherRequiredItem2;
import org.dalrovio.myla311.servicerequest2.ObstructionsRequest;
import org.dalrovio.myla311.complaints.ObstructionDetail;
import org.dalrovio.myla311.utils.ResourceUtils;

/**
 An adapter which displays a list of obstructions for an Obstruction Request.
 <p>
 Implementation of method: <code>describeObstruction</code> to use flattened structure of the
 POJO model.
 */
public class ObstructionAdapter extends BaseDetailsAdapter2<ObstructionsRequest>  {

    /**
     * Created in the constructor and shared by every describeObstruction call.
     */
    private ObstructionFirstPickerDao obstructionFirstPickerDao;
    private ObstructionSecondPickerDao obstructionSecondPickerDao;
    private ObstructionThirdPickerDao obstructionThirdPickerDao;

    //---------------------------------------------------------------------------------------------
    public ObstructionAdapter(ObstructionsRequest model) {
        super(model);
        obstructionFirstPickerDao = new ObstructionFirstPickerDao();
        obstructionSecondPickerDao = new ObstructionSecondPickerDao();
        obstructionThirdPickerDao = new ObstructionThirdPickerDao();
    }
    //---------------------------------------------------------------------------------------------
    public ObstructionDetail getObstruction(int position) {
        // Entries must be ObstructionDetail for this cast to succeed. A position out of range
        // throws from List.get.
        ObstructionDetail obstruction = (ObstructionDetail) model.getObstructionsItemList().getObstructionsItemList().get(position);
        return obstruction;
    }
    //---------------------------------------------------------------------------------------------
    private String describeObstruction(ObstructionDetail obstruction) {


        String descriptionText = "";

        String idObstructionsType = obstruction.getObstructionsType();

        // The code checks for the likely values of the type for distinct processing; any other
        // type is described by type and location.

        OtherRequiredItem2 obstructionsType = obstructionFirstPickerDao.findByItemId(idObstructionsType);

        // The display name is the lookup's item value when an entry is found, otherwise the raw
        // id. The switch below still branches on the raw id, not on this text.
        String obstructionType = obstructionsType != null ? obstructionsType.getItemValue() : idObstructionsType;

        // The labels are matched as exact strings, with case, so an id written as trash cans in
        // lower case falls to the default branch.
        switch (idObstructionsType) {

            case "Trash Cans":
                String locationType = obstruction.getObstructionsLocation();
                FirstPickerItem trashCansLocation =
                        obstructionSecondPickerDao.findByItemId(locationType);
                // A location id without an entry in the second-picker table stays as stored.
                locationType = trashCansLocation != null ? trashCansLocation.getItemValue() : locationType;

                String collectionDay = obstruction.getCollectionDay();
                FirstPickerOtherItem trashCollectionDay =
                        obstructionThirdPickerDao.findByItemId(collectionDay);

                // The collection day is resolved through the third-picker table, with the same
                // fallback to the stored id.
                collectionDay = trashCollectionDay != null
                        ? trashCollectionDay.getItemValue()
                        : collectionDay;

                String strFormatObstructionType =
                        String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), obstructionType);

                String strFormatObstructionLocation =
                        String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_location), locationType);

                String strFormatObstructionTrashCollectionDay =
                        String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_trash_collection_day), collectionDay);

                // Three lines joined by newlines: type, location and collection day.
                descriptionText += strFormatObstructionType +
                        "\n" +
                        strFormatObstructionLocation +
                        "\n" +
                        strFormatObstructionTrashCollectionDay;
                break;

            case "Illegal Lane Closure":
                String idLaneClosureHours = obstruction.getIllegalLaneClosureHours();
                FirstPickerItem firstPickerItem = obstructionSecondPickerDao.findByItemId(
                        idLaneClosureHours
                );
                // The hours text shown to the user comes from the lookup, but the off-peak test
                // below compares the raw id.
                String laneClosurePeakHours = firstPickerItem != null
                        ? firstPickerItem.getItemValue()
                        : idLaneClosureHours;

                // Only the off-peak id leads to a closure-item line. Any other hours value
                // produces just the type and hours lines.
                if (idLaneClosureHours.equals("Off Peak Hours")) {

                    // Read closer item value from the database.
                    String closerId = obstruction.getCloserItem();
                    FirstPickerOtherItem firstPickerOtherItem = obstructionThirdPickerDao.findByItemId(
                            closerId
                    );
                    String closerItem = firstPickerOtherItem != null
                            ? firstPickerOtherItem.getItemValue()
                            : closerId;

                    // With the Other closure id, the free text from getOther is added to the
                    // closure-item line through a two-argument format. Any other closure id uses a
                    // one-argument format that shows only the closure item.
                    if (closerId.equals("Other")) {
                        String obstructionTypeLine = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), obstructionType);
                        descriptionText += obstructionTypeLine + "\n";
                        descriptionText += String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_hour), laneClosurePeakHours)
                                + "\n" + String.format(ResourceUtils.getString(
                                R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_closure_item_other),
                                closerItem, obstruction.getOther()
                        );
                    } else {
                        String obstructionTypeLine = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), obstructionType);
                        descriptionText += obstructionTypeLine + "\n";
                        descriptionText += String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_hour), laneClosurePeakHours)
                                + "\n" + String.format(ResourceUtils.getString(
                                R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_closure_item),
                                closerItem
                        );
                    }
                } else {
                    // Two lines: type and hours.
                    String obstructionTypeLine = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), obstructionType);
                    descriptionText += obstructionTypeLine + "\n";
                    descriptionText += String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_hour), laneClosurePeakHours);
                }
                break;

            case "Other":
                String otherText =
                        obstruction.getOther();

                // A single format combines the type name with the free text, and no location line
                // is added.
                descriptionText += String.format(ResourceUtils.getString(
                        R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type_other), obstructionType, otherText
                );
                break;

            case "Newsstand Violation":

                // A newsstand violation is shown with the type line alone.
                descriptionText += String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), obstructionType);

                break;

            default:

                // This reuses the locationType variable declared in the trash-cans case. All cases
                // of a Java switch share one scope, and the variable is assigned here before it is
                // read.
                locationType = obstruction.getObstructionsLocation();
                FirstPickerItem firstPickerItemLocation =
                        obstructionSecondPickerDao.findByItemId(locationType);
                locationType = firstPickerItemLocation != null ? firstPickerItemLocation.getItemValue() : locationType;

                descriptionText += String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), obstructionType);
                // Two lines: type, then the looked-up location or the raw location id.
                descriptionText += "\n" + String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_location), locationType);
                break;
        }
        return descriptionText;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder viewHolder, int position) {


        // A position out of range leaves the row as it was.
        if (position < model.getObstructionsItemList().getObstructionsItemList().size()) {
            ObstructionDetail obstruction = getObstruction(position);

            // The row holder is shared with other detail adapters, so the four lines this adapter
            // does not use are hidden before the description fills the fifth.
            viewHolder.textOne.setVisibility(View.GONE);
            viewHolder.textTwo.setVisibility(View.GONE);
            viewHolder.textThree.setVisibility(View.GONE);
            viewHolder.textFour.setVisibility(View.GONE);
            String descriptionText = describeObstruction(obstruction);
            viewHolder.textFive.setText(descriptionText);
            viewHolder.textFive.setVisibility(View.VISIBLE);
        }
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public int getCount() {
        // Reads the size from the model on each call.
        return model.getObstructionsItemList().getObstructionsItemList().size();
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        // Delegates so that both count methods agree.
        return getCount();
    }
    //---------------------------------------------------------------------------------------------
}
