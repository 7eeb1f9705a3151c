/*
 * Lists each commercial container line of a container request, showing either a new-container row
 * or a container, type and subtype row. The constructor takes the commercial item list and builds
 * one DAO per lookup table. init must run before createViewHolder and bindViewHolder, since it
 * sets the inflater and the not-available text. bindViewHolder picks its branch from the item's
 * new-container flag, turns each stored id into its description when a DAO has a match, and shows
 * one of two layouts while hiding the other.
 */
package org.dalrovio.myla311.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.dao.ContainerRequestForDao;
import org.dalrovio.myla311.dao.ContainerServiceSubTypeDao;
import org.dalrovio.myla311.dao.ContainerTypeDao;
import org.dalrovio.myla311.dao.NewContainerSizeDao;
import org.dalrovio.myla311.dao.NewContainerTypeDao;
import org.dalrovio.myla311.model2.ContainerColorTypeRecord;
import org.dalrovio.myla311.model2.ContainerItem;
import org.dalrovio.myla311.model2.ContainerRecord;
import org.dalrovio.myla311.model2.ParentRequestItem;
import org.dalrovio.myla311.model2.ValueItem2;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.complaints.ContainerRequestDetails;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class ContainersAdapter extends BaseRequestAdapter<ContainerRequest, ContainersAdapter.ContainerHolder> {

    /**
     * Backing list: positions index into it, getCount is its size and getItemId is the position.
     */
    private final ArrayList<ContainerRequestDetails> containersItems;
    private final ContainerRequestForDao commercialContainerRequestForDao;
    private final ContainerServiceSubTypeDao commercialContainerServiceSubTypeDao;
    private final ContainerTypeDao commercialContainerTypeDao;
    private final NewContainerSizeDao commercialNewContainerSizeDao;
    private final NewContainerTypeDao commercialNewContainerTypeDao;
    /**
     * Null until init runs, so createViewHolder depends on init having been called.
     */
    private LayoutInflater layoutInflater;
    /**
     * Fallback text for every field, set in init.
     */
    private String strNotAvailable;

    public ContainersAdapter(ContainerRequest actionObject) {
        super(actionObject);

        // Expects a non-null commercial item list; ContainerAdapterFactory builds this adapter
        // only when the request has one.
        this.containersItems = getServiceRequest().getContainerCommercialItemList().getContainerCommercialItems();
        this.commercialContainerRequestForDao = new ContainerRequestForDao();
        this.commercialContainerServiceSubTypeDao = new ContainerServiceSubTypeDao();
        this.commercialContainerTypeDao = new ContainerTypeDao();
        this.commercialNewContainerSizeDao = new NewContainerSizeDao();
        this.commercialNewContainerTypeDao = new NewContainerTypeDao();
    }

    @Override
    public void init(Context context) {
        layoutInflater = LayoutInflater.from(context);

        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public ContainerRequestDetails getItem(int position) {
        return containersItems.get(position);
    }

    @Override
    public void bindViewHolder(ContainerHolder holder, int position) {
        ContainerRequestDetails containerRequestDetails = getItem(position);
        // Only an exact "Y" selects the new-container branch, and any other value takes the
        // existing-container branch; the flag must be non-null, because equals is called on it.
        if (containerRequestDetails.getNewContainerFlag().equals("Y")) {
            // A fixed label that is replaced by the container type DAO's description of the same
            // key when the DAO has one.
            String requestFor = "New Container Request";
            ContainerTypeDao containerTypeDao = this.commercialContainerTypeDao;
            if (containerTypeDao != null) {
                ValueItem2 requestForVal = containerTypeDao.findByItemId("New Container Request");
                if (requestForVal != null) {
                    requestFor = requestForVal.getItemValue();
                }
            }
            holder.textContainer.setText(ViewUtils.firstNonEmpty(requestFor, strNotAvailable));

            // The colour is resolved through the same container type DAO as the label, and is kept
            // as stored when there is no match.
            String containerColor = containerRequestDetails.getContainerColor();
            ContainerTypeDao containerTypeDao1 = this.commercialContainerTypeDao;
            if (containerTypeDao1 != null) {
                ValueItem2 requestForVal = containerTypeDao1.findByItemId(containerColor);
                if (requestForVal != null) {
                    containerColor = requestForVal.getItemValue();
                }
            }
            holder.textContainerColor.setText(ViewUtils.firstNonEmpty(containerColor, strNotAvailable));

            // Type and size each go through their own DAO, and each keeps its stored value when
            // unmatched.
            String newContainerType = containerRequestDetails.getContainerType();
            ContainerRecord containersItem = commercialNewContainerTypeDao.findByItemId(newContainerType);
            if (containersItem != null) {
                newContainerType = containersItem.getItemValue();
            }
            holder.textType.setText(ViewUtils.firstNonEmpty(newContainerType, strNotAvailable));

            String newContainerSize = containerRequestDetails.getContainerSize();
            ContainerColorTypeRecord containerSizeItem = commercialNewContainerSizeDao.findByItemId(newContainerSize);
            if (containerSizeItem != null) {
                newContainerSize = containerSizeItem.getItemValue();
            }
            holder.textContainerSize.setText(ViewUtils.firstNonEmpty(newContainerSize, strNotAvailable));

            // The count is shown as stored, with no lookup.
            String newContainerCount = containerRequestDetails.getNewContainerCount();
            holder.textContainerQuantity.setText(ViewUtils.firstNonEmpty(newContainerCount, strNotAvailable));
            // The extra row is made visible and the type/subtype row is hidden, since holders are
            // recycled.
            holder.layoutContainerExtra.setVisibility(View.VISIBLE);
            holder.layoutContainerTypeSubType.setVisibility(View.GONE);
        } else {
            // The first row starts from the resolved colour, then the resolved type and size are
            // appended, each after a "-", with a blank type or size left out. With descriptions
            // "A" for colour, "B" for type and a blank size, the row reads "A-B".
            String containerType = containerRequestDetails.getContainerColor();
            ContainerTypeDao commercialContainerTypeDao = this.commercialContainerTypeDao;
            if (commercialContainerTypeDao != null) {
                ValueItem2 containerItem = commercialContainerTypeDao.findByItemId(containerType);
                if (containerItem != null) {
                    containerType = containerItem.getItemValue();
                }
            }
            // The type is resolved through the container type DAO, the same one used for the
            // colour.
            if (!StringUtils.isBlank(containerRequestDetails.getContainerType())) {
                String containerType2 = containerRequestDetails.getContainerType();
                ContainerTypeDao commercialContainerTypeDao2 = this.commercialContainerTypeDao;
                if (commercialContainerTypeDao2 != null) {
                    ValueItem2 containerItem2 = commercialContainerTypeDao2.findByItemId(containerType2);
                    if (containerItem2 != null) {
                        containerType2 = containerItem2.getItemValue();
                    }
                }
                containerType = containerType.concat("-").concat(containerType2);
            }
            // The size is resolved through the new container size DAO, the same one used in the
            // new-container branch.
            if (!StringUtils.isBlank(containerRequestDetails.getContainerSize())) {
                String containerType3 = containerRequestDetails.getContainerSize();
                NewContainerSizeDao commercialNewContainerSizeDao = this.commercialNewContainerSizeDao;
                if (commercialNewContainerSizeDao != null) {
                    ContainerColorTypeRecord containerItem3 = commercialNewContainerSizeDao.findByItemId(containerType3);
                    if (containerItem3 != null) {
                        containerType3 = containerItem3.getItemValue();
                    }
                }
                containerType = containerType.concat("-").concat(containerType3);
            }
            holder.textContainer.setText(ViewUtils.firstNonEmpty(containerType, strNotAvailable));

            // The request-for value is resolved through its own DAO, and its description goes in
            // the type row.
            String requestFor2 = containerRequestDetails.getRequestFor();
            ContainerRequestForDao containerRequestForDao = this.commercialContainerRequestForDao;
            if (containerRequestForDao != null) {
                // This lookup is by request-for value through findByItemId, like the item-id
                // lookups elsewhere.
                ContainerItem requestForItem = containerRequestForDao.findByItemId(requestFor2);
                if (requestForItem != null) {
                    requestFor2 = requestForItem.getItemValue();
                }
            }
            holder.textContainerType.setText(ViewUtils.firstNonEmpty(requestFor2, strNotAvailable));

            // The subtype is resolved through the service subtype DAO, and is kept as stored when
            // unmatched.
            String requestSubType = containerRequestDetails.getRequestSubtype();
            ContainerServiceSubTypeDao containerServiceSubTypeDao = this.commercialContainerServiceSubTypeDao;
            if (containerServiceSubTypeDao != null) {
                ParentRequestItem containerServiceSubTypeItem = containerServiceSubTypeDao.findByItemId(requestSubType);
                if (containerServiceSubTypeItem != null) {
                    requestSubType = containerServiceSubTypeItem.getItemValue();
                }
            }
            holder.textContainerSubType.setText(ViewUtils.firstNonEmpty(requestSubType, strNotAvailable));

            // As in the other branch, the opposite row is hidden for recycled holders.
            holder.layoutContainerTypeSubType.setVisibility(View.VISIBLE);
            holder.layoutContainerExtra.setVisibility(View.GONE);
        }
    }

    @Override
    public ContainerHolder createViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent, so the list places it.
        View view = layoutInflater.inflate(
                R.layout.list_item_snc_details_container_commercial_item, parent,
                false);

        ContainerHolder viewHolder = new ContainerHolder(view);
        viewHolder.textContainer = (TextView) view.findViewById(R.id.textContainer);

        viewHolder.layoutContainerTypeSubType = view.findViewById(R.id.layoutContainerTypeSubType);
        viewHolder.textContainerType = (TextView) view.findViewById(R.id.textContainerType);
        viewHolder.textContainerSubType = (TextView) view.findViewById(R.id.textContainerSubType);

        viewHolder.layoutContainerExtra = view.findViewById(R.id.layoutContainerExtra);
        viewHolder.textContainerColor = (TextView) view.findViewById(R.id.textContainerColor);

        viewHolder.textType = (TextView) view.findViewById(R.id.textType);
        viewHolder.textContainerSize = (TextView) view.findViewById(R.id.textContainerSize);
        viewHolder.textContainerQuantity = (TextView) view.findViewById(R.id.textContainerQuantity);
        return viewHolder;
    }

    @Override
    public int getCount() {
        // Counts commercial items only; residential items are never shown by this adapter.
        return containersItems.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches both layouts' views at creation, so bindViewHolder can switch rows without searching
     * the layout again.
     */
    class ContainerHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textContainer;
        private View layoutContainerTypeSubType;
        private TextView textContainerType;
        private TextView textContainerSubType;

        private View layoutContainerExtra;
        private TextView textContainerColor;
        private TextView textType;
        private TextView textContainerSize;
        private TextView textContainerQuantity;

        public ContainerHolder(View itemView) {
            super(itemView);
        }
    }
}
