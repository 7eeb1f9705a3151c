/*
 * Wraps a list item of any type with a selection flag and an optional free-text value. The
 * one-argument constructor starts the item unselected, and otherItemText stays null until set.
 */
package org.dalrovio.myla311.model3;

import java.io.Serializable;

public class SelectableItem<T> implements Serializable {
	private boolean selected;
	private T listItem;
	private String otherItemText;

	public SelectableItem(T listItem) {
		this.listItem = listItem;
		selected = false;
	}

	public SelectableItem(T listItem, boolean selected) {
		this.listItem = listItem;
		this.selected = selected;
	}

	public T getListItem() {
		return listItem;
	}

	public String getOtherItemText() {
		return otherItemText;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setOtherItemText(String otherItemText) {
		this.otherItemText = otherItemText;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
