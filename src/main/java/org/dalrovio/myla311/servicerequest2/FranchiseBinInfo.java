package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.BinComplaintList;

/**
 * Bin Complaints
 */
public class FranchiseBinInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfSanfrFranchiseBinComplaint")
	private BinComplaintList binComplaintItemList;

	public BinComplaintList getBinComplaintItemList() {
		return binComplaintItemList;
	}

	public void setBinComplaintItemList(BinComplaintList value) {
		binComplaintItemList = value;
	}

}
