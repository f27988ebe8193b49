/*
 * Holds one live class entry that Gson fills from JSON: a status, timing strings, a link, a
 * cancellation value, a title and a room token.
 */
package com.jalvodex.millioncenters.model.liveClasses;

import com.google.gson.annotations.SerializedName;

public class LiveClassItem{

	/**
	 * Only status has a setter, so it is the one field that code can change after parsing; the
	 * other fields can only be read through their getters.
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("start_time")
	private String startTime;

	@SerializedName("show_time")
	private String showTime;

	@SerializedName("link")
	private String link;

	@SerializedName("cancelled")
	private String cancelled;

	@SerializedName("time")
	private String time;

	@SerializedName("title")
	private String title;

	@SerializedName("room_token")
	private String roomToken;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStartTime(){
		return startTime;
	}

	public String getShowTime(){
		return showTime;
	}

	public String getLink(){
		return link;
	}

	public String getCancelled(){
		return cancelled;
	}

	public String getTime(){
		return time;
	}

	public String getTitle(){
		return title;
	}

	public String getRoomToken(){
		return roomToken;
	}
}
