/*
 * Bundles a container size with the detail sources listed under it, so that the whole group can be
 * passed around and serialized as one DuplicateDetailsSource.
 */
package org.dalrovio.myla311.ui.adapter;

import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model3.DamagedItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContainerGroup implements DuplicateDetailsSource, Serializable {

    private ContainerItem2 containerSize;
    private List<DuplicateDetailsSource> containerItems;

    public ContainerGroup(ContainerItem2 containerSize, List<DuplicateDetailsSource> containerItems) {
        this.containerSize = containerSize;
        this.containerItems = containerItems;
    }

    @Override
    public ContainerItem2 getSource() {
        return containerSize;
    }

    @Override
    public List<DamagedItem> getListItems() {
        // Flattens the group by taking the first item of each child source, so a child holding
        // several items contributes only its first.
        List<DamagedItem> list = new ArrayList<>();
        for (DuplicateDetailsSource item : containerItems) {
            list.add(item.getFirstItem());
        }
        return list;
    }

    @Override
    public DamagedItem getFirstItem() {
        // A group has no single item of its own, so callers have to use getListItems.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCount() {
        // The group counts as one entry, however many children it holds.
        return 1;
    }
}
