package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.TablesChairsObstructingList;

/**
 * Tables/Chairs Obstructing
 */
public class TablesAndChairsInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311TablesAndChairsObstructing")
	private TablesChairsObstructingList tablesChairsObstructingItemList;

	public TablesChairsObstructingList getTablesChairsObstructingItemList() {
		return tablesChairsObstructingItemList;
	}

	public void setTablesChairsObstructingItemList(TablesChairsObstructingList tablesChairsObstructingItemList) {
		this.tablesChairsObstructingItemList = tablesChairsObstructingItemList;
	}

}
