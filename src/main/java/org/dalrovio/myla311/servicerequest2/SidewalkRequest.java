/*
 * Holds sidewalk access and repair item lists bound from their JSON keys plus a non-exposed
 * RequestType, and narrows isSameRequestType so two requests match only when that type matches
 * too.
 */
package org.dalrovio.myla311.servicerequest2;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.SidewalkAccessList;
import org.dalrovio.myla311.complaints.SidewalkRepairList;

public class SidewalkRequest extends ServiceRequest2 {


	/**
	 * Either list may be null when its key is absent from the JSON.
	 */
	@Expose
	@SerializedName("ListOfLa311SidewalkAccess")
	private SidewalkAccessList sidewalkAccessItemList;

	@Expose
	@SerializedName("ListOfLa311SidewalkRepair")
	private SidewalkRepairList sidewalkRepairItemList;
	
	/**
	 * Describes a particular type of sidewalk request.
	 */
	private RequestType type;
	
	public enum RequestType implements Serializable {

		SIMPLE_SIDEWALK, REBATE_PROGRAM, ACCESS_REQUEST;
		
	}

	public SidewalkAccessList getSidewalkAccessItemList() {
		return sidewalkAccessItemList;
	}

	public SidewalkRepairList getSidewalkRepairItemList() {
		return sidewalkRepairItemList;
	}

	public RequestType getType() {
		return type;
	}

	public void setSidewalkAccessItemList(SidewalkAccessList value) {
		sidewalkAccessItemList = value;
	}

	public void setSidewalkRepairItemList(SidewalkRepairList value) {
		sidewalkRepairItemList = value;
	}

	public void setType(RequestType type) {
		this.type = type;
	}

	/**
	 * The && short-circuits, so the cast runs only after the superclass check passes; then
	 * SIMPLE_SIDEWALK against REBATE_PROGRAM gives false, and two null types compare equal.
	 */
	@Override
	public boolean isSameRequestType(ServiceRequest2 other) {
		return super.isSameRequestType(other) 
				&& ((SidewalkRequest)other).type == type; 
	}
	
}
