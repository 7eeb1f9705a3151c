/*
 * Shows category names as checkable rows. createViewHolder inflates a row and caches its
 * CheckedTextView, and bindViewHolder fills that view from the SelectableItem at the given
 * position, taking the text from the wrapped CategoryIcon and the check mark from the item's
 * selection flag. A click in onItemClicked flips only the row's visible check mark and leaves the
 * SelectableItem untouched.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.CategoryIcon;
import org.dalrovio.myla311.model3.SelectableItem;

public class CityInfoCategoryAdapter extends SelectableListAdapter<CategoryIcon, CityInfoCategoryAdapter.CategoryViewHolder>{

    private LayoutInflater layoutInflater;

    public CityInfoCategoryAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        CheckedTextView textCategoryName = view.findViewById(R.id.textCategoryName);
        // bindViewHolder resets the mark from item.isSelected(), so a toggle made only here is
        // lost when the row is bound again unless the selection is also updated.
        textCategoryName.setChecked(!textCategoryName.isChecked());
    }

    @Override
    public void bindViewHolder(CategoryViewHolder vh, int position) {
        SelectableItem<CategoryIcon> item = getItem(position);
        CategoryIcon categoryIcon = item.getListItem();
        vh.textCategoryName.setText(categoryIcon.getCategory());
        vh.textCategoryName.setChecked(item.isSelected());
    }

    @Override
    public CategoryViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_city_info_place_category, parent, false);
        CategoryViewHolder vh = new CategoryViewHolder(view);
        // The view is cached on the holder so that bindViewHolder does not search the view tree on
        // every bind.
        vh.textCategoryName = (CheckedTextView) view.findViewById(R.id.textCategoryName);
        return vh;
    }

    static class CategoryViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private CheckedTextView textCategoryName;

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
