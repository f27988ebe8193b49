/*
 * An inbox message as Gson reads it from a reply. Each field is set by reflection from its
 * annotated JSON key, read only through getters, and left null when the key is missing. Being
 * Serializable, an item can be written whole with Java serialization.
 */
package com.jalvodex.millioncenters.model.userInbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A message of the user's inbox. */
public class EmaillistItem implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("subject")
	private String subject;

	@SerializedName("message")
	private String message;

	/**
	 * The date is kept as the reply's text, and nothing here parses it or checks its format.
	 */
	@SerializedName("date")
	private String date;

	@SerializedName("sendername")
	private String sendername;

	@SerializedName("senderpic")
	private String senderpic;

	@SerializedName("sender_email")
	private String senderEmail;

	@SerializedName("receiver_email")
	private String receiverEmail;

	@SerializedName("status")
	private String status;

	public String getId() {
		return id;
	}

	public String getSubject() {
		return subject;
	}

	public String getMessage() {
		return message;
	}

	public String getDate() {
		return date;
	}

	public String getSendername() {
		return sendername;
	}

	public String getSenderpic() {
		return senderpic;
	}

	public String getSenderEmail() {
		return senderEmail;
	}

	public String getReceiverEmail() {
		return receiverEmail;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		// Labels use the JSON keys, such as sender_email, rather than the field names, and each
		// value is quoted.
		return
			"EmaillistItem{" +
			"id = '" + id + '\'' +
			",subject = '" + subject + '\'' +
			",message = '" + message + '\'' +
			",date = '" + date + '\'' +
			",sendername = '" + sendername + '\'' +
			",senderpic = '" + senderpic + '\'' +
			",sender_email = '" + senderEmail + '\'' +
			",receiver_email = '" + receiverEmail + '\'' +
			",status = '" + status + '\'' +
			"}";
	}
}
