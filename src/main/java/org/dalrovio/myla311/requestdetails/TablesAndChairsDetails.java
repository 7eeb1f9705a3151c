/*
 * Drives the single-picker step for tables and chairs obstructing. createPicker stores the picked
 * option's id as the location in a one-item list together with the request type.
 * applyStepSelection sets that list on the request and prepareStep clears it. getItemText resolves
 * the first item's location id through a DAO keyed by getPickerKey and formats it into one line;
 * the other overrides return picker strings.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.TablesChairsObstructingItem;
import org.dalrovio.myla311.complaints.TablesChairsObstructingList;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.TablesAndChairsInfo;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class TablesAndChairsDetails extends AbstractItemStep<TablesAndChairsInfo> {

	@Override
	public CharSequence getTitle(Context context) {
		return context.getString(R.string.sr_details_single_picker_spinner_label_tables_and_chairs_obstructing);
	}

	@Override
	protected void applyStepSelection(RequestWrapper<TablesAndChairsInfo> request, ServiceRequestItems item) {
		request.getServiceRequest().setTablesChairsObstructingItemList((TablesChairsObstructingList) item);
	}

	@Override
	protected void prepareStep(RequestWrapper<TablesAndChairsInfo> request) {
		request.getServiceRequest().setTablesChairsObstructingItemList(null);
	}

	@Override
	protected ServiceRequestItems createPicker(RequestWrapper<TablesAndChairsInfo> w, PickerSelection selection) {

		TablesChairsObstructingItem item = new TablesChairsObstructingItem();
		// Stores the option's id, not its display text, and sets no free-text field, unlike the
		// news rack picker.
		item.setLocation(selection.getItem().getItemId());
		item.setType(w.getServiceRequestType().getType().getAsString());

		List<TablesChairsObstructingItem> list = new ArrayList<>(1);
		list.add(item);

		TablesChairsObstructingList l = new TablesChairsObstructingList();
		l.setTablesChairsObstructingItems(list);
		return l;
	}

	@Override
	public void onItemDeselected(TablesAndChairsInfo request) {
		// Drops items whose status is non-null and not "Y"; a null status keeps the item. Removing
		// through the iterator keeps the walk valid.
		Iterator<TablesChairsObstructingItem> iterator = request.getTablesChairsObstructingItemList().getTablesChairsObstructingItems().iterator();
		while (iterator.hasNext()) {
			String status = iterator.next().getActiveStatus();
			if (status != null && !status.equals("Y")) {
				iterator.remove();
			}
		}
	}

	@Override
	protected String getItemText(TablesAndChairsInfo request) {
		SinglePickerDao dao = new SinglePickerDao(getPickerKey());
		List<TablesChairsObstructingItem> items = request.getTablesChairsObstructingItemList().getTablesChairsObstructingItems();
		// An empty list returns an empty string before any lookup runs.
		if (StringUtils.isEmptyList(items)) {
			return "";
		}
		// Only the first item's location is summarised.
		String location = items.get(0).getLocation();
		ItemOptionSerializable item = dao.findByItemId(location);
		// A location id with no match is printed as stored.
		if (item != null) {
			location = item.getItemValue();
		}
		return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tables_and_chairs_obstructing, location);
	}

	@Override
	public CharSequence getSummary(Context context) {
		return context.getString(R.string.sr_details_single_picker_spinner_text_tables_and_chairs_obstructing);
	}

	@Override
	public CharSequence getHint(Context context) {
		return context.getString(R.string.sr_details_single_picker_error_tables_and_chairs_obstructing);
	}

	@Override
	protected String getPickerKey() {
		// getItemText builds its DAO with this key, so changing the key changes which list the
		// summary lookup reads.
		return "LA311_TABLE_CHAIR_OBSTRUCT_LOC";
	}
}
