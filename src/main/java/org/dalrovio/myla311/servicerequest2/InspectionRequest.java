/*
 * Carries a private property inspection item list that Gson maps by annotated key, plus a permit
 * number record and a list of inspection type strings that have no Gson annotations. Those two are
 * held alongside the mapped data and reached only through their getters and setters.
 */
package org.dalrovio.myla311.servicerequest2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.PermitNumberData;
import org.dalrovio.myla311.complaints.PrivatePropertyInspectionList;

public class InspectionRequest extends ServiceRequest2 
{
	/**
	 * Gson binds this to the annotated JSON key; it stays null when the key is absent.
	 */
	@SerializedName("ListOfLa311PrivatePropertyInspection")
	@Expose
	private PrivatePropertyInspectionList privatePropertyInspectionItemList;
	
	/**
	 * Without Expose, this field and the next are dropped when Gson is built with
	 * excludeFieldsWithoutExposeAnnotation; otherwise Gson uses their Java field names as JSON
	 * keys.
	 */
	private PermitNumberData permitNumberData;
	private List<String> inspectionTypeListItems;
	
	
	public PrivatePropertyInspectionList getPrivatePropertyInspectionItemList() {
		return privatePropertyInspectionItemList;
	}

	public void setPrivatePropertyInspectionItemList(PrivatePropertyInspectionList privatePropertyInspectionItemList) {
		this.privatePropertyInspectionItemList = privatePropertyInspectionItemList;
	}

	public PermitNumberData getPermitNumberData() {
		return permitNumberData;
	}

	public void setPermitNumberData(PermitNumberData permitNumberData) {
		this.permitNumberData = permitNumberData;
	}

	/**
	 * Returns the stored list itself, so additions made by the caller change this request's list.
	 */
	public List<String> getInspectionTypeListItems() {
		return inspectionTypeListItems;
	}

	public void setInspectionTypeListItems(List<String> inspectionTypeListItems) {
		this.inspectionTypeListItems = inspectionTypeListItems;
	}

}
