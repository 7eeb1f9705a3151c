/*
 * Shows one row for each streetlight issue item of a MultipleStreetLightRequest. The constructor
 * reads the item list and the request's updated date once, reformatting the date from a 24-hour
 * form to a 12-hour form with an AM/PM marker. initialize loads the format strings, the
 * not-available text and the problem-type DAO, so it must run before createViewHolder and
 * bindViewHolder. Each bind fills six text fields, putting the not-available text in place of
 * empty values and passing issue, status and time frame through label translation.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.MultipleStreetLightRequest;
import org.dalrovio.myla311.complaints.MultipleStreetlightIssueItem;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ServiceRequestUtils;
import org.dalrovio.myla311.utils.ViewUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MultipleStreetlightAdapter extends BaseListAdapter2<MultipleStreetLightRequest, MultipleStreetlightAdapter.MultipleStreetlightViewHolder> {
  private final List<MultipleStreetlightIssueItem> multipleStreetlightIssueItems;
  private LayoutInflater layoutInflater;
  private String strNotAvailable;
  private DoublePickerDao doublePickerParentItemDao;
  /**
   * Shared by every row as its repair status; after the constructor it holds either the
   * reformatted date or the raw string.
   */
  private String updatedDate;
  protected String formatProbType;
  protected String formatAffectedCount;
  protected String formatRepairStatus;
  protected String formatIssue;
  protected String formatStatus;
  protected String formatTimeFrame;

  public MultipleStreetlightAdapter(MultipleStreetLightRequest request) {
    super(request);
    this.multipleStreetlightIssueItems = getModel().getMultipleStreetlightItemList().getMultipleStreetlightIssueItems();
    this.updatedDate = getModel().getUpdatedDate();

    try {
    // Parse pattern for the stored date with a 24-hour clock; for example, a time of 14:05:00 is
    // later formatted as 02:05 PM.
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss",Locale.US);
    DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
    dfs.setAmPmStrings(new String[]{"AM", "PM"});
    sdf.setDateFormatSymbols(dfs);
    // A null updated date is not parsed and stays null.
    Date dateToFormat = updatedDate != null ? sdf.parse(updatedDate) : null;

    if (dateToFormat != null) {
      // Output pattern: 12-hour clock, no seconds, with a US-locale AM/PM marker.
      sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
      updatedDate = sdf.format(dateToFormat);
    }
    }
    catch (ParseException ex) {
      ex.printStackTrace();
    }
  }

  @Override public void initialize(Context context) {
    layoutInflater = LayoutInflater.from(context);
    formatProbType = context.getString(R.string.sr_duplicate_details_list_item_str_format_multiple_streetlight_prob_type);
    formatAffectedCount = context.getString(R.string.sr_duplicate_details_list_item_str_format_multiple_streetlight_affected_count);
    formatRepairStatus = context.getString(R.string.sr_duplicate_details_list_item_str_format_multiple_streetlight_repair_status);
    formatIssue = context.getString(R.string.sr_duplicate_details_list_item_str_format_multiple_streetlight_issue);
    formatStatus = context.getString(R.string.sr_duplicate_details_list_item_str_format_multiple_streetlight_status);
    formatTimeFrame = context.getString(R.string.sr_duplicate_details_list_item_str_format_multiple_streetlight_timeframe);
    strNotAvailable = context.getString(R.string.common_not_available);
    // Problem type labels are looked up in the list named by this key.
    doublePickerParentItemDao = new DoublePickerDao("LA311_M_STREET_LIGHT_PROB_TYPE");
  }

  @Override public void bindViewHolder(MultipleStreetlightViewHolder viewHolder, int position) {
    // getItem returns Object, so it is cast back to the issue item type.
    final MultipleStreetlightIssueItem item = (MultipleStreetlightIssueItem) getItem(position);

    // Affected count
    String affectedCount = item.getNumberOfLights();
    // strNotAvailable is the fallback given to firstNonEmpty for a missing count.
    affectedCount = ViewUtils.firstNonEmpty(affectedCount, strNotAvailable);
    viewHolder.textStreetLightCount.setText(String.format(formatAffectedCount, affectedCount));

    // Problem type
    String probType = item.getResolvedStreetlightsProblemType();
    SerializableFlaggedItem probTypeItem = doublePickerParentItemDao.findByItemId(probType);
    // An id with no DAO match is shown as the raw id before the not-available fallback is applied.
    String probTypeValue = probTypeItem != null ? probTypeItem.getItemValue() : probType;
    probType = ViewUtils.firstNonEmpty(probTypeValue, strNotAvailable);
    viewHolder.textProbType.setText(String.format(formatProbType, probType));

    // Repair status
    String repairStatus = updatedDate;
    repairStatus = ViewUtils.firstNonEmpty(repairStatus, strNotAvailable);
    viewHolder.textRepairStatus.setText(String.format(formatRepairStatus, repairStatus));

    // Issue
    String issue = item.getIssue();
    issue = ViewUtils.firstNonEmpty(issue, strNotAvailable);
    // Translation runs after the fallback, so the not-available text is also passed through
    // translateLabel.
    viewHolder.textIssue.setText(String.format(formatIssue, ServiceRequestUtils.INSTANCE.translateLabel(ResourceUtils.getContext(),issue)));

    // Status
    String status = item.getStatus();
    status = ViewUtils.firstNonEmpty(status, strNotAvailable);
    viewHolder.textStatus.setText(String.format(formatStatus, ServiceRequestUtils.INSTANCE.translateLabel(ResourceUtils.getContext(),status)));

    // Time Frame
    String timeFrame = item.getTimeFrame();
    timeFrame = ViewUtils.firstNonEmpty(timeFrame, strNotAvailable);
    viewHolder.textTimeFrame.setText(String.format(formatTimeFrame, ServiceRequestUtils.INSTANCE.translateLabel(ResourceUtils.getContext(),timeFrame)));
  }

  @Override public int getCount() {
    return multipleStreetlightIssueItems.size();
  }

  @Override public Object getItem(int position) {
    return multipleStreetlightIssueItems.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override
  public MultipleStreetlightViewHolder createViewHolder(ViewGroup parent, int viewType) {
    // Uses layoutInflater from initialize, which must therefore already have run.
    View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_multiple_street_light, parent, false);

    MultipleStreetlightViewHolder holder = new MultipleStreetlightViewHolder(view);
    holder.textStreetLightCount = (TextView) view.findViewById(R.id.textMultipleStreetLightCount);
    holder.textProbType = (TextView) view.findViewById(R.id.textMultipleStreetLightProbType);
    holder.textRepairStatus = (TextView) view.findViewById(R.id.textMultipleStreetLightRepairStatus);
    holder.textIssue = (TextView) view.findViewById(R.id.textMultipleStreetLightIssue);
    holder.textStatus = (TextView) view.findViewById(R.id.textMultipleStreetLightStatus);
    holder.textTimeFrame = (TextView) view.findViewById(R.id.textMultipleStreetLightTimeFrame);

    return holder;
  }

  class MultipleStreetlightViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
    private TextView textStreetLightCount;
    private TextView textProbType;
    private TextView textRepairStatus;
    private TextView textIssue;
    private TextView textStatus;
    private TextView textTimeFrame;

    public MultipleStreetlightViewHolder(View itemView) {
      super(itemView);
    }
  }
}
