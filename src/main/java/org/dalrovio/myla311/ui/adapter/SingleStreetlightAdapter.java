/*
 * Shows the streetlight issues of a single-streetlight request as rows of five formatted lines:
 * problem type, repair status, issue, status and time frame. The constructor keeps the model's
 * issue list and reformats the request's updated date once. initialize then loads the inflater,
 * five format strings, the not-available text and a picker DAO, so it must run before rows are
 * created or bound. Each bind maps the problem type code through that DAO and passes the issue,
 * status and time frame through ServiceRequestUtils translateLabel before formatting.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.StreetlightIssue;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.SingleStreetLightRequest;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ServiceRequestUtils;
import org.dalrovio.myla311.utils.ViewUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleStreetlightAdapter extends BaseListAdapter2<SingleStreetLightRequest, SingleStreetlightAdapter.StreetlightHolder> {

    /**
     * Taken from the model in the constructor; the field is final, so this adapter never swaps it
     * for another list.
     */
    private final List<StreetlightIssue> singleStreetlightItems;

    private LayoutInflater layoutInflater;

    private String formatProbType;

    private String formatRepairStatus;

    private String formatIssue;

    private String formatStatus;

    private String formatTimeframe;

    private String strNotAvailable;

    /**
     * One value for the whole request, shown as the repair status on every row.
     */
    private String updatedDate;

    private SinglePickerDao singlePickerItemDao;

    public SingleStreetlightAdapter(SingleStreetLightRequest model) {
        super(model);

        singleStreetlightItems = getModel().getSingleStreetlightItemList().getSingleStreetlightItems();

        updatedDate = getModel().getUpdatedDate();

        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "MM/dd/yyyy HH:mm:ss", Locale.US);

            final DateFormatSymbols symbols = new DateFormatSymbols(
                    Locale.getDefault());

            symbols.setAmPmStrings(new String[]{"AM", "PM"});

            simpleDateFormat.setDateFormatSymbols(symbols);

            // A null updated date skips parsing, so rows then show not-available.
            Date date = updatedDate == null ? null : simpleDateFormat.parse(updatedDate);

            // A stored value with the time 14:05:00 becomes 02:05 PM with the date part kept; if
            // parsing throws, the stack trace is printed and the raw string stays in updatedDate.
            if(date != null){

                updatedDate = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(date);

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initialize(Context context) {

        layoutInflater = LayoutInflater.from(context);

        formatProbType = context.getString(R.string.sr_duplicate_details_list_item_str_format_single_streetlight_prob_type);

        formatRepairStatus = context.getString(R.string.sr_duplicate_details_list_item_str_format_single_streetlight_repair_status);

        formatIssue = context.getString(R.string.sr_duplicate_details_list_item_str_format_single_streetlight_issue);

        formatStatus = context.getString(R.string.sr_duplicate_details_list_item_str_format_single_streetlight_status);

        formatTimeframe = context.getString(R.string.sr_duplicate_details_list_item_str_format_single_streetlight_timeframe);

        strNotAvailable = context.getString(R.string.common_not_available);

        // The DAO is bound to the one picker list named by this key and is used only for the
        // problem type lookup.
        singlePickerItemDao = new SinglePickerDao("LA311_S_STREET_LIGHT_PROB_TYPE");

    }

    @Override
    public int getCount() {
        return singleStreetlightItems.size();
    }

    @Override
    public Object getItem(int position) {
        return singleStreetlightItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public StreetlightHolder createViewHolder(ViewGroup parent, int viewType) {

        View item = layoutInflater.inflate(R.layout.list_item_duplicate_details_single_street_light, parent, false);

        StreetlightHolder holder = new StreetlightHolder(item);

        holder.textProbType = (TextView) item.findViewById(R.id.textStreetLightProbType);

        holder.textRepairStatus = (TextView) item.findViewById(R.id.textStreetLightRepairStatue);

        holder.textIssue = (TextView) item.findViewById(R.id.textStreetLightIssue);

        holder.textStatus = (TextView) item.findViewById(R.id.textStreetLightStatus);

        holder.textTimeFrame = (TextView) item.findViewById(R.id.textStreetLightTimeFrame);

        return holder;

    }

    @Override
    public void bindViewHolder(StreetlightHolder holder, int position) {

        // getItem returns Object, so the issue is cast back here.
        StreetlightIssue item = (StreetlightIssue) getItem(position);

        String probType = item.getStreetlightsProblemType();

        // The raw code is looked up before the empty check, so an empty code is passed to the DAO
        // and, on a miss, is then replaced by the not-available text.
        ItemOptionSerializable singlePicker = singlePickerItemDao.findByItemId(probType);

        if(singlePicker != null){

            probType = singlePicker.getItemValue();
        }

        probType = ViewUtils.firstNonEmpty(probType, strNotAvailable);

        holder.textProbType.setText(String.format(formatProbType, probType));

        // This line is filled from the request-level updated date, not from anything on the item.
        String repairStatus = ViewUtils.firstNonEmpty(updatedDate, strNotAvailable);

        holder.textRepairStatus.setText(String.format(formatRepairStatus, repairStatus));

        String issue = ViewUtils.firstNonEmpty(item.getIssue(), strNotAvailable);

        // The label goes through translateLabel with the context from ResourceUtils, even when it
        // is the not-available text.
        holder.textIssue.setText(String.format(formatIssue, ServiceRequestUtils.INSTANCE.translateLabel(ResourceUtils.getContext(), issue)));

        String status = ViewUtils.firstNonEmpty(item.getStatus(), strNotAvailable);

        holder.textStatus.setText(String.format(formatStatus, ServiceRequestUtils.INSTANCE.translateLabel(ResourceUtils.getContext(), status)));

        String timeFrame = ViewUtils.firstNonEmpty(item.getTimeFrame(), strNotAvailable);

        holder.textTimeFrame.setText(String.format(formatTimeframe, ServiceRequestUtils.INSTANCE.translateLabel(ResourceUtils.getContext(), timeFrame)));

    }

    class StreetlightHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textProbType;

        private TextView textRepairStatus;

        private TextView textIssue;

        private TextView textStatus;

        private TextView textTimeFrame;

        public StreetlightHolder(View itemView) {

            super(itemView);

        }

    }
}
