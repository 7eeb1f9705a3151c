/*
 * Drives the homeless-encampment item step, which converts detail wrappers into a list of
 * encampment items and renders them as type, quantity and location lines. createModel builds the
 * HomelessEncampmentList and applyStepSelection stores it on the request; prepareStep clears the
 * same slot. getItemText and getText choose between the food-waste and the regular item-type
 * picker key. onItemSelected sorts the stored items and onItemDeselected removes those marked
 * inactive. The step hides its title, has an empty label, and reports itself as neither selectable
 * nor enabled.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.model.photo.ServiceRequestDetails;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.TextFieldBase;
import org.dalrovio.myla311.servicerequest2.HomelessEncampmentRequest;
import org.dalrovio.myla311.complaints.HomelessEncampmentItem;
import org.dalrovio.myla311.complaints.HomelessEncampmentList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.ui.helper.FormSection;
import org.dalrovio.myla311.ui.helper.LocationStep;
import org.dalrovio.myla311.ui.helper.PlaceholderStep;
import org.dalrovio.myla311.ui.helper.SelectionContract;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ServiceRequestUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class HomelessEncampmentDetails extends TextFieldBase<HomelessEncampmentRequest> {
    /**
     * Returns "" for an empty item list. Otherwise it appends, for each item, a type/quantity
     * segment and then a location line ending in "\n", in list order.
     */
    @Override
    protected String getItemText(HomelessEncampmentRequest request) {
        String description = "";
        List<HomelessEncampmentItem> items = request.getHomelessEncampmentItemList().getHomelessEncampmentItems();
        if (StringUtils.isEmptyList(items)) {
            return "";
        }
        String textFormat = ResourceUtils.getString(
                R.string.my_sr_details_str_format_homeless_encampment_type_quantity);
        String pickerKey = "";

        BosItemTypeDao dao = null;

        IllegalDumpLocationDao locationDao = new IllegalDumpLocationDao();
        // Flagged requests use the food-waste item-type key. Since both keys are non-blank, the
        // check below always creates the DAO, which the loop relies on.
        if (ServiceRequestUtils.isFlagged(request)) {
            pickerKey = "LA311_HOMELESS_ENCAMPMENT_FOOD_WASTE_ITEM_TYPE";
        } else {
            pickerKey = "LA311_HOMELESS_ENCAMPMENT_ITEM_TYPE";
        }
        if (!StringUtils.isBlank(pickerKey)) {
            dao = new BosItemTypeDao(pickerKey);
        }

        for (HomelessEncampmentItem item : items) {
            String itemType = item.getResolvedHomelessItemType();
            // The resolved item type is looked up under the chosen picker key; an unmatched id is
            // shown as stored.
            RuleChoiceItem ruleChoiceItem = dao.findByItemId(item.getResolvedHomelessItemType());
            if (ruleChoiceItem != null) {
                itemType = ruleChoiceItem.getItemValue();
            }
            String quantity = item.getQuantity();

            // The type/quantity segment is skipped when either value is blank. The location line
            // below is still appended, so an item can contribute only its location.
            if (!StringUtils.isBlank(itemType) && !StringUtils.isBlank(quantity) ) {
                description += String.format(textFormat, itemType, quantity);
            }

            String location = item.getLocation();
            EquatableItem need = locationDao.findByItemId(location);
            if (need != null) {
                location = need.getItemValue();
            }
            // The location id is resolved through the illegal-dump location DAO and falls back to
            // the stored id when unmatched.
            String strLocation =  ResourceUtils.getFormattedString(
                    R.string.my_sr_details_str_format_homeless_encampment_item_location, location);
            description += strLocation + "\n";
        }



        return description;
    }


    @Override
    protected CharSequence getLabel(Context context) {
        return "";
    }

    /**
     * Hides the title view entirely instead of setting any text on it.
     */
    @Override
    public void showStepTitle(RequestWrapper<HomelessEncampmentRequest> request, TextView txtTitle) {
        txtTitle.setVisibility(View.GONE);
    }

    /**
     * Returns the picker key: the food-waste key when the wrapper reports food waste, otherwise
     * the regular item-type key.
     */
    @Override
    protected String getText(RequestWrapper<HomelessEncampmentRequest> request) {
        if (request.isFoodWaste()) {
            return "LA311_HOMELESS_ENCAMPMENT_FOOD_WASTE_ITEM_TYPE";
        }

        return "LA311_HOMELESS_ENCAMPMENT_ITEM_TYPE";
    }

    @Override
    protected void applyStepSelection(RequestWrapper<HomelessEncampmentRequest> request, ServiceRequestItems encampmentItems) {
        // Requires the items to be a HomelessEncampmentList; any other type throws
        // ClassCastException.
        request.getServiceRequest().setHomelessEncampmentItemList((HomelessEncampmentList) encampmentItems);
    }

    /**
     * The step body is a PlaceholderStep, while the detail view is a LocationStep.
     */
    @Override
    public FormSection createStepFragment(Fragment parent, RequestWrapper<HomelessEncampmentRequest> request) {
        return new PlaceholderStep(parent);
    }

    @Override
    public SelectionContract createDetailFragment(Fragment parent, RequestWrapper<HomelessEncampmentRequest> request) {
        return new LocationStep(parent);
    }

    @Override
    protected void prepareStep(RequestWrapper<HomelessEncampmentRequest> request) {
        request.getServiceRequest().setHomelessEncampmentItemList(null);
    }

    /**
     * Maps each detail wrapper, in order, to one encampment item. The request type's string form
     * is stamped on every item as its type.
     */
    @Override
    protected ServiceRequestItems createModel(RequestWrapper<HomelessEncampmentRequest> request, ServiceRequestDetails details) {
        ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> list = details.getItemWrappers();

        ArrayList<HomelessEncampmentItem> listItems = new ArrayList<>(list.size());

        String prefix = request.getServiceRequestType().getType().getAsString();

        for (org.dalrovio.myla311.model3.ServiceRequestDetails item : list) {
            HomelessEncampmentItem btItem = new HomelessEncampmentItem();
            btItem.setType(prefix);
            btItem.setLocation(item.getIllegalLocationName());
            btItem.setOtherHomelessItem(item.getOtherItemType());
            btItem.setHomelessItemType(item.getItemTypeName());
            // The quantity is stored as text; for example, a quantity of 3 becomes "3".
            btItem.setQuantity(String.valueOf(item.getQuantity()));
            listItems.add(btItem);
        }

        HomelessEncampmentList hel = new HomelessEncampmentList();
        hel.setHomelessEncampmentItems(listItems);

        return hel;
    }

    /**
     * Both isSelectable and isEnabled report false for every request.
     */
    @Override
    public boolean isSelectable(HomelessEncampmentRequest request) {
        return false;
    }

    @Override
    public boolean isEnabled(HomelessEncampmentRequest request) {
        return false;
    }

    /**
     * Keeps items whose status is null or "Y" and removes all others. For example, statuses "Y",
     * "N" and null leave the first and third items.
     */
    @Override
    public void onItemDeselected(HomelessEncampmentRequest request) {
        Iterator<HomelessEncampmentItem> itr = request.getHomelessEncampmentItemList().getHomelessEncampmentItems().iterator();

        // drop items that are explicitly marked inactive
        while (itr.hasNext()) {
            HomelessEncampmentItem item = itr.next();
            String strActivy = item.getActiveStatus();
            if(strActivy != null) {
                if (!strActivy.equals("Y")) {
                    itr.remove();
                }
            }
        }
    }

    @Override
    public void onItemSelected(HomelessEncampmentRequest request) {
        // Calls the base behaviour first, then sorts the stored list in place.
        super.onItemSelected(request);
        // alphabetical, with "Other" kept last
        Collections.sort(request.getHomelessEncampmentItemList().getHomelessEncampmentItems(), new Comparator<HomelessEncampmentItem>() {
            @Override
            public int compare(HomelessEncampmentItem lhs, HomelessEncampmentItem rhs) {
                String str1 = lhs.getHomelessItemType();
                String str2 = rhs.getHomelessItemType();
                // The comparison uses the raw getHomelessItemType values with case-sensitive
                // compareTo, so each item type must be non-null.
                if (str1.equals("Other")) return 1;
                if (str2.equals("Other")) return -1;
                return str1.compareTo(str2);
            }
        });
    }
}
