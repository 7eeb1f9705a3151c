/*
 * Holds the service-not-complete item lists bound from their JSON keys, plus a residential or
 * commercial type, a reporting type and a linked ServiceRequest2, which carry no @Expose and are
 * set through setters.
 */
package org.dalrovio.myla311.servicerequest2;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ServiceNotCompleteItems;
import org.dalrovio.myla311.complaints.ServiceNotCompleteList;

public class DetailedServiceRequest extends ServiceRequest2 {

	private RequestType type;

	@Expose
	@SerializedName("ListOfLa311ServiceNotComplete")
	private ServiceNotCompleteList serviceNotCompleteItemList;

	/**
	 * Uses a different container type than the La311 list above; the two are bound independently
	 * and either may be absent.
	 */
	@Expose
	@SerializedName("ListOfSanfrServiceNotComplete")
	private ServiceNotCompleteItems frServiceNotCompleteItemList;

	private String reportingType;

	/**
	 * May reference any ServiceRequest2 subtype, including another DetailedServiceRequest.
	 */
	private ServiceRequest2 validatedServiceRequest;

	public ServiceNotCompleteItems getFrServiceNotCompleteItemList() {
		return frServiceNotCompleteItemList;
	}

	public String getReportingType() {
		return reportingType;
	}

	public ServiceNotCompleteList getServiceNotCompleteItemList() {
		return serviceNotCompleteItemList;
	}

	public RequestType getType() {
		return type;
	}

	public ServiceRequest2 getValidatedServiceRequest() {
		return validatedServiceRequest;
	}

	public void setFrServiceNotCompleteItemList(ServiceNotCompleteItems frServiceNotCompleteItemList) {
		this.frServiceNotCompleteItemList = frServiceNotCompleteItemList;
	}

	public void setReportingType(String reportingType) {
		this.reportingType = reportingType;
	}

	public void setServiceNotCompleteItemList(ServiceNotCompleteList serviceNotCompleteItemList) {
		this.serviceNotCompleteItemList = serviceNotCompleteItemList;
	}

	public void setType(RequestType type) {
		this.type = type;
	}

	public void setValidatedServiceRequest(ServiceRequest2 validatedServiceRequest) {
		this.validatedServiceRequest = validatedServiceRequest;
	}

	public enum RequestType implements Serializable {

		RESIDENTIAL, COMMERCIAL;
	}

}
