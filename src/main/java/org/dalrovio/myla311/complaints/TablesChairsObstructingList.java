/*
 * Wraps tables-and-chairs obstruction items under the JSON key La311TablesAndChairsObstructing.
 * The field is null until set, and the setter stores the given list reference without copying it.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TablesChairsObstructingList implements ServiceRequestItems {

	@Expose
	@SerializedName("La311TablesAndChairsObstructing")
	protected List<TablesChairsObstructingItem> tablesChairsObstructingItems;

	public List<TablesChairsObstructingItem> getTablesChairsObstructingItems() {
		return tablesChairsObstructingItems;
	}

	public void setTablesChairsObstructingItems(List<TablesChairsObstructingItem> tablesChairsObstructingItems) {
		this.tablesChairsObstructingItems = tablesChairsObstructingItems;
	}

	
}
