/*
 * Represents a named group heading in the container list and holds the group's child items.
 * flattenInto writes the heading and every child into one flat list of SelectableItem rows.
 * filterInto does the same but keeps only what matches a search string. The heading's view shows
 * only the group name.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model3.SelectableItem;

public class ContainerGroup2 implements ExpandableItem, Serializable
{
	private String containerGroupName;
	private List<SelectableItem<ExpandableItem>> containerTypeItems;
	
	public ContainerGroup2(String containerGroupName,
	                       List<SelectableItem<ExpandableItem>> containerTypeItems)
	{
		this.containerGroupName = containerGroupName;
		this.containerTypeItems = containerTypeItems;
	}
	
	@Override
	public ItemType getType()
	{
		return ItemType.PARENT;
	}
	
	/**
	 * A heading belongs to no section, so callers must check getType before asking; this throws
	 * for the PARENT row.
	 */
	@Override
	public ContainerItem2 getSection()
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public ContainerListAdapter.ContainerItemHolder createViewHolder(LayoutInflater inflater,
                                                                     ViewGroup parent)
	{
		View view = inflater.inflate(R.layout.list_item_container_parent_item, parent, false);
		ContainerListAdapter.ContainerItemHolder viewHolder =
				new ContainerListAdapter.ContainerItemHolder(view);
		viewHolder.textView = (TextView) view.findViewById(R.id.textContainerName);
		return viewHolder;
	}
	
	@Override
	public void flattenInto(List<SelectableItem<ExpandableItem>> dest)
	{
		dest.add(new SelectableItem<>(this));
		for (SelectableItem<ExpandableItem> item : containerTypeItems)
		{
			item.getListItem().flattenInto(dest);
		}
	}
	
	/**
	 * The name is trimmed and upper-cased before the contains test, so filter must already be
	 * upper case to match. A matching name keeps the whole group. Otherwise only matching children
	 * are kept, and the heading goes in before them only if at least one matched: a group whose
	 * name misses, with two of five children matching, yields three rows.
	 */
	@Override
	public void filterInto(List<SelectableItem<ExpandableItem>> dest,
                           String filter)
	{
		if (containerGroupName.trim().toUpperCase().contains(filter))
		{
			flattenInto(dest);
		}
		else
		{
			List<SelectableItem<ExpandableItem>> containerTypesMatchingItems = new ArrayList<>();
			for (SelectableItem<ExpandableItem> item : containerTypeItems)
				item.getListItem().filterInto(containerTypesMatchingItems, filter);
			if (!containerTypesMatchingItems.isEmpty())
			{
				dest.add(new SelectableItem<>(this));
				dest.addAll(containerTypesMatchingItems);
			}
		}
	}
	
	@Override
	public void bindViewHolder(ContainerListAdapter.ContainerItemHolder viewHolder, SelectableItem<ExpandableItem> source)
	{
		viewHolder.textView.setText(containerGroupName);
	}
}
