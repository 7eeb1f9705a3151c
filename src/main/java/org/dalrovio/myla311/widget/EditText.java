/*
 * Text field with a tap-to-clear icon at its right edge, shown only while the field is focused and
 * holds text. The widget registers itself as its own touch and focus listener and adds a text
 * watcher. The public setters for touch and focus listeners only store the caller's listener,
 * which is called after the icon handling. Tapping the icon empties the field and notifies an
 * optional clear listener.
 */
package org.dalrovio.myla311.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class EditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener {
    private Drawable clearDrawable;
    private android.view.View.OnFocusChangeListener focusChangeListener;
    private OnTextClearListener textClearListener;
    private OnTouchListener touchListener;

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    private void initClearIcon() {
        // Slot 2 is the right drawable: one set in the layout is reused, otherwise the platform's
        // clear icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws a drawable only when its bounds are set, so they are fixed
        // once to the intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);

        // The overridden setters below only store a listener, so the widget hooks itself in
        // through super.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new ClearTextWatcher());
    }

    private boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    private boolean hasText(CharSequence text) {
        return !isEmpty(text);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable drawable = visible ? this.clearDrawable : null;
        // The other three drawables are kept, and only the right slot toggles.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(this.hasText(getText()));
        } else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Left edge of the icon zone. Example: width 400, right padding 16 and icon 48 give 336,
        // so touches past x 336 hit the icon.
        final int touchAreaWidth = getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth();
        // The zone counts only while the icon is shown; otherwise the touch goes on as normal.
        if (getCompoundDrawables()[2] != null && event.getX() > touchAreaWidth) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                if (textClearListener != null) textClearListener.onTextCleared();
            }
            // Every event in the zone is consumed, so down and move never reach the text, and
            // clearing happens once, on release.
            return true;
        }

        // Returning false lets the normal text handling run.
        if (touchListener != null) return this.touchListener.onTouch(v, event);
        return false;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setOnTextClearListener(OnTextClearListener textClearListener) {
        this.textClearListener = textClearListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Shows the clear icon while the focused field has text.
     */
    private class ClearTextWatcher implements TextWatcher {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isFocused()) {
                setClearIconVisible(hasText(s));
                // Typing in a focused field clears any error shown on it.
                setError(null);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    }

    public interface OnTextClearListener {
        /**
         * Called only after a tap on the clear icon empties the field.
         */
        void onTextCleared();
    }
}
