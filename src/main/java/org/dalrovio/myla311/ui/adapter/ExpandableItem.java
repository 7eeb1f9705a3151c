/*
 * Common contract for rows of the expandable container list: each item reports its row type, makes
 * and binds its own view holder, and writes itself into a flat row list, either whole or filtered
 * by a search string.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model3.SelectableItem;

import java.util.List;

public interface ExpandableItem
{
	enum ItemType
	{
		PARENT(false),
		CHILD(true),
		PARENT_DIVIDER(false),
		CHILD_DIVIDER(false);
		
		/**
		 * Only CHILD rows are clickable; PARENT and both divider kinds are not.
		 */
		public final boolean isClickable;
		
		ItemType(boolean isClickable)
		{
			this.isClickable = isClickable;
		}
	}
	
	ItemType getType();
	ContainerItem2 getSection();
	
	ContainerListAdapter.ContainerItemHolder createViewHolder(LayoutInflater inflater,
                                                        ViewGroup parent);
	
	void flattenInto(List<SelectableItem<ExpandableItem>> dest);
	
	void filterInto(List<SelectableItem<ExpandableItem>> dest,
                    String filter);
	
	void bindViewHolder(ContainerListAdapter.ContainerItemHolder viewHolder,
                        SelectableItem<ExpandableItem> source);
}
