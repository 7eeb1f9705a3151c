/*
 * Shows a checkable list of graffiti removal methods, each wrapped in a SelectableItem, with a
 * paint color field under methods that require other text. Clicks are handled by a row listener
 * set in bindViewHolder. A click toggles the item, shows or hides and clears the field, then keeps
 * "No Preference" and the other choices mutually exclusive before redrawing every row. Text typed
 * into the field is written back to the bound item through a TextWatcher kept on the holder.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.PromptableItem;
import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.utils.ViewUtils;

public class GraffitiRemovalAdapter extends SelectableListAdapter<PromptableItem, GraffitiRemovalAdapter.GraffitiViewHolder> {
    private LayoutInflater layoutInflater;

    public GraffitiRemovalAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // handled by bindViewHolder
    }

    @Override
    public void bindViewHolder(final GraffitiViewHolder holder, int position) {
        final SelectableItem<PromptableItem> selectableItem = getItem(position);
        final PromptableItem promptableItem = selectableItem.getListItem();
        holder.textRemovalMethod.setText(promptableItem.getItemValue());
        ViewUtils.setSpokenText(holder.textRemovalMethod, false);
        holder.textRemovalMethod.setChecked(selectableItem.isSelected());
        // The old watcher is removed before setText below; otherwise setting this item's saved
        // text would fire it and write that text into the item the holder showed before.
        if (holder.paintColorWatcher != null) {
            holder.editPaintColor.removeTextChangedListener(holder.paintColorWatcher);
        }

        // The field shows only for a selected item whose method requires other text, filled with
        // the text saved on that item.
        if (promptableItem.getOtherRequired() && selectableItem.isSelected()) {
            holder.editPaintColor.setText(selectableItem.getOtherItemText());
            holder.editPaintColor.setVisibility(View.VISIBLE);
        } else {
            holder.editPaintColor.setVisibility(View.GONE);
        }
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the checked state from the view, so the toggle starts from what the row
                // currently shows.
                CheckedTextView checkedTextView = v.findViewById(R.id.textRemovalMethod);
                boolean isChecked = !checkedTextView.isChecked();
                checkedTextView.setChecked(isChecked);
                selectableItem.setSelected(checkedTextView.isChecked());

                if (selectableItem.isSelected() && promptableItem.getOtherRequired()) {
                    // show the editText and clear it
                    holder.editPaintColor.getText().clear();
                    holder.editPaintColor.setVisibility(View.VISIBLE);
                } else {
                    // hide the editText
                    holder.editPaintColor.setVisibility(View.GONE);
                }

                // Toggling any method other than "No Preference" unselects the first "No
                // Preference" item found; clicking "No Preference" itself unselects all others.
                // For example, with "No Preference" selected, checking a paint method leaves only
                // that method selected.
                if (!"No Preference".equals(selectableItem.getListItem().getItemId())) {
                    for (SelectableItem<PromptableItem> item : getCurrentItems()) {
                        if ("No Preference".equals(item.getListItem().getItemId())) {
                            item.setSelected(false);
                            break;
                        }
                    }
                    // Redrawing rebinds every row, this one included, so checks and field
                    // visibility follow the updated selection.
                    notifyDataSetChanged();
                } else {
                    for (SelectableItem<PromptableItem> item : getCurrentItems()) {
                        if (item != selectableItem)
                            item.setSelected(false);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        // A new watcher is added on every bind after the previous one is removed, so the field
        // updates only the item it currently shows.
        holder.paintColorWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectableItem.setOtherItemText(s.toString());
            }
        };
        // Added only after the setText above, so filling the field during binding does not fire
        // it.
        holder.editPaintColor.addTextChangedListener(holder.paintColorWatcher);
    }

    public static class GraffitiViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private CheckedTextView textRemovalMethod;
        private EditText editPaintColor;
        private View rowView;
        /**
         * Kept on the holder so the next bind can detach it from the field before attaching a new
         * one.
         */
        private TextWatcher paintColorWatcher;

        public GraffitiViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public GraffitiViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_graffiti_removal_method,
                parent, false);
        GraffitiViewHolder holder = new GraffitiViewHolder(view);
        holder.textRemovalMethod = (CheckedTextView) view.findViewById(R.id.textRemovalMethod);
        holder.editPaintColor = (EditText) view.findViewById(R.id.editPaintColor);
        holder.rowView = view.findViewById(R.id.rowView);
        return holder;
    }
}
