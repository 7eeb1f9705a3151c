/*
 * One hook for configuring an EditText.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.EditText;

public interface EditTextBinder {

    void configure(EditText editText);
}
