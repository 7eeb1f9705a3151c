/*
 * Shows a list of AddressInfo entries in a dialog and reports which one the user picks.
 * createDialog keeps the dialog in a field so the click handlers can dismiss it, and it binds the
 * list through an ArrayAdapter whose rows show getAddressName. Tapping a row dismisses the dialog
 * and hands the chosen item to LocationSelectedListener. Tapping Cancel dismisses it and then
 * calls the cancel listener directly. setLocations must be called before createDialog, because the
 * adapter is built from that list.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.model.AddressInfo;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class LocationListDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private List<AddressInfo> locations;

    private LocationSelectedListener onLocationSelectedListener;
    private DialogInterface.OnCancelListener onCancelListener;
    /**
     * Null until createDialog runs; dismissDialog and notifyCancel depend on it being set.
     */
    private AppCompatDialog dialog;

    private void dismissDialog() {
        dialog.dismiss();
    }

    private void notifyCancel() {
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_location_list);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Covers cancels by back-press or an outside tap. The Cancel button path uses dismiss,
        // which does not fire OnCancelListener, so onClick calls notifyCancel to report it the
        // same way.
        dialog.setOnCancelListener(onCancelListener);

        ListView listLocations = dialog.findViewById(R.id.listLocations);
        listLocations.setOnItemClickListener(this);

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        // The adapter wraps the same list that getView indexes, so positions in the ListView map
        // one-to-one onto locations.
        listLocations.setAdapter(new ArrayAdapter<AddressInfo>(context, R.layout.list_item_dialog_default, locations) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or recycles the row and sets toString text. The cast
                // needs the root of list_item_dialog_default to be a TextView, and the next line
                // replaces the text with the address name.
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(locations.get(position).getAddressName());

                return view;
            }
        });
        KeyboardUtils.attachScrollIndicators(listLocations, dialog.findViewById(R.id.viewUpIndicator), dialog.findViewById(R.id.viewDownIndicator));

        return dialog;
    }

    public void setLocations(List<AddressInfo> locations) {
        this.locations = locations;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnLocationSelectedListener(LocationSelectedListener onLocationSelectedListener) {
        this.onLocationSelectedListener = onLocationSelectedListener;
    }

    @Override
    public void onClick(View v) {
        // Only the Cancel button is registered with this listener, but the id check keeps other
        // views from triggering a cancel.
        if (v.getId() == R.id.btnCancel) {
            dismissDialog();
            // The dialog is dismissed before the listener hears of the cancel, so a listener that
            // reopens UI does not stack on top of this dialog.
            notifyCancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog closes on every row tap, even when no listener is set.
        dismissDialog();
        if (onLocationSelectedListener != null) {
            // The adapter's item at this position is the same object as locations.get(position),
            // because the adapter was built over that list.
            AddressInfo addressInfo = (AddressInfo) parent.getAdapter().getItem(position);
            onLocationSelectedListener.onLocationSelected(addressInfo);
        }
    }

    public interface LocationSelectedListener {

        void onLocationSelected(AddressInfo location);
    }
}
