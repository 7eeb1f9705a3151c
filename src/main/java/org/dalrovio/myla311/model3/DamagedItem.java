/*
 * Describes one damaged item by its serial number, the parts it is damaged on, and what is
 * requested for it. Identity rests on the serial number alone, because equals and hashCode ignore
 * the damage list and the request. In a set, a second entry with the same serial is treated as a
 * duplicate even if its other fields differ.
 */
package org.dalrovio.myla311.model3;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.model2.ItemIdRecord;
import org.dalrovio.myla311.model2.SerialItemValue;

public class DamagedItem implements Serializable {
	private String serialNumber;
	private List<SerialItemValue> damageOnList;
	private ItemIdRecord requestFor;

	public DamagedItem() {
	}

	public List<SerialItemValue> getDamageOnList() {
		return damageOnList;
	}

	public ItemIdRecord getRequestFor() {
		return requestFor;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setDamageOnList(List<SerialItemValue> damageOnList) {
		this.damageOnList = damageOnList;
	}

	public void setRequestFor(ItemIdRecord requestFor) {
		this.requestFor = requestFor;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object != null && DamagedItem.class == object.getClass()) {
			DamagedItem item = (DamagedItem) object;

			return (serialNumber.equals(item.serialNumber));
		}

		return false;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	@Override
	public int hashCode() {
		return serialNumber.hashCode();
	}
}
