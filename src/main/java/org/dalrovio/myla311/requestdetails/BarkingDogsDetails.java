/*
 * Builds the read-only summary for a barking-dog nuisance step. getItemText takes the first dog
 * entry from the request's container, adds a heading resource, appends a multi-line address from
 * buildAddress, then adds a yes or no line for the first-complaint flag. Stored direction, suffix
 * and state codes become display values through DAO lookups, and the raw code is kept when a
 * lookup finds nothing. prepareStep clears the container and applyStepSelection stores the new
 * one, so the request holds one container at a time.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.NuisanceBarkingDog;
import org.dalrovio.myla311.complaints.NuisanceBarkingDogsContainer;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.dao.StreetDirectionDao;
import org.dalrovio.myla311.dao.StreetSuffixDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.PlainItem;
import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class BarkingDogsDetails extends ServiceStepBase<NuisanceBarkingDogsRequest> {

	/**
	 * Joins the address parts into up to three lines: number, direction, street and suffix; then
	 * apartment; then city, state and ZIP. Blank parts are skipped, so number "123", street
	 * "Main", city "X" and ZIP "90012" with nothing else give "\n123 Main\nX 90012". If the number
	 * is blank, the first line starts with a space instead of a newline.
	 */
	private String buildAddress(NuisanceBarkingDog dog) {
		String addrText = "";

		String line = dog.getAddressNumber();
		if (!StringUtils.isBlank(line)) {
			addrText += "\n" + line;
		}
		line = dog.getDirection();
        StreetDirectionDao directionDao = new StreetDirectionDao();
        NamedItem directionItem = directionDao.findByItemId(line);
        // A direction code with a match is replaced by its display value; a code with no match is
        // kept as stored.
        if (directionItem != null) line = directionItem.getItemValue();
		if (!StringUtils.isBlank(line)) {
			addrText += " " + line;
		}
		line = dog.getStreetName();
		if (!StringUtils.isBlank(line)) {
			addrText += " " + line;
		}
		line = dog.getSuffix();
		StreetSuffixDao suffixDao = new StreetSuffixDao();
        PlainItem suffixItem = suffixDao.findBySuffix(line);
        // The suffix gets the same treatment: the display value on a match, otherwise the stored
        // suffix.
        if (suffixItem != null) line =suffixItem.getItemValue();
		if (!StringUtils.isBlank(line)) {
			addrText += " " + line;
		}
		line = dog.getApartmentNumber();
		if (!StringUtils.isBlank(line)) {
			addrText += "\n" + line;
		}

		// Add City
		line = dog.getCity();
		if (!StringUtils.isBlank(line)) {
			addrText += "\n" + line;
		}
		StateDao stateDao = new StateDao();
		String state = dog.getState();
		// The state name is looked up by id; when the name is blank, the raw state value is shown
		// instead.
		line = stateDao.findStateNameById(state);
		if (StringUtils.isBlank(line)) {
			line = state;
		}
		if (!StringUtils.isBlank(line)) {
			addrText += " " + line;
		}
		line = dog.getZipCode();
		if (!StringUtils.isBlank(line)) {
			addrText += " " + line;
		}
		return addrText;
	}

	@Override
	public lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<NuisanceBarkingDogsRequest> request) {
		return MenuRoutes.SERVICE_REQUEST_NUISANCE_BARKING_DOG;
	}

	@Override
	protected void applyStepSelection(RequestWrapper<NuisanceBarkingDogsRequest> request, ServiceRequestItems item) {
		request.getServiceRequest().setNuisanceBarkingDogsItemList((NuisanceBarkingDogsContainer) item);
	}

	@Override
	protected void prepareStep(RequestWrapper<NuisanceBarkingDogsRequest> request) {
		request.getServiceRequest().setNuisanceBarkingDogsItemList(null);
	}

	@Override
	protected String getItemText(NuisanceBarkingDogsRequest request) {
		String detail = "";
		List<NuisanceBarkingDog> items = request.getNuisanceBarkingDogsItemList().getNuisanceBarkingDogsItems();
		// Only the first dog entry is summarised; any further entries in the list are ignored
		// here.
		NuisanceBarkingDog dog = items.get(0);

		detail += ResourceUtils.getString(R.string.sr_details_str_format_nuisance_barking_dogs_address);
		String addrText = buildAddress(dog);
		detail += addrText;
		// Only the exact value "Y" counts as a first complaint; any other value, including "y",
		// prints the no string.
		if (dog.getIsFirstComplaint().equals("Y")) {
			detail += "\n\n" + ResourceUtils.getFormattedString(R.string.sr_details_str_format_nuisance_barking_dogs_first_complaint,
					ResourceUtils.getString(R.string.common_yes));
		} else {
			detail += "\n\n" + ResourceUtils.getFormattedString(R.string.sr_details_str_format_nuisance_barking_dogs_first_complaint,
					ResourceUtils.getString(R.string.common_no));
		}

		return detail;
	}

	@Override
	public void onItemDeselected(NuisanceBarkingDogsRequest request) {

	}
}
