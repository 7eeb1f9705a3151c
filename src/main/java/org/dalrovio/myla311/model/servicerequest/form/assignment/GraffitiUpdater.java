/*
 * Assignment listener for graffiti requests that can reroute the GIS-derived assignment based on
 * the first item that has graffiti. On address choice, DistrictListUpdater first sets assign-to,
 * or for bulky items the food-waste flag. Then applyGraffitiCode may replace assign-to with OCB or
 * GAP and pass an internal note naming the layer's code to the presenter. Submitting runs only
 * applyGraffitiCode.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.GraffitiRequest;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;

import org.dalrovio.myla311.complaints.GraffitiList;
import org.dalrovio.myla311.complaints.ServiceRequestNote;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class GraffitiUpdater implements InputListener<GraffitiRequest> {

    /**
     * Presenter that receives the reassignment note; it is supplied by the caller.
     */
    private FormFieldPresenter<GraffitiRequest> helper;

    public GraffitiUpdater(FormFieldPresenter<GraffitiRequest> helper) {
        this.helper = helper;
    }

    /**
     * Builds an internal note with no SR number and an empty creator. Its comment is the
     * reassignment format string filled with the given code. The note is then handed to the
     * presenter.
     */
    private void reportReassigned(RequestWrapper<GraffitiRequest> requestWrapper, String value) {
        ServiceRequestNote note = new ServiceRequestNote();

        note.setSRNoAvailable("N");
        note.setCommentType("Internal");
        note.setComment(
                ResourceUtils.getFormattedString(
                        R.string.sr_details_graffiti_str_format_reassigned_form, value));
        note.setCreatedByUser("");

        helper.applyStyle(requestWrapper, note);
    }

    /**
     * Mural case Y returns OCB for any category. Otherwise, first-floor case Y with a category in
     * the listed codes returns GAP. Anything else returns null, meaning no change. For example,
     * mural N, first floor Y and category HBT gives GAP, while the same item with a category
     * outside the list gives null.
     */
    private String codeForCategory(org.dalrovio.myla311.complaints.GraffitiRequest firstGraffitiRequest, String category) {
        if (firstGraffitiRequest.getMuralCase().equals("Y")) {
            return "OCB";
        } else {
            if (firstGraffitiRequest.getFirstFloorCase().equals("Y")) {
                switch (category) {
                    case "CRCD":
                    case "GAPBH":
                    case "HBT":
                    case "SGB":
                    case "NDFY":
                    case "PGS":
                    case "NEGB":
                    case "GAP":
                    case "GCS":
                    case "KYCC":
                    case "CCAC":
                    case "WVA":
                    case "LACC":
                    case "NEGB_ELA":
                    case "SVGB":
                        return "GAP";
                }
            }
        }

        return null;
    }


    private void applyGraffitiCode(RequestWrapper<GraffitiRequest> requestWrapper) {
        // Each missing piece (collection, layers, graffiti list, graffiti item or code) ends the
        // method with assign-to unchanged and no note.
        AddressCollection collection = requestWrapper.getServiceRequest().getGisLayerList();
        if (collection == null) {
            return;
        }
        List<AddressEntry> entries = collection.getGisLayers();
        if (StringUtils.isEmptyList(entries)) {
            return;
        }
        GraffitiList graffitiList = requestWrapper.getServiceRequest().getGraffitiItemList();
        if (graffitiList == null) {
            return;
        }
        AddressEntry assignee = entries.get(0);
        // Read from the GIS layer, not from the current assign-to; this is the value the note
        // reports.
        String category = assignee.getAssignTo();
        // May return null when no item has graffiti; then the assignee is kept.
        org.dalrovio.myla311.complaints.GraffitiRequest graffitiItem = graffitiList.findFirstItemWithGraffitiOn();
        if (graffitiItem == null) {
            return;
        }
        String assignment = codeForCategory(graffitiItem, category);
        if (assignment == null) {
            return;
        }
        requestWrapper.getServiceRequest().setAssignTo(assignment);
        reportReassigned(requestWrapper, category);
    }

    @Override
    public void onFieldChanged(RequestWrapper<GraffitiRequest> requestWrapper, String fieldName) {

    }

    @Override
    public void onFieldSubmitted(RequestWrapper<GraffitiRequest> requestWrapper, String field) {
        applyGraffitiCode(requestWrapper);
    }

    @Override
    public void onChoiceSelected(RequestWrapper<GraffitiRequest> requestWrapper, AddressCollection addressCollection) {
        // A new DistrictListUpdater runs the district step first, so applyGraffitiCode can
        // override its result.
        DistrictListUpdater<GraffitiRequest> extras = new DistrictListUpdater<>();
        extras.onChoiceSelected(requestWrapper, addressCollection);
        applyGraffitiCode(requestWrapper);

    }
}
