/*
 * Pairs a container size with the damaged items reported for it. Equality and hash code use only
 * the size. Two instances with the same size but different item lists therefore count as equal and
 * collide as set entries or map keys.
 */
package org.dalrovio.myla311.model3;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.model2.ContainerItem2;

public class ContainerInfo implements Serializable {
	private List<DamagedItem> containerItems;
	private ContainerItem2 containerSize;

	public ContainerInfo() {
	}

	public List<DamagedItem> getContainerItems() {
		return containerItems;
	}

	public ContainerItem2 getContainerSize() {
		return containerSize;
	}

	public void setContainerItems(List<DamagedItem> containerItems) {
		this.containerItems = containerItems;
	}

	public void setContainerSize(ContainerItem2 containerSize) {
		this.containerSize = containerSize;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object != null && ContainerInfo.class == object.getClass()) {
			ContainerInfo containerInfo = (ContainerInfo) object;

			return (containerSize.equals(containerInfo.containerSize));
		}

		return false;
	}

	@Override
	public int hashCode() {
		return containerSize.hashCode();
	}
}
