/*
 * Holds the title and message of a notification; the class has getters only and no way to set
 * either field.
 */
package org.dalrovio.myla311.model3;

import java.io.Serializable;

public class Notification implements Serializable {
	private String notificationMessage;
	private String notificationTitle;

	public String getNotificationMessage() {
		return notificationMessage;
	}

	public String getNotificationTitle() {
		return notificationTitle;
	}
}
