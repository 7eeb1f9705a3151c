/*
 * Renders each street tree inspection of a request as multi-line text in textFive of the shared
 * detail row, and hides the other four views. buildDetailsText switches on the stored
 * inspection-type id. Each of five known ids gives an inspection-type line followed by one or two
 * lines built from that type's own fields, resolved through the second or third DAO. Any other id
 * throws IllegalArgumentException. The DAOs are made in the constructor, so binding needs no prior
 * setup for them.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.StreetTreeInspection;
import org.dalrovio.myla311.dao.StreetTreeInspectionDao;
import org.dalrovio.myla311.dao.StreetTreeInspectionDetailDao;
import org.dalrovio.myla311.dao.StreetTreeInspectionSubdetailDao;
import org.dalrovio.myla311.model2.ChoiceItem;
import org.dalrovio.myla311.model2.ParentChoiceItem;
import org.dalrovio.myla311.model2.ParentLinkedItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest3;
import org.dalrovio.myla311.utils.ResourceUtils;

public class StreetTreeInspectionAdapter extends BaseDetailsAdapter2<ServiceRequest3> {
    /**
     * Created once per adapter and reused for every lookup.
     */
    private final StreetTreeInspectionDao streetTreeInspectionFirstPickerDao;
    private final StreetTreeInspectionDetailDao streetTreeInspectionSecondPickerDao;
    private final StreetTreeInspectionSubdetailDao streetTreeInspectionThirdPickerDao;

    public StreetTreeInspectionAdapter(ServiceRequest3 model) {
        super(model);
        streetTreeInspectionFirstPickerDao = new StreetTreeInspectionDao();
        streetTreeInspectionSecondPickerDao = new StreetTreeInspectionDetailDao();
        streetTreeInspectionThirdPickerDao = new StreetTreeInspectionSubdetailDao();
    }

    private String buildDetailsText(StreetTreeInspection detailItem) {
        // The stored id, not the display name, drives both the lookup and the switch. When the
        // first DAO doesn't know the id, the heading shows the id itself.
        String itemId = detailItem.getInspectionType();
        ChoiceItem choiceItem = streetTreeInspectionFirstPickerDao.findByItemId(itemId);
        String inspectionType = choiceItem != null ? choiceItem.getItemValue() : itemId;

        StringBuilder stringBuilder = new StringBuilder();
        // Matching is exact and case-sensitive. An id with other case or spelling hits the default
        // and throws, and a null id makes the String switch throw NullPointerException.
        switch (itemId) {
            case "Tree Well":
                String treeWellType = detailItem.getTreeWellInspectionType();
                // The tree well type is resolved through the second DAO, keeping the raw id when
                // it is not found.
                ParentChoiceItem choiceItem2 = streetTreeInspectionSecondPickerDao.findByItemId(treeWellType);
                String treeWellValue = choiceItem2 != null ? choiceItem2.getItemValue() : treeWellType;
                // The raw id, not the looked-up display value, decides the "Other" format
                if (treeWellType.equalsIgnoreCase("Other")) {
                    // Reached when the raw id equals Other in any case. This format takes the
                    // display value and the user's free text. A null tree well type would throw
                    // before this point.
                    stringBuilder.append(ResourceUtils.getFormattedString(
                            R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type,
                            inspectionType))
                            .append("\n")
                            .append(ResourceUtils.getFormattedString(
                            R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type_tree_well_other,
                                    treeWellValue, detailItem.getOtherTreeWellInspectionType()));
                } else {
                    // Any other tree well type uses the one-value tree well format.
                    stringBuilder.append(ResourceUtils.getFormattedString(
                            R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type,
                            inspectionType))
                            .append("\n")
                            .append(ResourceUtils.getFormattedString(
                            R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type_tree_well,
                                    treeWellValue));
                }
                break;

            case "Tree Stake":
                String treeStakeType = detailItem.getTreeStakeInspectionType();
                // Tree stake ids are also resolved through the second DAO. The second line reuses
                // the one-value tree well format resource.
                ParentChoiceItem choiceItem3 = streetTreeInspectionSecondPickerDao.findByItemId(treeStakeType);
                treeStakeType = choiceItem3 != null ? choiceItem3.getItemValue() : treeStakeType;
                stringBuilder.append(ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type,
                        inspectionType))
                        .append("\n")
                        .append(ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type_tree_well,
                                treeStakeType));
                break;

            case "Tree Diseased or Infested":
                String location = detailItem.getInfestedTreeLocation();
                if (streetTreeInspectionSecondPickerDao != null) {
                    // Location is resolved through the second DAO, keeping the raw value when it
                    // is unknown.
                    ParentChoiceItem choiceItem4 = streetTreeInspectionSecondPickerDao.findByItemId(location);
                    location = choiceItem4 != null ? choiceItem4.getItemValue() : location;
                }
                stringBuilder.append(ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type,
                        inspectionType))
                        .append("\n")
                        .append(ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_location,
                                location));
                break;

            case "Stump Removal":
                // location was declared in the previous case. All cases share one scope, so it is
                // assigned here before use, and moving this case above that declaration would not
                // compile.
                location = detailItem.getStumpRemovalLocation();
                if (streetTreeInspectionSecondPickerDao != null) {
                    ParentChoiceItem choiceItem5 = streetTreeInspectionSecondPickerDao.findByItemId(location);
                    location = choiceItem5 != null ? choiceItem5.getItemValue() : location;
                }
                stringBuilder.append(ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type,
                        inspectionType))
                        .append("\n")
                        .append(ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_location,
                                location));
                break;

            case "Tree Removal":
                // Tree removal is the only case with three lines: the reason is resolved through
                // the second DAO and the location through the third DAO, and each keeps its raw
                // value when not found.
                String reason = detailItem.getTreeRemovalReason();
                ParentChoiceItem choiceItem6 = streetTreeInspectionSecondPickerDao.findByItemId(reason);
                reason = choiceItem6 != null ? choiceItem6.getItemValue() : reason;
                location = detailItem.getTreeRemovalLocation();
                ParentLinkedItem parentLinkedItem = streetTreeInspectionThirdPickerDao.findByItemId(location);
                location = parentLinkedItem != null ? parentLinkedItem.getItemValue() : location;

                // For example, a known reason and an unknown location give the heading, then the
                // resolved reason, then the location as stored, joined by newlines.
                stringBuilder.append(ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type,
                        inspectionType))
                        .append("\n")
                        .append(ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_reason,
                                reason))
                        .append("\n")
                        .append(ResourceUtils.getFormattedString(
                        R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_location,
                                location));
                break;

            default:
                // bindViewHolder does not catch this, so an unknown inspection type fails the
                // bind.
                throw new IllegalArgumentException("Item id not defined");
        }
        return stringBuilder.toString();
    }

    @Override
    public int getCount() {
        // Read from the model on each call.
        return model.getStreetTreeInspectionItemList().getStreetTreeInspectionItems().size() ;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // A position past the list leaves the row untouched.
        if (position < model.getStreetTreeInspectionItemList().getStreetTreeInspectionItems().size()) {
            StreetTreeInspection detailItem = getInspection(position);

            // Only textFive is used, so the other four views are hidden on each bind to clear
            // recycled content.
            holder.textOne.setVisibility(View.GONE);
            holder.textTwo.setVisibility(View.GONE);
            holder.textThree.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);

            // The text is rebuilt on every bind.
            String details = buildDetailsText(detailItem);
            holder.textFive.setText(details);
            holder.textFive.setVisibility(View.VISIBLE);
        }
    }

    public StreetTreeInspection getInspection(int position) {
        // No bounds check; callers pass a position within the list.
        return model.getStreetTreeInspectionItemList().getStreetTreeInspectionItems().get(position);
    }

}
