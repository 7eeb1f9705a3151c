/*
 * Wraps one damaged container and its size record as a single duplicate-details source, and
 * getFirstItem and getSource return those two constructor values.
 */
package org.dalrovio.myla311.ui.adapter;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model3.DamagedItem;

public class ContainerListItem implements DuplicateDetailsSource, Serializable {

    private DamagedItem containerItem;
    private ContainerItem2 containerSize;

    public ContainerListItem(DamagedItem containerItem, ContainerItem2 containerSize) {
        this.containerItem = containerItem;
        this.containerSize = containerSize;
    }

    @Override
    public ContainerItem2 getSource() {
        return containerSize;
    }

    @Override
    public List<DamagedItem> getListItems() {
        // Only the single wrapped item is held, so list access is refused and callers use
        // getFirstItem instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public DamagedItem getFirstItem() {
        return containerItem;
    }

    @Override
    public int getCount() {
        // This reports 2 whatever was wrapped.
        return 2;
    }
}
