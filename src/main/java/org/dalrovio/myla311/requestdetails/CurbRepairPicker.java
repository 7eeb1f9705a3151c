/*
 * A single-choice picker step for curb-repair requests. prepareStep clears the request's curb item
 * list. createPicker wraps the chosen option id in a one-item CurbRepairList, which
 * applyStepSelection stores on the request. getItemText later reads the first item back and maps
 * its id to a label through SinglePickerDao, using the LA311_IDENTIFY_PROB_OF_CURB key.
 * onItemDeselected prunes items whose active status is neither null nor "Y".
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.CurbProblem;
import org.dalrovio.myla311.complaints.CurbRepairList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.CurbRepairRequest;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class CurbRepairPicker extends AbstractItemStep<CurbRepairRequest> {
    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_curb_repair);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<CurbRepairRequest> wrapper, ServiceRequestItems requestItems) {
        // The cast expects the list built by createPicker. Any other ServiceRequestItems subtype
        // throws ClassCastException.
        wrapper.getServiceRequest().setCurbRepairItemList((CurbRepairList) requestItems);
    }

    @Override
    protected void prepareStep(RequestWrapper<CurbRepairRequest> requestWrapper) {
        // Drops any earlier selection, so a new pick replaces the old list rather than adding to
        // it.
        requestWrapper.getServiceRequest().setCurbRepairItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<CurbRepairRequest> wrapper, PickerSelection selection) {
        CurbProblem curbProblem = new CurbProblem();
        // Stores the picked item id. getItemText() resolves its label with the same picker key.
        curbProblem.setProblem(selection.getItem().getItemId());
        // Tags the item with the string form of the request's type, next to the problem id.
        curbProblem.setType(wrapper.getServiceRequestType().getType().getAsString());
        // Holds exactly one item, and getItemText reads only index 0.
        List<CurbProblem> itemsList = new ArrayList<>(1);
        itemsList.add(curbProblem);
        CurbRepairList list = new CurbRepairList();
        list.setCurbRepairItems(itemsList);
        return list;
    }

    @Override
    public void onItemDeselected(CurbRepairRequest serviceRequest) {
        // Items survive only with a null active status or exactly "Y". Any other value is removed
        // in place.
        Iterator<CurbProblem> iterator = serviceRequest.getCurbRepairItemList().getCurbRepairItems().iterator();
        while (iterator.hasNext()) {
            CurbProblem item = iterator.next();
            String type = item.getActiveStatus();
            if (type == null || type.equals("Y")) {
                continue;
            }
            iterator.remove();
        }
    }

    @Override
    protected String getItemText(CurbRepairRequest serviceRequest) {
        SinglePickerDao singlePickerDao = new SinglePickerDao(getPickerKey());

        List<CurbProblem> list = serviceRequest.getCurbRepairItemList().getCurbRepairItems();
        // With no items, the result is an empty string rather than the formatted template.
        if (StringUtils.isEmptyList(list)) {
            return "";
        }

        CurbProblem curbProblem = list.get(0);
        String problemItemId = curbProblem.getProblem();
        ItemOptionSerializable problemValue = singlePickerDao.findByItemId(problemItemId);
        // When the option table has no row for the id, the raw id itself is put into the format
        // string. For example, an unknown id "X" is shown as "X".
        String problemText = problemValue != null ? problemValue.getItemValue() : problemItemId;

        String result = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_curb_problem, problemText);
        return result;
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_curb_repair);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_curb_repair);
    }

    @Override
    protected String getPickerKey() {
        // Passed to SinglePickerDao in getItemText to map the stored id back to a display label.
        return "LA311_IDENTIFY_PROB_OF_CURB";
    }
}
