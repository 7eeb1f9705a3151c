/*
 * Configures an EditText by first running the onBeforeHint hook, which does nothing by default,
 * then setting the hint from the subclass's text. configure is final, so that order always holds.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.widget.EditText;

public abstract class EditTextHintHelper implements EditTextBinder {
    @Override
    public final void configure(EditText editText) {
        onBeforeHint(editText);
        editText.setHint(getHintText(editText.getContext()));
    }

    public void onBeforeHint(EditText editText) {}

    protected abstract CharSequence getHintText(Context context);

}
