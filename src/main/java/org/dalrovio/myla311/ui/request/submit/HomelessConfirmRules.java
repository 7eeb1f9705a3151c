/*
 * Shows a fixed confirm message before a homeless encampment request is submitted. The GIS layer
 * flag is its only gate: unlike the bulky-items rules, there is no commercial or scheduling check.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.servicerequest2.HomelessEncampmentRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.model.photo.ItemStepValidator;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.TextCallback;

public class HomelessConfirmRules implements ItemStepValidator<HomelessEncampmentRequest> {

    @Override
    public boolean isAvailable(RequestWrapper<HomelessEncampmentRequest> wrapper) {
        // Not available when the first GIS layer entry is flagged "Y"
        ServiceRequest2 serviceRequest2 = wrapper.getServiceRequest();
        AddressCollection address = serviceRequest2.getGisLayerList();
		// Stays true on every path that reaches the final return; the early return below gives the
		// only false result.
		boolean isAvailable = true;
        if (address != null) {
            List<AddressEntry> entries = address.getGisLayers();
            // Missing layers, an empty list, a null first entry or a null flag all leave the step
            // shown, and entries after the first are never read.
            if (entries != null && !entries.isEmpty()) {
                AddressEntry entry = entries.get(0);
                if (entry != null) {
                    String v = entry.getAssignTo();
                    if (v != null && v.equals("Y")) {
                        return false;
                    }
                }
            }
        }
		
        return isAvailable;
    }

    @Override
    public CharSequence getSummaryText(RequestWrapper<HomelessEncampmentRequest> wrapper, Context context) {
        return context.getString(R.string.sr_main_confirm_submit_dialog_title);
    }

    @Override
    public CharSequence getDisplayText(RequestWrapper<HomelessEncampmentRequest> wrapper, Context context, TextCallback callback) {
        // The message takes no format arguments, so no schedule is needed in the wrapper.
        return context.getString(R.string.sr_main_confirm_submit_dialog_message_homeless);
    }

    @Override
    public int getSummaryColorResId(RequestWrapper<HomelessEncampmentRequest> wrapper, Context context) {
        return R.string.common_confirm;
    }
}
