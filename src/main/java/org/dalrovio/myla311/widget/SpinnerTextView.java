/*
 * A TextView that works as a dropdown. A click opens an AlertDialog listing the adapter's items,
 * and picking a row stores its position, shows the item's toString as the text and tells the
 * registered listener. Selection can also be set in code by position, by equal object, or through
 * an ItemMatcher. These paths all end in setSelectedItemPosition, which also rewrites the
 * accessibility content description. The adapter has to be set before a selection can show any
 * text.
 */
package org.dalrovio.myla311.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class SpinnerTextView extends TextView {
    private ListAdapter adapter;
    /**
     * -1 means nothing is selected. setSelectedItemPosition ignores -1, so resetSelection is the
     * only way back to this value.
     */
    private int selectedItemPosition = -1;
    private CharSequence title;
    private CharSequence dialogTitle;
    private SpinnerItemClickListener onItemClickListener;
    /**
     * The first non-empty content description, captured once and then reused as the prefix, so
     * repeated selections don't pile "selected value is" onto each other.
     */
    private String initialStringDescription = null;

    public SpinnerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.spinnerTextViewStyle);
    }

    /**
     * Linear search using object.equals on each adapter item, so with duplicates the first match
     * wins. Returns -1 with no adapter or no match. A null argument throws NullPointerException
     * once the adapter has at least one item.
     */
    private int indexOfItem(Object object) {
        if (adapter == null) {
            return -1;
        }

        int itemCount = adapter.getCount();

        for (int i = 0; i < itemCount; i++) {
            if (object.equals(adapter.getItem(i))) {
                return i;
            }
        }

        return -1;
    }

    private void initAttributes(final Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerTextView, defStyleAttr, R.style.Widget_MyLA311_SpinnerTextView);

        // Index 1 is the title and index 0 the dialog title; these indices must follow the order
        // of the attributes in R.styleable.SpinnerTextView.
        title = a.getString(1);
        dialogTitle = a.getString(0);

        a.recycle();

        // setTitle also sets the text to the title, so the title acts as the placeholder until a
        // selection replaces it.
        setTitle(title);
        if(title!=null) {
            setContentDescription(title + ", dropdown");
        }
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showDropdownDialog(context);
                if(f.d.a.b.util.AccessibilityUtils.isAccessibilityEnabled(context)){
                    f.d.a.b.util.AccessibilityUtils.sendDelayedAccessibilityEvent(view, 2);
                }
            }
        });
    }

    private void showDropdownDialog(Context context) {
        // A new dialog is built on every click, so it lists whatever adapter is set at that
        // moment.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        if (dialogTitle != null) {
            builder.setTitle(dialogTitle);
        }

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Tapping the row that is already selected changes nothing and does not call the
                // listener.
                if (selectedItemPosition == which) {
                    return;
                }

                // The selection is stored before the listener runs, so a listener calling
                // getSelectedItem sees the new item.
                setSelectedItemPosition(which);

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapter, which);
                }
            }
        });
        builder.show();
    }

    public SpinnerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Only the stored position is cleared; the shown text and content description keep the last
     * selection.
     */
    public void resetSelection() {
        this.selectedItemPosition = -1;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public Object getSelectedItem() {
        int selectedItemPosition = getSelectedItemPosition();


        if (adapter == null || adapter.getCount() <= 0 || selectedItemPosition < 0) {
            return null;
        }
        return adapter.getItem(selectedItemPosition);
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /**
     * Returns null and leaves the current selection unchanged when no item matches. The returned
     * item is cast to T without a check.
     */
    public <T, V> T selectMatchingItem(V value, ItemMatcher<T, V> matcher) {
        int index = ListUtils.indexOfAdapterItem(adapter, value, matcher);
        if (index < 0) {
            return null;
        }

        setSelectedItemPosition(index);
        return (T) adapter.getItem(index);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDialogTitle(CharSequence title) {
        this.dialogTitle = title;
    }

    public void setDialogTitle(int resId) {
        this.dialogTitle = getContext().getString(resId);
    }

    public void setOnItemClickListener(SpinnerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * An object that isn't in the adapter is ignored and the previous selection stays.
     */
    public void setSelectedItem(Object object) {
        int position = indexOfItem(object);

        if (position == -1) {
            return;
        }

        setSelectedItemPosition(position);
    }

    /**
     * The position is not checked against the adapter's count. With no adapter, only the position
     * is stored and the text stays as it is.
     */
    public void setSelectedItemPosition(int position) {
        if (-1 == position) {
            return;
        }

        selectedItemPosition = position;
        if (adapter != null) {
            setText(adapter.getItem(position).toString());
            if(f.d.a.b.util.AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                // With a title "Type" the description becomes "Typedropdown ,selected value is "
                // plus the spoken form of the item.
                String description = ViewUtils.getSpokenText(adapter.getItem(position).toString());
                if(title!=null) {
                    setContentDescription(title + "dropdown ,selected value is " + description);
                }
                else {
                    if(getContentDescription()!=null) {
                        // True when nothing has been captured yet or the capture was empty.
                        if(initialStringDescription==null||(initialStringDescription!=null&&initialStringDescription.isEmpty())) {
                            initialStringDescription=getContentDescription().toString();
                        }
                        setContentDescription(initialStringDescription + ", selected value is " + description);
                    }
                    else {
                        setContentDescription(adapter.getItem(position).toString() + " dropdown");
                    }
                }
            }
        }
    }

    public void setTitle(int resId) {
        title = getContext().getString(resId);
        setText(title);
        if(title!=null) {
            setContentDescription(title + ", dropdown");
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if(this.title!=null) {
            setContentDescription(this.title + ", dropdown");
        }
        setText(title);
    }

    /**
     * Called only for picks made in the dialog, not for selections set from code.
     */
    public interface SpinnerItemClickListener {
        void onItemClick(ListAdapter adapter, int position);
    }
}
