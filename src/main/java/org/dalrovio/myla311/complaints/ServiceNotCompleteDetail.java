package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Class ServiceNotCompleteDetail.
 */
public class ServiceNotCompleteDetail implements Serializable {

	/** The missed collection service. */
	@Expose
	@SerializedName(value = "MissedCollectionService")
	private String missedCollectionService;

	/** The other service missed reason. */
	@Expose
	@SerializedName(value = "OtherServiceMissedReason")
	private String otherServiceMissedReason;

	/** The service missed reason. */
	@Expose
	@SerializedName(value = "ServiceMissedReason")
	private String serviceMissedReason;

	/** The service missed type. */
	@Expose
	@SerializedName(value = "MissedServiceType")
	private String serviceMissedType;

	/** The type. */
	@Expose
	@SerializedName(value = "Type")
	private String type;

	/**
	 * Gets the missed collection service.
	 *
	 * @return the missed collection service
	 */
	public String getMissedCollectionService() {
		// This class is Serializable and stands on its own rather than extending
		// BaseServiceDetails, so it carries only the fields declared here.
		return missedCollectionService;
	}

	/**
	 * Gets the other service missed reason.
	 *
	 * @return the other service missed reason
	 */
	public String getOtherServiceMissedReason() {
		return otherServiceMissedReason;
	}

	/**
	 * Gets the service missed reason.
	 *
	 * @return the service missed reason
	 */
	public String getServiceMissedReason() {
		return serviceMissedReason;
	}

	/**
	 * Gets the service missed type.
	 *
	 * @return the service missed type
	 */
	public String getServiceMissedType() {
		// Read from the JSON key "MissedServiceType", whose word order differs from the field
		// name.
		return serviceMissedType;
	}

	/**
	 * Sets the missed collection service.
	 *
	 * @param missedCollectionService the new missed collection service
	 */
	public void setMissedCollectionService(String missedCollectionService) {
		this.missedCollectionService = missedCollectionService;
	}

	/**
	 * Sets the other service missed reason.
	 *
	 * @param otherServiceMissedReason the new other service missed reason
	 */
	public void setOtherServiceMissedReason(String otherServiceMissedReason) {
		this.otherServiceMissedReason = otherServiceMissedReason;
	}

	/**
	 * Sets the service missed reason.
	 *
	 * @param serviceMissedReason the new service missed reason
	 */
	public void setServiceMissedReason(String serviceMissedReason) {
		this.serviceMissedReason = serviceMissedReason;
	}

	/**
	 * Sets the service missed type.
	 *
	 * @param serviceMissedType the new service missed type
	 */
	public void setServiceMissedType(String serviceMissedType) {
		this.serviceMissedType = serviceMissedType;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(String type) {
		// Type can be set but has no getter.
		this.type = type;
	}

}
