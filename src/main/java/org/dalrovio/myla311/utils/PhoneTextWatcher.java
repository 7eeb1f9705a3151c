package org.dalrovio.myla311.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.LA.MyLA311.R;

import java.lang.ref.WeakReference;

import org.dalrovio.myla311.widget.EditText;

/**
 * Formats typed digits as "(xxx) xxx-xxxx" in place and keeps the cursor next to the digit being
 * edited.
 */
public class PhoneTextWatcher implements TextWatcher {
        private String mLastBeforeText;
        private int mLastStartLocation;
        private boolean mFormatting;
        /**
         * Default 14 matches the formatted length "(213) 555-1234"; the constructor replaces it
         * with any LengthFilter on the field.
         */
        private int maxLength = 14;
        private WeakReference<EditText> mWeakEditText;
        private boolean clearFlag;

        public PhoneTextWatcher(WeakReference<EditText> weakEditText) {
            super();
            mWeakEditText = weakEditText;

            // The referenced field must still exist at construction, since get() is dereferenced
            // directly.
            for (InputFilter filter : mWeakEditText.get().getFilters()) {
                if (filter instanceof InputFilter.LengthFilter) {
                    maxLength = ((InputFilter.LengthFilter) filter).getMax();
                }
            }
        }

        /*
        	Method formats the phone number entered by user to (xxx) xxx-xxxx format
         */
        private String formatPhoneNumber(Editable s) {
            String formattedStringCopy = "";

            //Remove everything except digits
            int p = 0;
            while (p < s.length()) {
                if (!Character.isDigit(s.charAt(p))) {
                    // Deleting from the editable re-enters the watcher; afterTextChanged guards
                    // that with mFormatting.
                    s.delete(p, p + 1);
                }
                else {
                    p++;
                }
            }

            String str = s.toString();
            int length = str.length();

            // Length should be 10 digits, with optional leading 1.
            if (length == 0 || (length > 10 && !str.startsWith("1")) || length > 11) {
                s.clear();
                s.append(str);
                return str;
            }

            //This is the sequence that we will build up as we
            //format the user input.  It is initialized to the
            //empty string.
            StringBuilder phoneNum = new StringBuilder(formattedStringCopy);

            // Backspacing over "1 " leaves just "1"; clearFlag, set in beforeTextChanged, makes
            // that clear the field instead.
            if (str.equals("1") && clearFlag) {
                s.clear();
                clearFlag = false;
                return "";
            }

            //We start at location zero in the string.
            int locationInString = 0;

            //If there are more than 3 digits, copy the first 3.
            if (length + locationInString > locationInString + 3) {
                phoneNum.append("(" + str.substring(locationInString, locationInString + 3) + ") ");
                locationInString += 3;
            }

            //If more than 3 digits are left, extract the middle
            //sequence of 3 numbers.
            if (length - locationInString > 3) {
                phoneNum.append(str.substring(locationInString,
                        locationInString + 3) + "-");
                locationInString += 3;
            }

            //Copy the remaining digits, or all of them
            //if we didn't enter the above if statements.
            if (length > locationInString) {
                phoneNum.append(str.substring(locationInString));
            }

            //Update our formatted string.
            formattedStringCopy = phoneNum.toString();

            //Save in the edit text for display
            s.clear();
            s.append(formattedStringCopy);

            return phoneNum.toString();
        }

        public void afterTextChanged(Editable s) {
            //Make sure to ignore calls to afterTextChanged
            //caused by the work done below
            if (!mFormatting) {
                mFormatting = true;

                int curPos = mLastStartLocation;
                String beforeValue = mLastBeforeText;
                String currentValue = s.toString();
                String formattedValue = formatPhoneNumber(s);

                // An over-long result is shown with an error: the filter is widened first so
                // setText is not truncated, then reset to 14.
                if (formattedValue.length() > maxLength) {
                    setMaxLength(formattedValue.length());
                    mWeakEditText.get().setText(formattedValue);
                    mWeakEditText.get().setError(mWeakEditText.get().getContext().getString(R.string.edit_text_error_invalid_phone_number_format));
                    mFormatting = false;
                    setMaxLength(14);
                } else {
                    if (currentValue.length() > beforeValue.length()) {
                        // Keeps the cursor the same distance from the end as before the edit, e.g.
                        // formatted length 14, before length 10, start 9 gives 13.
                        int selectionEndPos = formattedValue.length() - (beforeValue.length() - curPos);
                        mWeakEditText.get().setSelection(selectionEndPos < 0 ? 0 : selectionEndPos);
                    } else {
                        //On deletion, step the cursor back over a formatting character.
                        int selectionEndPos = formattedValue.length() - (currentValue.length() - curPos);
                        // If the cursor would sit just after "(", ")", " " or "-", it moves one
                        // step back so the next deletion removes a digit.
                        if (selectionEndPos > 0) {
                            if (!Character.isDigit(formattedValue.charAt(selectionEndPos - 1))) {
                                selectionEndPos--;
                            }
                        }
                        mWeakEditText.get().setSelection(selectionEndPos < 0 ? 0 : selectionEndPos);
                    }

                    mFormatting = false;
                    mWeakEditText.get().setError(null);
                }
            }
        }

    public void setMaxLength(int length) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        // Replaces every filter on the field, not just the length one.
        mWeakEditText.get().setFilters(filterArray);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // after == 0 means a deletion; only deleting from exactly "1 " arms the clear.
        if(after == 0 && s.toString().equals("1 ")){
            clearFlag = true;
        }
        mLastStartLocation = start;
        mLastBeforeText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }
}
