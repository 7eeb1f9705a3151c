/*
 * Text helpers for display and accessibility. Several methods expand abbreviations and insert
 * U+FEFF, a zero-width no-break space, after non-letters. They put the result in a view's content
 * description, which accessibility services read instead of the visible text. The rest join,
 * format and parse small values, mostly mapping null or empty input to a fixed fallback.
 */
package org.dalrovio.myla311.utils;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.dalrovio.myla311.model2.SerialItemValue;

public final class ViewUtils {

	public static void setAbbreviatedDescription(View streetSuffix, String suffix) {
		// Switching on a null String throws NullPointerException; unlisted codes become the
		// description unchanged.
		switch (suffix) {
			case "AVE":
				suffix = "AVENUE";
				break;

			case "BLVD":
				suffix = "BOULEVARD";
				break;

			case "CIR":
				suffix = "CIRCLE";
				break;

			case "CT":
				suffix = "COURT";
				break;

			case "CYN":
				suffix = "CANYON";
				break;

			case "DR":
				suffix = "DRIVE";
				break;

			case "HWY":
				suffix = "HIGHWAY";
				break;

			case "PKWY":
				suffix = "PARKWAY";
				break;

			case "PL":
				suffix = "PLACE";
				break;

			case "ST":
				suffix = "STREET";
				break;

			default:
				break;
		}

		streetSuffix.setContentDescription(suffix);
	}

	public static String getSpokenText(String text) {
		String expanded = expandAbbreviations(text);
		StringBuilder spokenText = new StringBuilder();
		for (int i = 0; i < expanded.length(); i++) {
			char c = expanded.charAt(i);
			spokenText.append(c);
			// Every non-letter after expansion, digits and spaces included, gets U+FEFF after it,
			// so 12 yields four characters.
			if (!Character.isLetter(c) || c == '-') {
				spokenText.append("\uFEFF");
			}
		}
		return spokenText.toString();
	}

	public static void setSpokenDescription(View view, String text) {
		String expanded = expandAbbreviations(text);
		StringBuilder spoken = new StringBuilder();
		for (int i = 0; i < expanded.length(); i++) {
			char c = expanded.charAt(i);
			spoken.append(c);
			if (!Character.isLetter(c)) {
				spoken.append("\uFEFF");
			}
		}
		view.setContentDescription(spoken.toString());
	}

	/**
	 * With separateNonLetters false only abbreviations are expanded; a null text leaves the
	 * description unchanged.
	 */
	public static void setSpokenText(TextView textView, boolean separateNonLetters) {
		if (textView.getText() != null) {
			String textToSpeak = expandAbbreviations(textView.getText().toString());

			StringBuilder spoken = new StringBuilder();
			for (int i = 0; i < textToSpeak.length(); i++) {
				char c = textToSpeak.charAt(i);
				spoken.append(c);
				if (separateNonLetters && !Character.isLetter(c)) {
					spoken.append("\uFEFF");
				}
			}
			textView.setContentDescription(spoken.toString());
		}
	}

	/**
	 * Replacements are case-sensitive, "NA" only as a whole word, and apply in this order. "N/A" must be handled
	 * before "/", or it would become "NslashA".
	 */
	private static String expandAbbreviations(String text) {
		// For example Apt #5-B becomes Apt number5dashB, with the hyphen step running before #
		// becomes number and no spaces added.
		text = text.replaceAll("\\bNA\\b", "Not available");
		text = text.replace("N/A", "Not available");
		text = text.replace("No.", "number");
		text = text.replace("\u2013", "dash");
		text = text.replace("-", "dash");
		text = text.replace("/", "slash");
		text = text.replace("#", "number");
		return text;
	}

	/**
	 * Puts text into a list row whose view is a TextView (the dialog list rows).
	 */
	public static void applyText(View view, String text) {
		((TextView) view).setText(text);
	}

	public static String doubleToString(Double d) {
		// Null stays null instead of becoming the text null.
		return d == null ? null : d.toString();
	}

	public static String digitsOnly(String s) {
		return s.replaceAll("\\D", "");
	}

	/**
	 * The digits of a phone number; a missing number gives "".
	 */
	public static String normalizePhone(String phone) {
		return phone == null ? "" : digitsOnly(phone);
	}

	public static String joinAddress(String streetName, String suffix, String def) {
		// A blank street name gives def even when a suffix is present; MAIN with ST gives "MAIN,
		// ST".
		if (streetName == null || streetName.isEmpty()) {
			return def;
		}

		if (suffix == null || suffix.isEmpty()) {
			return streetName;
		}

		return streetName + ", " + suffix;
	}

	public static String joinNames(List<SerialItemValue> values) {
		StringBuilder result = new StringBuilder();
		// Values are separated by comma and space with none after the last; an empty list gives an
		// empty string.
		for (int i = 0; i < values.size(); i++) {
			result.append(values.get(i).getItemValue());
			if (i != (values.size() - 1)) {
				result.append(", ");
			}
		}
		return result.toString();
	}

	public static String joinWithSpace(String l, String r) {
		return l + " " + r;
	}

	/**
	 * First and last name joined by a space; a missing part counts as "", so no names give " ".
	 */
	public static String fullName(String firstName, String lastName) {
		return joinWithSpace(firstName == null ? "" : firstName, lastName == null ? "" : lastName);
	}

	public static String coordinatePipe(Double lat, Double lon) {
		// Null coordinates appear as the text null; 1.5 and -2.0 give 1.5|-2.0.
		return lat + "|" + lon;
	}

	public static String coordinateComma(Double lat, Double lon) {
		return lat + "," + lon;
	}

	public static String firstNonEmpty(String value, String alt) {
		return value != null && !value.isEmpty() ? value : alt;
	}

	public static String intToString(Integer value) {
		return value == null ? null : value.toString();
	}

	/**
	 * Marks go in at fixed positions: 1234567890 becomes (1234567890, then (123) 4567890, then
	 * (123) 456-7890; shorter input gets only the marks that fit.
	 */
	public static String formatPhoneNumber(String str) {
		StringBuilder builder = new StringBuilder(str);
		if (builder.length() > 0) {
			builder.insert(0, "(");
		}
		if (builder.length() > 4) {
			builder.insert(4, ") ");
		}
		if (builder.length() > 9) {
			builder.insert(9, "-");
		}
		return builder.toString();
	}

	public static String formatServiceRequestNumber(String str) {
		// 1234567890 becomes 123-4567890 and then 123-456-7890; index 7 counts the first inserted
		// hyphen.
		StringBuilder builder = new StringBuilder(str);
		if (builder.length() > 3) {
			builder.insert(3, "-");
		}
		if (builder.length() > 7) {
			builder.insert(7, "-");
		}
		return builder.toString();
	}

	/**
	 * Null, blank or unparsable text all give 0.0, so a real zero cannot be told from bad input;
	 * spaces around the value are trimmed first.
	 */
	public static Double parseDouble(String value) {
		if (value == null) {
			return 0.0;
		}

		value = value.trim();

		if (value.isEmpty()) {
			return 0.0;
		}

		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0.0;
		}
	}

	/**
	 * Same rules as parseDouble: " 42 " gives 42, while 4.2 or an empty string gives 0.
	 */
	public static Integer parseInteger(String value) {
		if (value == null) {
			return 0;
		}

		value = value.trim();

		if (value.isEmpty()) {
			return 0;
		}

		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Lowercases everything after the first character, so hELLO becomes Hello; an empty string is
	 * returned as is and null throws.
	 */
	public static String capitalize(String str) {
		if (str.isEmpty()) {
			return str;
		} else {
			return Character.toUpperCase(str.charAt(0)) + str.substring(1).toLowerCase();
		}
	}
}
