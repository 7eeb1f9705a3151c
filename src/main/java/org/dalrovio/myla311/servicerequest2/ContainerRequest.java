/*
 * Holds residential and commercial container item lists, each bound from its own JSON key; a
 * payload may carry one, both or neither.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.CommercialContainerList;
import org.dalrovio.myla311.complaints.ResidentialContainerList;

/**
 * Residential/Commercial Container Requests
 */
public class ContainerRequest extends ServiceRequest2 {

	/**
	 * The commercial list is read from the Sanfr key, not the La311 one; swapping the two
	 * annotation values would feed each container type the other's JSON shape.
	 */
	@Expose
	@SerializedName("ListOfSanfrContainers")
	private CommercialContainerList containerCommercialItemList;

	/**
	 * The residential list is read from the La311 key.
	 */
	@Expose
	@SerializedName("ListOfLa311Containers")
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
