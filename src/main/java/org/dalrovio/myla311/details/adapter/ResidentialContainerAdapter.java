/*
 * Turns a container request into list rows, one for each residential container with a blank parent
 * container. The constructor filters and sorts the containers once into containersItems, and every
 * later call reads that list by position. init must run before createViewHolder, because it
 * creates the inflater and loads the format strings that bindViewHolder fills. bindViewHolder maps
 * raw size and request-for codes to display text through the two DAOs. It then picks which detail
 * lines to show from the container's size and request-for value.
 */
package org.dalrovio.myla311.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.dalrovio.myla311.dao.ContainerRequestForDao;
import org.dalrovio.myla311.dao.ContainerSizeDao;
import org.dalrovio.myla311.model2.ContainerItem;
import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.complaints.ResidentialContainer;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class ResidentialContainerAdapter extends BaseRequestAdapter<ContainerRequest, ResidentialContainerAdapter.ItemViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Looks up a size code and returns a ContainerItem2 whose container name becomes the row
     * title.
     */
    private final ContainerSizeDao containerResidentialContainerSizesDao;
    /**
     * Looks up a request-for code and returns a ContainerItem whose item value replaces the raw
     * code in the type line.
     */
    private final ContainerRequestForDao commercialContainerRequestForDao;
    /**
     * Filtered and sorted containers set by loadItems; positions given to getItem and
     * bindViewHolder index into this list.
     */
    private ArrayList<ResidentialContainer> containersItems;

    /**
     * Loaded in init; each of the first five is the format for one String.format call with a
     * single value, and strNotAvailable is the fallback text for empty values.
     */
    private String strSerialNumber,strType,strDamage,strReason,strDistributionCode,strNotAvailable;

    /**
     * Holds the six text views looked up once in createViewHolder, so binding does not search the
     * layout again.
     */
    class ItemViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textContainer, textSerialNumber, textType, textDamageOn, textReason, textDistributionCode;
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ResidentialContainerAdapter(ContainerRequest serviceRequest) {
        super(serviceRequest);
        // loadItems only reads the request, so it can run before the DAO fields are assigned.
        loadItems(serviceRequest);
        this.containerResidentialContainerSizesDao = new ContainerSizeDao();
        this.commercialContainerRequestForDao = new ContainerRequestForDao();

    }

    // Keeps only containers without a parent container, sorted by type and then size
    private void loadItems(ContainerRequest serviceRequest) {
        ArrayList<ResidentialContainer> containersItems = new ArrayList<>();
        List<ResidentialContainer> items = serviceRequest.getContainerResidentialItemList().getContainerResidentialItems();
        for (ResidentialContainer item : items) {
            // Entries with a non-blank parent container are skipped, so only top-level containers
            // get rows.
            if (!StringUtils.isBlank(item.getParentContainer())) continue;
            containersItems.add(item);
        }
        // Sorts by type, with size breaking ties; both are String comparisons, so sizes order by
        // character: with equal types "64" comes before "96", but "100" comes before "64".
        Collections.sort(containersItems, new Comparator<ResidentialContainer>() {
            @Override
            public int compare(ResidentialContainer o1, ResidentialContainer o2) {
                int result = o1.getContainerType().compareTo(o2.getContainerType());
                if (result != 0) {
                    return result;
                }
                return o1.getContainerSize().compareTo(o2.getContainerSize());
            }
        });
        this.containersItems = containersItems;
    }

    @Override
    public void init(Context context) {
        // layoutInflater stays null until this runs, and createViewHolder uses it.
        layoutInflater = LayoutInflater.from(context);
        strSerialNumber = context.getString(R.string.sr_details_service_not_complete_list_item_str_format_containers_residential_item_serial_no);
        strType = context.getString(R.string.sr_details_service_not_complete_list_item_str_format_containers_residential_item_type);
        strDamage = context.getString(R.string.sr_details_service_not_complete_list_item_str_format_containers_residential_item_damage_on);
        strReason = context.getString(R.string.sr_details_service_not_complete_list_item_str_format_containers_residential_item_reason);
        strDistributionCode = context.getString(R.string.sr_details_service_not_complete_list_item_str_format_containers_residential_item_distribution_code);
        strNotAvailable = ResourceUtils.getString(R.string.common_not_available);
    }

    @Override
    public ResidentialContainerAdapter.ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the caller adds the row itself, while the parent still supplies
        // the layout params.
        View itemLayout = layoutInflater.inflate(R.layout.list_item_snc_details_container_residential_item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemLayout);
        TextView textContainer = itemLayout.findViewById(R.id.textContainer);
        viewHolder.textContainer = textContainer;
        TextView textSerialNumber = itemLayout.findViewById(R.id.textSerialNumber);
        viewHolder.textSerialNumber = textSerialNumber;
        TextView textType = itemLayout.findViewById(R.id.textType);
        viewHolder.textType = textType;
        TextView textDamageOn = itemLayout.findViewById(R.id.textDamageOn);
        viewHolder.textDamageOn = textDamageOn;
        TextView textReason = itemLayout.findViewById(R.id.textReason);
        viewHolder.textReason = textReason;
        TextView textDistributionCode = itemLayout.findViewById(R.id.textDistributionCode);
        viewHolder.textDistributionCode = textDistributionCode;
        return viewHolder;
    }

    @Override
    public int getCount() {
        return containersItems.size();
    }

    @Override
    public ResidentialContainer getItem(int position) {
        return containersItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, which holds steady because containersItems is not
        // changed after the constructor.
        return position;
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        ResidentialContainer item = getItem(position);

        // The title starts as the raw size code and becomes the DAO's container name when
        // findByItemId returns an entry; if the result is empty, firstNonEmpty falls back to
        // strNotAvailable.
        String containerSize = item.getContainerSize();
        String containerName = containerSize;
        if (containerResidentialContainerSizesDao != null) {
            ContainerItem2 containerItem = containerResidentialContainerSizesDao.findByItemId(containerSize);
            if (containerItem != null) {
                containerName = containerItem.getContainerName();
            }
        }
        String displayName = ViewUtils.firstNonEmpty(containerName, strNotAvailable);
        viewHolder.textContainer.setText(displayName);

        // A size of exactly "24/7" skips the serial, type, reason and damage lines, leaving only
        // the title and the distribution code.
        if (!containerSize.equals("24/7")){

            // The serial line is set and made visible only for a non-blank container number;
            // otherwise the serial view is left untouched.
            if (!StringUtils.isBlank(item.getContainerNumber())) {
                String serialNumber = item.getContainerNumber();
                serialNumber = ViewUtils.firstNonEmpty(serialNumber, strNotAvailable);
                viewHolder.textSerialNumber.setText(String.format(strSerialNumber, serialNumber));
                viewHolder.textSerialNumber.setVisibility(View.VISIBLE);}

            // The raw request-for code is swapped for the DAO's item value when a match exists. A
            // null code or no match keeps the raw value, and strNotAvailable covers an empty
            // result.
            String type = item.getRequestFor();
            if (commercialContainerRequestForDao != null) {
                ContainerItem containerItem = commercialContainerRequestForDao.findByItemId(type);
                if (type != null && containerItem != null) {
                    type = containerItem.getItemValue();
                }
            }
            type = ViewUtils.firstNonEmpty(type, strNotAvailable);
            viewHolder.textType.setText(String.format(strType, type));
            viewHolder.textType.setVisibility(View.VISIBLE);

            // Collects the parts whose flags equal exactly "Y", in the fixed order Axle, Body,
            // Handle/Endcap, Lid, Wheels.
            List<Object> list = new ArrayList<>();
            StringBuilder STR = new StringBuilder();
            if (item.getDamageonAxle().equals("Y")) {list.add("Axle");}
            if (item.getDamageonBody().equals("Y")) {list.add("Body");}
            if (item.getDamageonHandleEndcap().equals("Y")) {list.add("Handle/Endcap");}
            if (item.getDamageonLid().equals("Y")) {list.add("Lid");}
            if (item.getDamageonWheels().equals("Y")) {list.add("Wheels");}

            // Joins the parts with ", " and no trailing separator: Body and Lid flagged gives
            // "Body, Lid". With none flagged the string is empty and later falls back to
            // strNotAvailable.
            for (int i = 0; i < list.size(); i++) {
                STR.append(list.get(i));
                if (i != list.size() - 1) {
                    STR.append(", ");
                }

            }
            // The request-for value picks one detail line: "Pickup" shows the pickup reason,
            // "Delivery" the delivery reason, and any other value the damaged parts. The damage
            // list built above is only shown in that last case.
            if(item.getRequestFor().equals("Pickup")){
                String reason = item.getPickupReason();
                reason = ViewUtils.firstNonEmpty(reason, strNotAvailable);
                viewHolder.textReason.setText(String.format(strReason, reason));
                viewHolder.textReason.setVisibility(View.VISIBLE);

            } else if(item.getRequestFor().equals("Delivery")){
                String reason = item.getDeliveryReason();
                reason = ViewUtils.firstNonEmpty(reason, strNotAvailable);
                viewHolder.textReason.setText(String.format(strReason, reason));
                viewHolder.textReason.setVisibility(View.VISIBLE);

            }else{
                String damageOn = STR.toString();
                damageOn = ViewUtils.firstNonEmpty(damageOn, strNotAvailable);
                viewHolder.textDamageOn.setText(String.format(strDamage, damageOn));
                viewHolder.textDamageOn.setVisibility(View.VISIBLE);}
        }

        // Set on every row, including "24/7" ones; this method does not change its visibility.
        String distributionCode = item.getDistributionCode();
        distributionCode = ViewUtils.firstNonEmpty(distributionCode, strNotAvailable);
        viewHolder.textDistributionCode.setText(String.format(strDistributionCode,distributionCode));

    }
}
