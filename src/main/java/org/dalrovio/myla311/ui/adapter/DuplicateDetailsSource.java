/*
 * Declares read access to a duplicate request's container, its damaged items, their count and the
 * first item.
 */
package org.dalrovio.myla311.ui.adapter;

import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model3.DamagedItem;

import java.util.List;

public interface DuplicateDetailsSource {

    public int getCount();

    public ContainerItem2 getSource();

    public List<DamagedItem> getListItems();

    public DamagedItem getFirstItem();
}
