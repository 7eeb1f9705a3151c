/*
 * Lists service requests, each wrapped in a ListItemDelegate produced by a FormFieldPresenter for
 * its request type. A row shows the submitted date, the location and the type, followed by a stack
 * of detail rows that the delegate creates and binds. addRequests appends a batch and records each
 * delegate's item count as a view type. getViewTypeCount reports the largest recorded count plus
 * one, so ListView can keep rows with different numbers of detail rows apart when recycling.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DuplicateServiceRequestAdapter extends ViewHolderBaseAdapter<DuplicateServiceRequestAdapter.RequestViewHolder> {
  private List<ListItemDelegate<ServiceRequest2>> duplicateServiceRequests;
  private Context context;
  private LayoutInflater inflater;
  private String formatSRType;
  private String strNotAvailable;
  /**
   * Distinct delegate item counts seen across all appended batches; clearRequests does not reset
   * it, so the view type count never shrinks.
   */
  private Set<Integer> itemTypes;
  private int itemTypeCount;

  public DuplicateServiceRequestAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    formatSRType = context.getString(R.string.sr_duplicate_list_item_str_format_service_type);
    strNotAvailable = context.getString(R.string.common_not_available);
    this.itemTypes = new HashSet<>();
  }

  /**
   * Wraps each request in a delegate, attaches it to the context, filters it with the presenter's
   * label for that request and queues it; the whole batch is appended to the list at the end.
   */
  private void appendRequests(List<ServiceRequest2> requests) {
    List<ListItemDelegate<ServiceRequest2>> delegates = new ArrayList<>(requests.size());
    Map<ServiceRequestType, FormFieldPresenter> mapPresenter = new HashMap<>();

    for (ServiceRequest2 request : requests) {
      // Keep a single presenter instance per SR type
      ServiceRequestType type = request.getServiceRequestType();
      // The map is local to this call, so presenters are shared only within one batch; for
      // example, three requests of two types create two presenters.
      FormFieldPresenter presenter = mapPresenter.get(type);

      if (presenter == null) {
        presenter = ServiceRequests.createHelper(type);
        mapPresenter.put(type, presenter);
      }

      // Create a single delegate per request
      ListItemDelegate<ServiceRequest2> delegate = presenter.getListSource(request);
      delegate.attach(context);
      delegate.filter(presenter.getLabelFor(context, request));
      delegates.add(delegate);
      itemTypes.add(delegate.getItemCount());
    }

    // The list is created lazily on the first append, and getCount treats it as empty until then.
    if (duplicateServiceRequests == null) {
      duplicateServiceRequests = new ArrayList<>();
    }

    duplicateServiceRequests.addAll(delegates);
    // Count of view types is the largest detail count plus one, e.g. counts {2, 5} give 6, so
    // types 0 to 5 are valid; with no counts recorded yet a single view type is reported.
    int max = itemTypes.isEmpty() ? 1 : Collections.max(itemTypes) + 1;
    itemTypeCount = max;
  }

  /**
   * Removes all delegates but keeps itemTypes and itemTypeCount as they were.
   */
  public void clearRequests() {
    duplicateServiceRequests.clear();
  }

  /**
   * Rebuilds the requests from the delegates in display order, as a new list on each call.
   */
  public List<ServiceRequest2> getRequests() {
    List<ServiceRequest2> requests = new ArrayList<>();

    for (ListItemDelegate<ServiceRequest2> itemDelegate : duplicateServiceRequests) {
      requests.add(itemDelegate.getRequest());
    }

    return requests;
  }

  @Override
  public ListItemDelegate<ServiceRequest2> getItem(int position) {
    return duplicateServiceRequests.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void bindViewHolder(RequestViewHolder viewHolder, int position) {
    ListItemDelegate<ServiceRequest2> delegate = getItem(position);
    ServiceRequest2 request = delegate.getRequest();

    // Date submitted
    viewHolder.textCreatedDate.setText(ViewUtils.firstNonEmpty(request.getCreatedDate(), ""));
    // The description is built from the text just set, so an empty date yields "Submitted Date "
    // with nothing after it.
    viewHolder.textCreatedDate.setContentDescription("Submitted Date " + viewHolder.textCreatedDate.getText().toString());  // Set content description for accessibility

    // Location
    String strAddress = request.getSrAddress();
    String parkFacility = request.getParkFacility();
    // strNotAvailable is passed to joinAddress as its fallback text.
    viewHolder.textAddress.setText(ViewUtils.joinAddress(strAddress, parkFacility, this.strNotAvailable));
    ViewUtils.setSpokenText(viewHolder.textAddress, true);
    // Prefixes whatever description setSpokenText left on the view, so it must run after that
    // call.
    viewHolder.textAddress.setContentDescription("Location "  + viewHolder.textAddress.getContentDescription());  // Set content description for accessibility

    // Service request type
    viewHolder.textSRType.setText(String.format(formatSRType, delegate.getType()));

    // Item views
    for (int i = 0; i < viewHolder.itemViews.length; i++) {
      // Each detail holder is bound with its index, so the delegate must be able to bind as many
      // rows as the holder carries.
      delegate.bindViewHolder(viewHolder.itemViews[i], i);
    }
  }

  @Override
  public RequestViewHolder createViewHolder(ViewGroup parent, final int viewType) {
    View view = inflater.inflate(R.layout.list_item_duplicate_service_request, parent, false);
    RequestViewHolder holder = new RequestViewHolder(view);

    // The delegate at index viewType is the sample; its getCount decides how many detail rows this
    // holder gets, and it creates each one.
    ListItemDelegate<ServiceRequest2> sample = getItem(viewType);
    int itemType = sample.getCount();
    DetailRowViewHolder[] itemHolders = new DetailRowViewHolder[itemType];

    for (int i = 0; i < itemType; i++) {
      DetailRowViewHolder itemHolder = sample.createViewHolder(inflater, holder.itemsContainer, i);
      itemHolders[i] = itemHolder;
      // Detail rows are added to the container in index order, which matches the order they are
      // bound in.
      holder.itemsContainer.addView(itemHolder.itemView);
    }

    holder.itemViews = itemHolders;

    return holder;
  }

  @Override
  public int getCount() {
    // A null list, meaning nothing has been appended yet, reports zero rows.
    return duplicateServiceRequests != null ? duplicateServiceRequests.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    ListItemDelegate<ServiceRequest2> item = getItem(position);
    return item.getItemCount();
  }

  @Override
  public int getViewTypeCount() {
    return itemTypeCount;
  }

  static class RequestViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
    TextView textCreatedDate;
    TextView textAddress;
    TextView textSRType;
    ViewGroup itemsContainer;
    DetailRowViewHolder[] itemViews;

    public RequestViewHolder(View itemView) {
      super(itemView);
      textCreatedDate = (TextView) itemView.findViewById(R.id.textCreatedDate);
      textAddress = (TextView) itemView.findViewById(R.id.textAddress);
      textSRType = (TextView) itemView.findViewById(R.id.textSRType);
      itemsContainer = (ViewGroup) itemView.findViewById(R.id.viewItems);
    }
  }

  /**
   * Holds up to five text views looked up by id; any id missing from the inflated layout leaves
   * its field null.
   */
  static class DetailRowViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
    TextView textOne;
    TextView textTwo;
    TextView textThree;
    TextView textFour;
    TextView textFive;

    public DetailRowViewHolder(View itemView) {
      super(itemView);
      textOne = (TextView) itemView.findViewById(R.id.textView1);
      textTwo = (TextView) itemView.findViewById(R.id.textView2);
      textThree = (TextView) itemView.findViewById(R.id.textView3);
      textFour = (TextView) itemView.findViewById(R.id.textView4);
      textFive = (TextView) itemView.findViewById(R.id.textView5);
    }
  }

  /**
   * Public entry point for appending a batch of requests; it goes straight to appendRequests.
   */
  public void addRequests(List<ServiceRequest2> requests) {
    appendRequests(requests);
  }
}
