/*
 * Loads a group row, turning its stored groupId text into a ServiceCategory constant, and writes
 * the group id and name back; the row id is read and settable but not written.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import org.dalrovio.myla311.servicerequest.ServiceCategory;

public class GroupRecord implements DatabaseModel {

	private ServiceCategory groupId;
	private String groupName;
	private Long id;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		id = values.getAsLong("id");
		String groupId1 = values.getAsString("groupId");
		// valueOf throws IllegalArgumentException when the text names no constant, and
		// NullPointerException when groupId is missing.
		groupId = ServiceCategory.valueOf(groupId1);
		groupName = values.getAsString("groupName");
	}

	public ServiceCategory getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		values.put("groupId", groupId.toString());
		values.put("groupName", groupName);
	}
}
