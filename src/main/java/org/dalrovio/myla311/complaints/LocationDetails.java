/*
 * Describes where a problem is, using Location, free-text OtherLocation and a road passable value.
 * All are held as strings beside the inherited ActiveStatus.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationDetails extends BaseServiceDetails
{

    	@Expose
    	@SerializedName("Location")
    	protected String location;

    	@Expose
    	@SerializedName("OtherLocation")
    	protected String otherLocation;

    	/**
    	 * The JSON key is RoadPassableFlag, but the field and its accessors drop the Flag suffix.
    	 * The value is returned as raw text and is not turned into a boolean.
    	 */
    	@Expose
    	@SerializedName("RoadPassableFlag")
    	protected String roadPassable;

    	@Expose
    	@SerializedName("Type")
    	protected String type;

	public String getLocation()
	{
		return this.location;
	}

	public String getOtherLocation()
	{
		return this.otherLocation;
	}

	public String getRoadPassable()
	{
		return this.roadPassable;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public void setOtherLocation(String otherLocation)
	{
		this.otherLocation = otherLocation;
	}

	public void setRoadPassable(String roadPassable)
	{
		this.roadPassable = roadPassable;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
