/*
 * Holds one event belonging to a center as Gson reads it: heading, description, venue, date and
 * start and end times, a gallery value, coordinates, and the center token and user email it is
 * tied to. Every field is text, and a key absent from the JSON leaves its field null.
 */
package com.jalvodex.millioncenters.model.centerDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventsItem implements Serializable{

	/**
	 * Two dates are kept, date and event_date, each from its own key; this class does not relate
	 * them.
	 */
	@SerializedName("date")
	private String date;

	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("user_email")
	private String userEmail;

	@SerializedName("heading")
	private String heading;

	/**
	 * Latitude and longitude arrive as text; turning them into numbers needs a parse such as
	 * Double.parseDouble, which throws on null or non-numeric input.
	 */
	@SerializedName("latitude")
	private String latitude;

	@SerializedName("event_description")
	private String eventDescription;

	/**
	 * Start and end times are separate strings, so nothing here checks that the end falls after
	 * the start.
	 */
	@SerializedName("end_time")
	private String endTime;

	@SerializedName("start_time")
	private String startTime;

	@SerializedName("event_date")
	private String eventDate;

	@SerializedName("event_venue")
	private String eventVenue;

	@SerializedName("id")
	private String id;

	/**
	 * One String, not a list, so however many items the gallery holds, they come as a single text
	 * value.
	 */
	@SerializedName("gallery")
	private String gallery;

	@SerializedName("longitude")
	private String longitude;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setCenterToken(String centerToken){
		this.centerToken = centerToken;
	}

	public String getCenterToken(){
		return centerToken;
	}

	public void setUserEmail(String userEmail){
		this.userEmail = userEmail;
	}

	public String getUserEmail(){
		return userEmail;
	}

	public void setHeading(String heading){
		this.heading = heading;
	}

	public String getHeading(){
		return heading;
	}

	public void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public String getLatitude(){
		return latitude;
	}

	public void setEventDescription(String eventDescription){
		this.eventDescription = eventDescription;
	}

	public String getEventDescription(){
		return eventDescription;
	}

	public void setEndTime(String endTime){
		this.endTime = endTime;
	}

	public String getEndTime(){
		return endTime;
	}

	public void setStartTime(String startTime){
		this.startTime = startTime;
	}

	public String getStartTime(){
		return startTime;
	}

	public void setEventDate(String eventDate){
		this.eventDate = eventDate;
	}

	public String getEventDate(){
		return eventDate;
	}

	public void setEventVenue(String eventVenue){
		this.eventVenue = eventVenue;
	}

	public String getEventVenue(){
		return eventVenue;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setGallery(String gallery){
		this.gallery = gallery;
	}

	public String getGallery(){
		return gallery;
	}

	public void setLongitude(String longitude){
		this.longitude = longitude;
	}

	public String getLongitude(){
		return longitude;
	}

	@Override
 	public String toString(){
		// Labels follow the JSON keys, and all thirteen fields appear in declaration order.
		return 
			"EventsItem{" + 
			"date = '" + date + '\'' + 
			",center_token = '" + centerToken + '\'' + 
			",user_email = '" + userEmail + '\'' + 
			",heading = '" + heading + '\'' + 
			",latitude = '" + latitude + '\'' + 
			",event_description = '" + eventDescription + '\'' + 
			",end_time = '" + endTime + '\'' + 
			",start_time = '" + startTime + '\'' + 
			",event_date = '" + eventDate + '\'' + 
			",event_venue = '" + eventVenue + '\'' + 
			",id = '" + id + '\'' + 
			",gallery = '" + gallery + '\'' + 
			",longitude = '" + longitude + '\'' + 
			"}";
		}
}
