/*
 * Drives a two-level picker for street tree violations: a violation category from one list and a
 * tree type from a second list. buildSelection stores the selected parent and child names plus the
 * request type in a one-item list. applyStepSelection sets that list on the request and
 * prepareStep clears it. getItemText resolves both stored values through DAOs keyed by
 * getCategoryKey and getOptionKey and formats them into one line. The remaining overrides return
 * picker label, hint and error strings.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.StreetTreeViolationItem;
import org.dalrovio.myla311.complaints.StreetTreeViolationList;
import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model.photo.CategoryStepBase;
import org.dalrovio.myla311.model.photo.ItemSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.StreetTreeViolationsInfo;
import org.dalrovio.myla311.utils.ResourceUtils;

public class StreetTreeViolationDetails extends CategoryStepBase<StreetTreeViolationsInfo> {

	@Override
	protected void applyStepSelection(RequestWrapper<StreetTreeViolationsInfo> request, ServiceRequestItems item) {
		request.getServiceRequest().setStreetTreeViolationsItemList((StreetTreeViolationList) item);
	}

	@Override
	protected void prepareStep(RequestWrapper<StreetTreeViolationsInfo> request) {
		request.getServiceRequest().setStreetTreeViolationsItemList(null);
	}

	@Override
	protected ServiceRequestItems buildSelection(RequestWrapper<StreetTreeViolationsInfo> request, ItemSelection selection) {

		StreetTreeViolationItem item = new StreetTreeViolationItem();
		// Stores the names from the selection, while getItemText looks the values up by item id,
		// so a stored value with no id match is printed as stored.
		item.setViolationType(selection.getParentItemName());
		item.setStreetTreeType(selection.getChildItemName());
		item.setType(request.getServiceRequestType().getType().getAsString());

		List<StreetTreeViolationItem> items = new ArrayList<>(1);
		items.add(item);

		StreetTreeViolationList list = new StreetTreeViolationList();
		list.setStreetTreeViolationsItems(items);
		return list;
	}

	@Override
	public void onItemDeselected(StreetTreeViolationsInfo request) {
		// Drops items whose status is non-null and not "Y"; a null status keeps the item. Removing
		// through the iterator keeps the walk valid.
		Iterator<StreetTreeViolationItem> iterator = request.getStreetTreeViolationsItemList().getStreetTreeViolationsItems().iterator();
		while (iterator.hasNext()) {
			String status = iterator.next().getActiveStatus();
			if (status != null && !status.equals("Y")) {
				iterator.remove();
			}
		}
	}

	@Override
	protected String getItemText(StreetTreeViolationsInfo request) {
		// The parent DAO uses the category key and the detail DAO uses the option key, matching
		// the two overrides below.
		DoublePickerDao parentDao = new DoublePickerDao(getCategoryKey());
		DoublePickerDetailDao detailDao = new DoublePickerDetailDao(getOptionKey());

		// Only the first item in the list is summarised.
		StreetTreeViolationItem item = request.getStreetTreeViolationsItemList().getStreetTreeViolationsItems().get(0);

		String violationType = item.getViolationType();
		// Each value falls back to its stored form when no match is found. For example, if only
		// the violation matches, the tree type prints as stored.
		SerializableFlaggedItem item1 = parentDao.findByItemId(violationType);
		if (item1 != null) {
			violationType = item1.getItemValue();
		}

		String streetTreeType = item.getStreetTreeType();
		ParentItem item2 = detailDao.findByItemId(streetTreeType);
		if (item2 != null) {
			streetTreeType = item2.getItemValue();
		}

		return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_street_tree_violation, violationType, streetTreeType);
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getString(R.string.sr_details_double_picker_parent_error_street_tree_violations);
	}

	@Override
	protected String getOptionKey() {
		// This key selects the child option list that getItemText passes to DoublePickerDetailDao.
		return "LA311_STREET_TREE_VIOLATIONS_DETAIL";
	}

	@Override
	protected String getCategoryKey() {
		// This key selects the parent category list that getItemText passes to DoublePickerDao.
		return "LA311_STREET_TREE_VIOLATIONS_MASTER";
	}

	@Override
	public CharSequence getItemDescription(Context context, SerializableFlaggedItem item) {
		return context.getString(R.string.sr_details_double_picker_child_spinner_label_street_tree_violations);
	}

	@Override
	public CharSequence getHeaderText(Context context) {
		return context.getString(R.string.sr_details_double_picker_parent_spinner_text_street_tree_violations);
	}

	@Override
	public CharSequence getItemHint(Context context, SerializableFlaggedItem item) {
		return context.getString(R.string.sr_details_double_picker_child_error_street_tree_violations);
	}

	@Override
	public CharSequence getFooterText(Context context) {
		return context.getString(R.string.sr_details_double_picker_parent_spinner_label_street_tree_violations);
	}

	@Override
	public CharSequence getChildItemHint(Context context, SerializableFlaggedItem item) {
		return context.getString(R.string.sr_details_double_picker_child_spinner_text_street_tree_violations);
	}
}
