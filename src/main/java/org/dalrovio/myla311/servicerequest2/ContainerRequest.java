package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.CommercialContainerList;
import org.dalrovio.myla311.servicerequest2.ResidentialContainerList;

/**
 * Residential/Commercial Container Requests
 */
public class ContainerRequest extends ServiceRequest2 {

	/**
	 * Field names suggest commercial and residential, but binding follows only the JSON keys; each
	 * list may be null on its own.
	 */
	@a
	@c("ListOfSanfrContainers")
	private CommercialContainerList containerCommercialItemList;

	@a
	@c("ListOfLa311Containers")
	private ResidentialContainerList containerResidentialItemList;

	public CommercialContainerList getContainerCommercialItemList() {
		return containerCommercialItemList;
	}

	public ResidentialContainerList getContainerResidentialItemList() {
		return containerResidentialItemList;
	}

	public void setContainerCommercialItemList(CommercialContainerList containerCommercialItemList) {
		this.containerCommercialItemList = containerCommercialItemList;
	}

	public void setContainerResidentialItemList(ResidentialContainerList containerResidentialItemList) {
		this.containerResidentialItemList = containerResidentialItemList;
	}

}
