/*
 * Drives the single-picker step for news rack violations. createPicker builds a one-item container
 * from the picked option's id, the request type and any free text. applyStepSelection stores that
 * container and prepareStep clears it. getItemText looks up the stored id with the same picker key
 * and prints its display value, or the free text when that value is "other" in any case.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.NewsRackViolation;
import org.dalrovio.myla311.complaints.NewsRackViolationContainer;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.NewsRackViolationRequest;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class NewsRackViolationDetails extends AbstractItemStep<NewsRackViolationRequest> {

	@Override
	public CharSequence getTitle(Context context) {
		return context.getString(R.string.sr_details_single_picker_spinner_label_news_rack_violation);
	}

	@Override
	public int getLayoutResId(Context context) {
		// Reads an integer resource rather than a layout resource and returns the value unchanged.
		return context.getResources().getInteger(R.integer.sr_details_single_picker_other_length_news_rack_violation);
	}

	@Override
	protected void applyStepSelection(RequestWrapper<NewsRackViolationRequest> request, ServiceRequestItems item) {
		request.getServiceRequest().setNewsRackViolationItemList((NewsRackViolationContainer) item);
	}

	@Override
	protected void prepareStep(RequestWrapper<NewsRackViolationRequest> request) {
		request.getServiceRequest().setNewsRackViolationItemList(null);
	}

	@Override
	protected ServiceRequestItems createPicker(RequestWrapper<NewsRackViolationRequest> w, PickerSelection selection) {

		NewsRackViolation item = new NewsRackViolation();
		// Stores the option's id, not its display text; getItemText maps the id back through the
		// DAO.
		item.setViolationType(selection.getItem().getItemId());
		item.setType(w.getServiceRequestType().getType().getAsString());
		// The free text is stored whichever option was picked, but it appears in the summary only
		// when the type resolves to "other".
		item.setOtherType(selection.getOtherItemText());

		List<NewsRackViolation> list = new ArrayList<>(1);
		list.add(item);

		NewsRackViolationContainer c = new NewsRackViolationContainer();
		c.setNewsRackViolationItems(list);

		return c;
	}

	@Override
	public void onItemDeselected(NewsRackViolationRequest request) {
		// Drops items whose status is non-null and not "Y"; a null status keeps the item. Removing
		// through the iterator keeps the walk valid.
		Iterator<NewsRackViolation> iterator = request.getNewsRackViolationItemList().getNewsRackViolationItems().iterator();
		while (iterator.hasNext()) {
			String status = iterator.next().getActiveStatus();
			if (status != null && !status.equals("Y")) {
				iterator.remove();
			}
		}
	}

	@Override
	protected String getItemText(NewsRackViolationRequest request) {
		String summary = "";
		// The DAO is keyed by getPickerKey, so the lookup reads the list named by that key.
		SinglePickerDao dao = new SinglePickerDao(getPickerKey());
		List<NewsRackViolation> items = request.getNewsRackViolationItemList().getNewsRackViolationItems();
		if (StringUtils.isEmptyList(items)) {
			return summary;
		}
		// Only the first violation is summarised.
		NewsRackViolation item = items.get(0);
		String violationType = item.getViolationType();
		ItemOptionSerializable item1 = dao.findByItemId(violationType);
		if (item1 != null) {
			violationType = item1.getItemValue();
		}
		String otherType = item.getOtherType();
		// Compares the resolved value, or the raw id when the DAO finds no match, ignoring case.
		// For example, "Other" prints otherType in place of the type name.
		if (violationType.equalsIgnoreCase("other")) {
			summary += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_news_rack_violation, otherType);
		} else {
			summary += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_news_rack_violation, violationType);
		}
		return summary;
	}

	@Override
	public CharSequence getSummary(Context context) {
		return context.getString(R.string.sr_details_single_picker_spinner_text_news_rack_violation);
	}

	@Override
	public CharSequence getHint(Context context) {
		return context.getString(R.string.sr_details_single_picker_error_news_rack_violation);
	}

	@Override
	protected String getPickerKey() {
		return "LA311_NEW_RACK_VIOLATION_TYPE";
	}
}
