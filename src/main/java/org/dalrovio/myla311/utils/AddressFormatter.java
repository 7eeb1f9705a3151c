/*
 * Builds three display strings from an Address. The street line turns direction, suffix and
 * suffix-direction codes into text through DAO lookups. The second line joins city, state and ZIP,
 * and the third pairs a localized unit label with the unit or a fallback.
 */
package org.dalrovio.myla311.utils;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.StreetDirectionDao;
import org.dalrovio.myla311.dao.StreetSuffixDao;
import org.dalrovio.myla311.dao.SuffixDirectionDao;
import org.dalrovio.myla311.model2.Address;
import org.dalrovio.myla311.model2.BasicItem;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.PlainItem;

public final class AddressFormatter {

	public static String formatFullAddress(Address address) {
		String addrLine = address.getStreetNumber();
		if (addrLine == null)
			addrLine = "";
		String fraction = address.getFraction();
		if (fraction == null)
			fraction = "";

		// Each code is looked up only when non-blank; a blank or unknown code leaves its part as
		// an empty string instead of failing.
		NamedItem direction = null;
		String streetDirection = "";
		String streetDirId = address.getStreetDirection();
		if(!StringUtils.isBlank(streetDirId)){
			StreetDirectionDao streetDirectionDao = new StreetDirectionDao();
			direction = streetDirectionDao.findByItemId(streetDirId);
			if (direction != null) {
				streetDirection = direction.getItemValue();
			}
		}

		String streetName = address.getStreetName();
		if (streetName == null)
			streetName = "";

		String streetSuffix = "";
		String suffixId = address.getStreetSuffix();
		if(!StringUtils.isBlank(suffixId)){
			StreetSuffixDao streetSuffixDao = new StreetSuffixDao();
			PlainItem suffix = streetSuffixDao.findBySuffix(suffixId);
			if (suffix != null) {
				streetSuffix = suffix.getItemValue();
			}
		}

		BasicItem dir;
		String suffixDirection = "";
		String suffixDirId = address.getSuffixDirection();
		if(!StringUtils.isBlank(suffixDirId)){
			SuffixDirectionDao suffixDirectionDao = new SuffixDirectionDao();
			dir = suffixDirectionDao.findByItemId(suffixDirId);
			if (dir != null) {
				suffixDirection = dir.getItemValue();
			}
		}
		// Parts are joined by single spaces and only the ends are trimmed, so number 123, no
		// fraction, direction N and name MAIN start the line as "123  N MAIN", keeping a double
		// space.
		StringBuilder fullAddressLine = new StringBuilder();

		fullAddressLine.append(addrLine)
				.append(" ")
				.append(fraction)
				.append(" ")
				.append(streetDirection)
				.append(" ")
				.append(streetName)
				.append(" ");

		// Suffix and suffix direction are added only if one resolved; otherwise trim removes the
		// trailing space after the name.
		if (!streetSuffix.isEmpty() || !suffixDirection.isEmpty()) {
			fullAddressLine.append(streetSuffix)
					.append(" ")
					.append(suffixDirection);
		}
		return fullAddressLine.toString().trim();
	}

	public static String formatAddressLine(Address address) {
		String city = address.getCity();
		String zipCode = address.getZipCode();
		// State is appended unchecked, so null shows as the text null; city Town, state CA, ZIP
		// 12345 gives "Town, CA 12345".
		StringBuilder addressLine = new StringBuilder()
				.append(city != null? city + ", " : "")
				.append(address.getState())
				.append(" ")
				.append(zipCode != null? zipCode : "");
		return addressLine.toString();
	}

	public static String formatUnitLine(Context context, Address address) {
		final String unit = context.getString(R.string.my_account_update_address_edit_text_unit) + " ";
		String not_available = context.getString(R.string.common_not_available);
		StringBuilder unitLine = new StringBuilder();
		// A null or empty unit shows the localized not-available text, so the line always starts
		// with the label and one space.
		if (address.getUnit() == null || address.getUnit().equals("")) {
			unitLine.append(unit).append(not_available);
		} else {
			unitLine.append(unit).append(address.getUnit());
		}
		return unitLine.toString();
	}
}
