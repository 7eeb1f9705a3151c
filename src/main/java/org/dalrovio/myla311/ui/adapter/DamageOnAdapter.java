/*
 * Lists damage-location choices as checkable rows, each a SelectableItem wrapping a
 * SerialItemValue whose item value is the row text. bindViewHolder sets the check mark from the
 * wrapper's selected flag, while a click only flips the check mark on the clicked view. The next
 * bind of that row sets the mark from the flag again. The inflater comes from the constructor's
 * context, so holders can be created right away.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.SerialItemValue;
import org.dalrovio.myla311.model3.SelectableItem;

public class DamageOnAdapter extends SelectableListAdapter<SerialItemValue, DamageOnAdapter.DamageOnHolder>{

    private LayoutInflater layoutInflater;

    public DamageOnAdapter(Context context){

        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

        CheckedTextView textDamageOn = view.findViewById(R.id.textDamageOn);

        // Toggles only the view; nothing here changes the item's selected flag.
        textDamageOn.setChecked(!textDamageOn.isChecked());

    }

    @Override
    public DamageOnHolder createViewHolder(ViewGroup parent, int viewType) {

        View item = layoutInflater.inflate(R.layout.list_item_container_damage_on, parent, false);

        DamageOnHolder damageOnHolder = new DamageOnHolder(item);

        damageOnHolder.textDamageOn = (CheckedTextView) item.findViewById(R.id.textDamageOn);

        return  damageOnHolder;

    }

    @Override
    public void bindViewHolder(DamageOnHolder holder, int position) {

        SelectableItem<SerialItemValue> selectableItem = getItem(position);

        SerialItemValue damageOn = selectableItem.getListItem();

        holder.textDamageOn.setText(damageOn.getItemValue());

        holder.textDamageOn.setChecked(selectableItem.isSelected());

    }

    public static class DamageOnHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private CheckedTextView textDamageOn;

        public DamageOnHolder(View itemView) {
            super(itemView);
        }
    }

}
