/*
 * Stands for a source with no items: getCount is 0 and each other accessor throws
 * UnsupportedOperationException, so callers must check the count before reading anything.
 */
package org.dalrovio.myla311.ui.adapter;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model3.DamagedItem;

public class EmptyContainerListItem implements DuplicateDetailsSource, Serializable {

    public EmptyContainerListItem() {

    }

    @Override
    public ContainerItem2 getSource() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<DamagedItem> getListItems() {
        throw new UnsupportedOperationException();
    }

    @Override
    public DamagedItem getFirstItem() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCount() {
        // A count of zero lets callers skip this source without touching the accessors that throw.
        return 0;
    }
}
