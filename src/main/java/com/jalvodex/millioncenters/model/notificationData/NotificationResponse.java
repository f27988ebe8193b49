/*
 * Holds the notification rows and the status string of one reply, both filled by Gson. If either
 * key is missing, its getter returns null.
 */
package com.jalvodex.millioncenters.model.notificationData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the notifications reply. */
public class NotificationResponse {

	@SerializedName("notifications")
	private List<NotificationsItem> notifications;

	@SerializedName("status")
	private String status;

	public List<NotificationsItem> getNotifications() {
		return notifications;
	}

	public String getStatus() {
		return status;
	}
}
