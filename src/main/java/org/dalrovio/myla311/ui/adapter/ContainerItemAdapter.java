/*
 * Adapts a list of DuplicateDetailsSource entries for a RecyclerView, where each entry's count
 * picks the row layout: 0 gives a divider, 1 a group header and 2 an item row. The entries and the
 * click listener are both supplied through setters. On every bind, the holder reloads its labels
 * from the context, receives the current listener and is then given its position and source. A
 * listener set after a row is bound reaches that row only when it is bound again.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.LA.MyLA311.R;

import java.util.List;

public class ContainerItemAdapter extends RecyclerView.Adapter<DetailsViewHolder> {
  private LayoutInflater inflater;
  private List<DuplicateDetailsSource> containerItems;
  private Context context;
  private ContainerClickListener onClickListener;

  public ContainerItemAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public void setContainerItems(List<DuplicateDetailsSource> containerItems) {
    this.containerItems = containerItems;
  }

  public void setClickListener(ContainerClickListener listener) {
    this.onClickListener = listener;
  }

  // Item count
  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so the adapter can be attached before setContainerItems is
    // called.
    return containerItems == null ? 0 : containerItems.size();
  }

  // View type of the item at the position
  @Override
  public int getItemViewType(int position) {
    // Only 0, 1 and 2 are turned into views in onCreateViewHolder; any other count yields a null holder.
    return containerItems.get(position).getCount();
  }

  public DuplicateDetailsSource getContainerItem(int position) {
    return containerItems.get(position);
  }

  // Binds the item at the position
  @Override
  public void onBindViewHolder(DetailsViewHolder holder, int position) {
    DuplicateDetailsSource source = containerItems.get(position);
    // Labels are loaded on every bind, not once per holder.
    holder.loadLabels(context);
    // The listener is handed over before bind, so bind already sees the current listener.
    holder.setOnClickListener(onClickListener);
    holder.bind(position, source);
  }

  // Creates the holder for the view type
  @Override
  public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    DetailsViewHolder holder = null;
    View view;

    switch (viewType) {
      case 0:
        view = inflater.inflate(R.layout.list_item_container_parent_divider, parent, false);
        holder = new NoOpViewHolder(view);
        break;
      case 1:
        view = inflater.inflate(R.layout.list_item_container_item_group, parent, false);
        holder = new ContainerHeaderViewHolder(view);
        break;
      case 2:
        view = inflater.inflate(R.layout.list_item_container_item, parent, false);
        holder = new ContainerItemViewHolder(view);
        break;
    }

    return holder;
  }

  /**
   * All three callbacks receive the adapter position that the holder was bound with.
   */
  public interface ContainerClickListener {
    void onItemSelected(int position);
    void onItemDeleted(int position);
    void onItemMoved(int position);
  }
}
