package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The graffiti <em>Request</em>.
 */
public class GraffitiRequest extends BaseServiceDetails {

	/**
	 * The type of contact.
	 */
	@Expose
	@SerializedName("ContactType")
	private String contactType;

	/**
	 * The <code>FirstFloorCase</code> value.
	 */
	@Expose
	@SerializedName("FirstFloorCase")
	private String firstFloorCase;

	/**
	 * The surface the graffiti is on.
	 */
	@Expose
	@SerializedName("GraffitiOn")
	private String graffitiOn;
	/**
	 * The paint color of the reported graffiti, sent under "GraffitiPaintColor".
	 */
	@Expose
	@SerializedName("GraffitiPaintColor")
	private String graffitiPaintColor;
	/**
	 * The mural case flag, sent under "MuralCase" as a plain string.
	 */
	@Expose
	@SerializedName("MuralCase")
	private String muralCase;
	/**
	 * Free-text surface, used alongside graffitiOn when the listed surfaces don't fit.
	 */
	@Expose
	@SerializedName("OtherGraffitiSurface")
	private String otherGraffitiSurface;
	/**
	 * How the graffiti should be removed. GraffitiList filters items on whether this is non-empty.
	 */
	@Expose
	@SerializedName("RemovalMethod")
	private String removalMethod;
	/**
	 * Serialized as "Type". There is no getter, so it can only be set or read through Gson.
	 */
	@Expose
	@SerializedName("Type")
	private String type;

	/**
	 * The type of contact.
	 *
	 * @return {@link #contactType}
	 */
	public String getContactType() {
		return contactType;
	}

	/**
	 * The <code>FirstFloorCase</code> value.
	 *
	 * @return {@link #firstFloorCase}
	 */
	public String getFirstFloorCase() {
		return firstFloorCase;
	}

	/**
	 * The surface the graffiti is on.
	 *
	 * @return {@link #graffitiOn}
	 */
	public String getGraffitiOn() {
		return graffitiOn;
	}

	/**
	 * @return the {@link #graffitiPaintColor}
	 */
	public String getGraffitiPaintColor() {
		return graffitiPaintColor;
	}

	/**
	 * @return the {@link #muralCase}
	 */
	public String getMuralCase() {
		return muralCase;
	}

	/**
	 * @return the {@link #otherGraffitiSurface}
	 */
	public String getOtherGraffitiSurface() {
		return otherGraffitiSurface;
	}

	/**
	 * @return the {@link #removalMethod}
	 */
	public String getRemovalMethod() {
		return removalMethod;
	}

	/**
	 * The type of contact.
	 *
	 * @param contactType the {@link #contactType} to set
	 */
	public void setContactType(String contactType) {
		this.contactType = contactType;
	}

	/**
	 * The <code>FirstFloorCase</code> value.
	 *
	 * @param firstFloorCase the {@link #firstFloorCase} to set
	 */
	public void setFirstFloorCase(String firstFloorCase) {
		this.firstFloorCase = firstFloorCase;
	}

	/**
	 * The surface the graffiti is on.
	 *
	 * @param graffitiOn the {@link #graffitiOn} to set
	 */
	public void setGraffitiOn(String graffitiOn) {
		this.graffitiOn = graffitiOn;
	}

	/**
	 * The color of the graffiti paint.
	 *
	 * @param graffitiPaintColor the {@link #graffitiPaintColor} to set
	 */
	public void setGraffitiPaintColor(String graffitiPaintColor) {
		this.graffitiPaintColor = graffitiPaintColor;
	}

	/**
	 * The <code>MuralCase</code> value.
	 *
	 * @param muralCase the {@link #muralCase} to set
	 */
	public void setMuralCase(String muralCase) {
		this.muralCase = muralCase;
	}

	/**
	 * The surface entered when the graffiti is on another surface.
	 *
	 * @param otherGraffitiSurface the {@link #otherGraffitiSurface} to set
	 */
	public void setOtherGraffitiSurface(String otherGraffitiSurface) {
		this.otherGraffitiSurface = otherGraffitiSurface;
	}

	/**
	 * The removal method.
	 *
	 * @param removalMethod the {@link #removalMethod} to set
	 */
	public void setRemovalMethod(String removalMethod) {
		this.removalMethod = removalMethod;
	}

	/**
	 * The type of graffitiRequest.
	 *
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
}
