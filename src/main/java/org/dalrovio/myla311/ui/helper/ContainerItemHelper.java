/*
 * Edits one container row of a container service request: its serial number, the request-for
 * choice and the list of damaged parts. The owner gives the row its position with setSelectedIndex
 * and its container with setSelectedItem, then builds the view. bindViews then fills the
 * request-for spinner from ContainerRequestForDao2 and shows the container name. Tapping the
 * damage button hides the keyboard and passes the row position to the item listener. setItems
 * stores a damage list and shows its names on that button. matches checks a row before it is
 * accepted and reports the first problem it finds in a message dialog.
 */
package org.dalrovio.myla311.ui.helper;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.dao.ContainerRequestForDao2;
import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model2.ItemIdRecord;
import org.dalrovio.myla311.model2.SerialItemValue;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class ContainerItemHelper extends BaseSection implements Serializable {

    /**
     * Row index supplied by setSelectedIndex. It is the only value passed to onQuantitySelected
     * when the damage button is tapped.
     */
    private int position;
    private EditText editSerialNumber;
    private SpinnerTextView spinnerRequestFor;
    private Button btnDamageOn;
    private List<SerialItemValue> damageOnList;
    /**
     * Container chosen for this row. bindViews reads its name, so it must be set before the view
     * is bound or that call throws a NullPointerException.
     */
    private ContainerItem2 containerSize;

    public ContainerItemHelper(Fragment fragment) {
        super(fragment);
    }

    private void notifyDamageSelected() {
        // The listener comes from the base section and may be absent, in which case the tap does
        // nothing beyond hiding the keyboard.
        TreeQuantityListener listener = getItemListener();
        if (listener != null) {
            listener.onQuantitySelected(position);
        }
    }

    private void showDamageOn(List<SerialItemValue> damageItems) {
        // ViewUtils.joinNames turns the selected parts into a single label for the button.
        String damageItemsText = ViewUtils.joinNames(damageItems);
        btnDamageOn.setText(damageItemsText);
    }

    @Override
    public ContainerItem2 getSelectedItem() {
        return containerSize;
    }

    @Override
    public boolean matches(ListItemHelper helper) {
        // Each error message below names the container of the helper argument.
        String containerName = helper.getSelectedItem()
                                     .getContainerName();

        // serial number
        String serialNumber = editSerialNumber.getText().toString().trim();
        if (StringUtils.isBlank(serialNumber)) {
            String message = getString(R.string.sr_details_container_add_container_error_enter_serial_number,
                    containerName);
            new MessageDialog2(null, message)
                    .show(getActivity());
            return false;
        }
        // A non-blank value that StringUtils.isValidContainerSerialNumber rejects gets the same
        // enter-serial-number message as a blank one.
        if (!StringUtils.isValidContainerSerialNumber(serialNumber)) {
            String message = getString(R.string.sr_details_container_add_container_error_enter_serial_number,
                    containerName);
            new MessageDialog2(null, message)
                    .show(getActivity());
            return false;
        }

        // request for
        int position = spinnerRequestFor.getSelectedItemPosition();
        if (position == -1) {
            String message = getString(R.string.sr_details_container_add_container_error_select_request_for,
                    containerName);

            new MessageDialog2(null, message)
                    .show(getActivity());
            return false;
        }

        // damage on
        boolean empty = StringUtils.isEmptyList(helper.getItems());
        if (empty) {
            String message = getString(R.string.sr_details_container_add_container_error_select_damage_on,
                    containerName);

            new MessageDialog2(null, message)
                    .show(getActivity());
            return false;
        }

        return true;
    }

    @Override
    public String getLabel() {
        // The trimmed serial number serves as the row label, the same text that matches validates.
        return editSerialNumber.getText().toString().trim();
    }

    @Override
    public void setSelectedIndex(int index) {
        this.position = index;
    }

    @Override
    public void setSelectedItem(ContainerItem2 selectedItem) {
        this.containerSize = selectedItem;
    }

    @Override
    public ItemIdRecord getType() {
        // The cast relies on the spinner adapter holding ItemIdRecord entries, which bindViews
        // loads from ContainerRequestForDao2.
        return (ItemIdRecord) spinnerRequestFor.getSelectedItem();
    }

    @Override
    public void setItems(List<SerialItemValue> items) {
        // The reference is stored as given and its names are shown on the button at once.
        this.damageOnList = items;
        showDamageOn(items);
    }

    @Override
    public List<SerialItemValue> getItems() {
        return damageOnList;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.include_container_item_helper, parent, false);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        editSerialNumber = (EditText) view.findViewById(R.id.editSerialNumber);
        // AllCaps runs before LengthFilter, so typed text is upper-cased and then cut to 13
        // characters. Pasting 15 characters into an empty field keeps the first 13.
        InputFilter[] filters = new InputFilter[] {
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(13)
        };
        editSerialNumber.setFilters(filters);

        btnDamageOn = (Button) view.findViewById(R.id.btnDamagedOn);
        btnDamageOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(editSerialNumber);
                notifyDamageSelected();
            }
        });

        TextView textContainerName = view.findViewById(R.id.textContainerName);
        textContainerName.setText(containerSize.getContainerName());

        spinnerRequestFor = (SpinnerTextView) view.findViewById(R.id.spinnerRequestFor);
        spinnerRequestFor.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter parent, int position) {
                KeyboardUtils.hideKeyboard(editSerialNumber);
            }
        });

        // The choices are loaded from ContainerRequestForDao2 each time the view is bound. The
        // adapter shows each record's toString() in the textView of list_item_dialog_default.
        ContainerRequestForDao2 dao = new ContainerRequestForDao2();
        List<ItemIdRecord> collection = dao.findAll();
        ArrayAdapter<ItemIdRecord> adapter = new ArrayAdapter<ItemIdRecord>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);
        adapter.addAll(collection);
        spinnerRequestFor.setAdapter(adapter);
    }
}
