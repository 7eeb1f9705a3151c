/*
 * Shows a graffiti request as a single detail row. textOne lists where the graffiti is, textThree
 * the removal methods and textFive the first-floor and mural cases; textTwo and textFour are
 * hidden. The location and removal-method texts are joined from every matching item in the model's
 * graffiti list, while the special-cases text comes from the first item, which getItem returns for
 * any position. Codes become display values through two DAOs that attach creates, so attach must
 * run before bindViewHolder.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.GraffitiList;
import org.dalrovio.myla311.dao.GraffitiOnDao;
import org.dalrovio.myla311.dao.SuggestedRemMethodDao;
import org.dalrovio.myla311.model2.OtherRequiredItem;
import org.dalrovio.myla311.model2.PromptableItem;
import org.dalrovio.myla311.servicerequest2.GraffitiRequest;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

import java.util.List;

public class GraffitiDetailsAdapter extends BaseDetailsAdapter2<GraffitiRequest> {

    private GraffitiList graffitiItemList;
    protected String strNotAvailable;
    private SuggestedRemMethodDao graffitiRemovalMethodDao;
    private GraffitiOnDao graffitiLocationDao;

    /**
     * Starts with the location label and a space, then appends the display value of each item's
     * graffiti-on code, with ", " before every entry after index 0. For codes resolving to Wall
     * and Fence the result is "<label> Wall, Fence". A code with no match adds nothing, but if it
     * is at index 0 the next value still gets the separator, giving "<label> , Fence".
     */
    private String buildLocationText(final org.dalrovio.myla311.complaints.GraffitiRequest graffitiItem) {
        final List<org.dalrovio.myla311.complaints.GraffitiRequest> list = model.getGraffitiItemList().getItemsWithGraffitiOn();
        String locationText = ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_location) + " ";
        for (int i = 0; i < list.size(); ++i) {
            final org.dalrovio.myla311.complaints.GraffitiRequest graffiti = list.get(i);
            final OtherRequiredItem foundItem = graffitiLocationDao.findByItemId(graffiti.getGraffitiOn());
            if (foundItem != null) {
                if (i == 0)
                    locationText += foundItem.getItemValue();
                else
                    locationText += ", " + foundItem.getItemValue();
            }
            // An item whose code is exactly "Other" also gets its free-text surface, appended
            // right after that item's value as " - " plus the text. equals is called on the code,
            // so each item here needs a non-null graffiti-on code.
            final String otherGraffitiSurface = graffiti.getOtherGraffitiSurface();
            if (graffiti.getGraffitiOn().equals("Other") && otherGraffitiSurface != null) {
                locationText += " - " + otherGraffitiSurface;
            }
        }
        return locationText;
    }

    /**
     * Joins values the same way as buildLocationText, over the items that have a removal method,
     * with ", " between entries from index 1 on.
     */
    private String buildRemovalMethodText(final org.dalrovio.myla311.complaints.GraffitiRequest graffitiItem) {
        final List<org.dalrovio.myla311.complaints.GraffitiRequest> list = model.getGraffitiItemList().getItemsWithRemovalMethod();
        String locationText = ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_Removal_method) + " ";
        for (int i = 0; i < list.size(); ++i) {
            final org.dalrovio.myla311.complaints.GraffitiRequest graffiti = list.get(i);
            PromptableItem foundItem = graffitiRemovalMethodDao.findByItemId(graffiti.getRemovalMethod());
            if (foundItem != null) {
                if (i == 0)
                    locationText += foundItem.getItemValue();
                else
                    locationText += ", " + foundItem.getItemValue();
            }
            // The paint color is also resolved through the removal-method DAO. It is appended as "
            // - " plus its value only when the method code is exactly "Paint" and the color code
            // has a match. Calling equals on the method code requires it to be non-null.
            final PromptableItem foundPaintColor = graffitiRemovalMethodDao.findByItemId(graffiti.getGraffitiPaintColor());
            if (graffiti.getRemovalMethod().equals("Paint") && foundPaintColor != null) {
                locationText += " - " + foundPaintColor.getItemValue();
            }
        }
        return locationText;
    }
    /**
     * Resolves the item's first-floor and mural codes through the removal-method DAO, keeping the
     * raw code when there is no match. It then adds one line for each: the yes text when the value
     * is exactly "Y", the no text otherwise. For example, "Y" and "N" give the label, a
     * first-floor yes line and a mural no line. Both values must be non-null, since equals is
     * called on them.
     */
    private String buildSpecialCasesText(final org.dalrovio.myla311.complaints.GraffitiRequest graffitiItem) {

        String locationText = ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_special_cases) + " ";
        String firstFloor = graffitiItem.getFirstFloorCase();
        String murel = graffitiItem.getMuralCase();
        final PromptableItem foundItem = graffitiRemovalMethodDao.findByItemId(firstFloor);
        if (foundItem != null)
            firstFloor = foundItem.getItemValue();
        final PromptableItem foundItemm = graffitiRemovalMethodDao.findByItemId(murel);
        if (foundItemm != null) {
            murel = foundItemm.getItemValue();
        }
        if (firstFloor.equals("Y"))
            locationText += "\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_first_floor_case_yes);
        else
            locationText += "\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_first_floor_case_no);
        if (murel.equals("Y"))
            locationText += "\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_mural_case_yes);
        else
            locationText += "\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_graffiti_mural_case_no);
        // The text is emptied only when both values are exactly "N", which makes bindViewHolder
        // hide textFive; any other pair, including empty strings, keeps both lines.
        if (firstFloor.equals("N") && murel.equals("N")) {
            locationText = "";
        }
        return locationText;
    }

    /*************************************************************************************************************
     * Constructor.
     *************************************************************************************************************/
    public GraffitiDetailsAdapter(final GraffitiRequest model) {
        super(model);
    }


    @Override
    public int getItemCount() {
        return getCount();
    }


    /**
     * super.attach runs first. The DAOs created here are the ones the build methods use, so
     * binding before attach meets null DAO fields.
     */
    @Override
    public void attach(final Context context) {
        super.attach(context);
        strNotAvailable = context.getString(R.string.common_not_available);
        graffitiRemovalMethodDao = new SuggestedRemMethodDao();
        graffitiLocationDao = new GraffitiOnDao();
    }

    /*************************************************************************************************************
     * BaseDetailsAdapter Overrides.
     *************************************************************************************************************/
    @Override
    public int getCount() {
        // Always one row, because the whole graffiti list is summarised in it.
        return 1;
    }

    @Override
    public void bindViewHolder(final DuplicateServiceRequestAdapter.DetailRowViewHolder holder, final int position) {
        // With an empty graffiti list nothing is bound and the holder's views are left as they
        // were. A non-empty list also makes getItem's fixed index 0 valid.
        if (position < model.getGraffitiItemList().getGraffitiItems().size()) {
            final org.dalrovio.myla311.complaints.GraffitiRequest graffitiItem = getItem(position);
            final String locationText = buildLocationText(graffitiItem);
            holder.textOne.setText(locationText);
            holder.textOne.setVisibility(View.VISIBLE);

            holder.textTwo.setVisibility(View.GONE);
            final String removalMethodText = buildRemovalMethodText(graffitiItem);
            holder.textThree.setText(removalMethodText);
            holder.textThree.setVisibility(View.VISIBLE);

            holder.textFour.setVisibility(View.GONE);
            final String specialCasesText = buildSpecialCasesText(graffitiItem);
            if (StringUtils.isBlank(specialCasesText))
                holder.textFive.setVisibility(View.GONE);
            else {
                holder.textFive.setText(specialCasesText);
                holder.textFive.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ignores position and returns the first graffiti item, so every row gets the same item.
     */
    public org.dalrovio.myla311.complaints.GraffitiRequest getItem(final int position) {
        final org.dalrovio.myla311.complaints.GraffitiRequest graffiti = (org.dalrovio.myla311.complaints.GraffitiRequest) model.getGraffitiItemList().getGraffitiItems().get(0);
        return graffiti;
    }
}
