/*
 * Holds one notification as Gson reads it. Every field is a string, returned unchanged by its
 * getter, and a missing key leaves the field null. Which of post_id or user_type a caller uses
 * depends on type.
 */
package com.jalvodex.millioncenters.model.notificationData;

import com.google.gson.annotations.SerializedName;

/** A notification; type "social" opens the post (post_id), "inbox" the inbox for user_type. */
public class NotificationsItem {

	@SerializedName("id")
	private String id;

	@SerializedName("type")
	private String type;

	@SerializedName("message")
	private String message;

	@SerializedName("pic")
	private String pic;

	@SerializedName("date")
	private String date;

	/**
	 * This is the row's own status, separate from the status of the whole reply in
	 * NotificationResponse.
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("post_id")
	private String post_id;

	@SerializedName("user_type")
	private String user_type;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}

	public String getPic() {
		return pic;
	}

	public String getDate() {
		return date;
	}

	public String getStatus() {
		return status;
	}

	public String getPost_id() {
		return post_id;
	}

	public String getUser_type() {
		return user_type;
	}
}
