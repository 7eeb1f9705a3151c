/*
 * Two-level picker step for gutter repair requests: the user picks a gutter type, then a problem
 * under it, and the pair becomes the request's single gutter item. The context methods supply the
 * parent and child picker labels, texts and error hints. prepareStep clears the list,
 * buildSelection builds a one-item list from the selection, and applyStepSelection stores it.
 * getItemText reverses this: it translates the type code through the master table named by
 * getCategoryKey and the problem code through the detail table named by getOptionKey.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.servicerequest2.GutterRepairRequest;
import org.dalrovio.myla311.complaints.GutterRepairList;
import org.dalrovio.myla311.complaints.GutterRequest;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.CategoryStepBase;
import org.dalrovio.myla311.model.photo.ItemSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;

public class GutterRepairDetails extends CategoryStepBase<GutterRepairRequest> {

    public GutterRepairDetails() {
    }

    @Override
    public CharSequence getItemDescription(Context context, SerializableFlaggedItem serializableFlaggedItem) {
        // The same child label is returned whichever parent item is passed in.
        return context.getString(R.string.sr_details_double_picker_child_spinner_label_gutter_repair);
    }

    @Override
    public CharSequence getHeaderText(Context context) {
        return context.getString(R.string.sr_details_double_picker_parent_spinner_text_gutter_repair);
    }

    @Override
    public CharSequence getItemHint(Context context, SerializableFlaggedItem serializableFlaggedItem) {
        return context.getString(R.string.sr_details_double_picker_child_error_gutter_repair);
    }

    @Override
    public CharSequence getFooterText(Context context) {
        return context.getString(R.string.sr_details_double_picker_parent_spinner_label_gutter_repair);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<GutterRepairRequest> requestWrapper, ServiceRequestItems pickerSelection) {
        // The cast assumes a GutterRepairList like the one from buildSelection; another subtype
        // throws ClassCastException.
        requestWrapper.getServiceRequest().setGutterRepairItemList((GutterRepairList) pickerSelection);
    }

    @Override
    public CharSequence getChildItemHint(Context context, SerializableFlaggedItem serializableFlaggedItem) {
        return context.getString(R.string.sr_details_double_picker_child_spinner_text_gutter_repair);
    }

    @Override
    protected void prepareStep(RequestWrapper<GutterRepairRequest> requestWrapper) {
        requestWrapper.getServiceRequest().setGutterRepairItemList(null);
    }

    @Override
    protected ServiceRequestItems buildSelection(RequestWrapper<GutterRepairRequest> pickerSelectionWrapper, ItemSelection itemSelection) {
        // The parent and child names from the selection are stored as the type and problem values
        // that getItemText later looks up as codes.
        GutterRequest item = new GutterRequest();
        item.setGutterType(itemSelection.getParentItemName());
        item.setGutterProblem(itemSelection.getChildItemName());
        item.setType(pickerSelectionWrapper.getServiceRequestType().getType().getAsString());

        List<GutterRequest> output = new ArrayList<>(1);
        output.add(item);

        GutterRepairList gutterRepairList = new GutterRepairList();
        gutterRepairList.setGutterRepairItems(output);

        return gutterRepairList;
    }

    @Override
    public void onItemDeselected(GutterRepairRequest gutterRepairRequest) {
        // Requires a non-null gutter list. Items with a status other than "Y", such as "N", are
        // removed in place, and items with a null status stay.
        Iterator<GutterRequest> iter = gutterRepairRequest.getGutterRepairItemList().getGutterRepairItems().iterator();
        String status;
        // Keep only items that are active or have no status
        while (iter.hasNext()) {
            status = iter.next().getActiveStatus();
            if (status != null && !status.equals("Y"))
                iter.remove();
        }
    }

    @Override
    protected String getItemText(GutterRepairRequest gutterRepairRequest) {
        final DoublePickerDao masterDao = new DoublePickerDao(getCategoryKey());
        final DoublePickerDetailDao detailDao = new DoublePickerDetailDao(getOptionKey());

        final GutterRepairList gutterRepairList = gutterRepairRequest.getGutterRepairItemList();
        final List<GutterRequest> list = gutterRepairList.getGutterRepairItems();
        // Only the first item is summarised, so the list must hold at least one entry.
        final GutterRequest item = list.get(0);

        final String typeCodeValue = item.getGutterType();
        final SerializableFlaggedItem gutterType = masterDao.findByItemId(typeCodeValue);
        // An unmatched code is shown as stored. For example, a type code absent from the master
        // table appears verbatim in the formatted text.
        final String typeName = gutterType != null ? gutterType.getItemValue() : typeCodeValue;

        final String gutterProblemCodeValue = item.getGutterProblem();
        final ParentItem gutterProblem = detailDao.findByItemId(gutterProblemCodeValue);
        final String gutterProblemName = gutterProblem != null ? gutterProblem.getItemValue() : gutterProblemCodeValue;

        // The format receives two arguments in this order: gutter type, then problem.
        final String detailsText = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_gutter_repair, typeName, gutterProblemName);
        return detailsText;
    }

    @Override
    public CharSequence getTitle(Context context) {
        // The title reuses the parent picker's error string resource.
        return context.getString(R.string.sr_details_double_picker_parent_error_gutter_repair);
    }

    @Override
    protected String getOptionKey() {
        // Names the table for problem codes that DoublePickerDetailDao reads in getItemText.
        return "LA311_GUTTER_TYPE_DETAIL";
    }

    @Override
    protected String getCategoryKey() {
        // Names the table for gutter type codes that DoublePickerDao reads in getItemText.
        return "LA311_GUTTER_TYPE_MASTER";
    }
}
