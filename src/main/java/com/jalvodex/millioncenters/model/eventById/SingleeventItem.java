/*
 * Detail record for one event as parsed by Gson: attendance counts, diff_time and status come as
 * ints, most other values as strings, and attendee entries as a list of UserDataItem. Apart from
 * setCurrency, nothing in the class changes a field once Gson has filled it.
 */
package com.jalvodex.millioncenters.model.eventById;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleeventItem{

	/**
	 * The three attendance counts (notgoing, going, maybe) are ints, so a missing key reads as 0
	 * rather than null.
	 */
	@SerializedName("notgoing")
	private int notgoing;

	@SerializedName("heading")
	private String heading;

	@SerializedName("center_title")
	private String centerTitle;

	@SerializedName("going")
	private int going;

	@SerializedName("maybe")
	private int maybe;

	@SerializedName("fee")
	private String fee;

	@SerializedName("who_should_attend")
	private String whoShouldAttend;

	/**
	 * Null when user_data is absent; Gson builds each element as this package's UserDataItem.
	 */
	@SerializedName("user_data")
	private List<UserDataItem> userData;

	@SerializedName("share_link")
	private String shareLink;

	@SerializedName("duration")
	private String duration;

	@SerializedName("start_time")
	private String startTime;

	@SerializedName("event_desc")
	private String eventDesc;

	/**
	 * Kept as a string even though it holds a count, so callers must parse it before doing
	 * arithmetic.
	 */
	@SerializedName("seat_count")
	private String seatCount;

	@SerializedName("what_to_bring")
	private String whatToBring;

	@SerializedName("user_going_status")
	private String userGoingStatus;

	@SerializedName("event_date")
	private String eventDate;

	@SerializedName("event_venue")
	private String eventVenue;

	@SerializedName("id")
	private String id;

	@SerializedName("attende")
	private String attende;

	@SerializedName("gallery")
	private String gallery;

	@SerializedName("event_type")
	private String eventType;

	/**
	 * diff_time and status are ints here, while the enclosing reply carries its own status as a
	 * string.
	 */
	@SerializedName("diff_time")
	private int diffTime;

	@SerializedName("status")
	private int status;

	@SerializedName("link")
	private String link;

	@SerializedName("currency")
	private String currency;

    @SerializedName("mode_of_payment")
    private String modeOfPayment;

	/**
	 * center_token sits alongside center_title, so the event carries both its centre's token and
	 * title.
	 */
	@SerializedName("center_token")
	private String centerToken;

	public String getCenterToken() {
		return centerToken;
	}

	public int getNotgoing(){
		return notgoing;
	}

	public String getHeading(){
		return heading;
	}

	public String getCenterTitle(){
		return centerTitle;
	}

	public int getGoing(){
		return going;
	}

	public int getMaybe(){
		return maybe;
	}

	public String getFee(){
		return fee;
	}

	public String getWhoShouldAttend(){
		return whoShouldAttend;
	}

    public String getAttende(){
        return attende;
    }

	public List<UserDataItem> getUserData(){
		return userData;
	}

	public String getShareLink(){
		return shareLink;
	}

	public String getDuration() {
		return duration;
	}

	public String getStartTime(){
		return startTime;
	}

	public String getEventDesc(){
		return eventDesc;
	}

	public String getSeatCount(){
		return seatCount;
	}

	public String getWhatToBring(){
		return whatToBring;
	}

	public String getUserGoingStatus(){
		return userGoingStatus;
	}

	public String getEventDate(){
		return eventDate;
	}

	public String getEventVenue(){
		return eventVenue;
	}

	public String getId() {
		return id;
	}

	public int getDiffTime() { return diffTime; }

	public String getEventType() { return eventType; }

	public String getLink() { return link; }

	public int getStatus() { return status; }

    public String getModeOfPayment() { return modeOfPayment; }

	public String getGallery() {
		return gallery;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * The only setter on the class; it lets a caller replace the currency the server sent.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
