/*
 * Holds the list of tables and chairs obstructing the way, read by Gson from its JSON key when
 * this subtype is selected.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.TablesChairsObstructingList;

/**
 * Tables/Chairs Obstructing
 */
public class TablesAndChairsInfo extends ServiceRequest2 {

	/**
	 * The key ends in Obstructing, so the JSON must match that full name exactly for this field to
	 * fill.
	 */
	@Expose
	@SerializedName("ListOfLa311TablesAndChairsObstructing")
	private TablesChairsObstructingList tablesChairsObstructingItemList;

	public TablesChairsObstructingList getTablesChairsObstructingItemList() {
		return tablesChairsObstructingItemList;
	}

	public void setTablesChairsObstructingItemList(TablesChairsObstructingList tablesChairsObstructingItemList) {
		this.tablesChairsObstructingItemList = tablesChairsObstructingItemList;
	}

}
