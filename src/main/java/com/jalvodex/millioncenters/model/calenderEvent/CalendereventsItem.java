/*
 * One calendar event as Gson builds it from JSON, with every keyed field kept as a raw string,
 * dates and times included, so nothing here parses or checks them. Two naming styles exist side by
 * side: event_date_time_start and event_date_time_end keep the JSON's snake_case in both field and
 * accessor names, while the other keyed fields use camelCase. The three int fields at the end
 * carry no @SerializedName and default to 0.
 */
package com.jalvodex.millioncenters.model.calenderEvent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalendereventsItem implements Serializable{

	/**
	 * The text is stored exactly as received, and its format is not checked here.
	 */
	@SerializedName("event_date_time_start")
	private String event_date_time_start;

	@SerializedName("event_date_time_end")
	private String event_date_time_end;

	@SerializedName("share_link")
	private String shareLink;

	@SerializedName("heading")
	private String heading;

	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("start_time")
	private String startTime;

	@SerializedName("event_desc")
	private String eventDesc;

	@SerializedName("center_title")
	private String centerTitle;

	@SerializedName("event_date")
	private String eventDate;

	@SerializedName("end_time")
	private String endTime;

	@SerializedName("event_venue")
	private String eventVenue;

	@SerializedName("id")
	private String id;

	/**
	 * One string, not a list, so any structure inside it is left to the caller.
	 */
	@SerializedName("gallery")
	private String gallery;
	/**
	 * Has no annotated JSON key, so it stays 0 until setEventdatevalue runs, unless the JSON
	 * happens to use this exact field name under Gson's default naming.
	 */
	private int eventdatevalue;
	private int eventmonthvalue;
	private int eventeyearvalue;

	public String getEvent_date_time_start() {
		return event_date_time_start;
	}

	public void setEvent_date_time_start(String event_date_time_start) {
		this.event_date_time_start = event_date_time_start;
	}

	public String getEvent_date_time_end() {
		return event_date_time_end;
	}

	public void setEvent_date_time_end(String event_date_time_end) {
		this.event_date_time_end = event_date_time_end;
	}

	public void setShareLink(String shareLink){
		this.shareLink = shareLink;
	}

	public String getShareLink(){
		return shareLink;
	}

	public void setCenterToken(String centerToken){
		this.centerToken = centerToken;
	}

	public String getCenterToken(){
		return centerToken;
	}

	public void setStartTime(String startTime){
		this.startTime = startTime;
	}

	public String getStartTime(){
		return startTime;
	}

	public void setEventDesc(String eventDesc){
		this.eventDesc = eventDesc;
	}

	public String getEventDesc(){
		return eventDesc;
	}

	public void setHeading(String heading){
		this.heading = heading;
	}

	/**
	 * Builds a new one-element array on each call, so writing into the returned array never
	 * changes eventdatevalue. Read the value as getEventdatevalue()[0].
	 */
	public int[] getEventdatevalue() {
		return new int[]{eventdatevalue};
	}

	/**
	 * Takes a plain int even though the getter hands back an array.
	 */
	public void setEventdatevalue(int eventdatevalue) {
		this.eventdatevalue = eventdatevalue;
	}

	public int getEventmonthvalue() {
		return eventmonthvalue;
	}

	public void setEventmonthvalue(int eventmonthvalue) {
		this.eventmonthvalue = eventmonthvalue;
	}
	/**
	 * The accessors keep the field's spelling eventeyearvalue, so callers must use that exact
	 * name.
	 */
	public int getEventeyearvalue() {
		return eventeyearvalue;
	}

	public void setEventeyearvalue(int eventeyearvalue) {
		this.eventeyearvalue = eventeyearvalue;
	}
	public String getHeading(){
		return heading;
	}

	public void setCenterTitle(String centerTitle){
		this.centerTitle = centerTitle;
	}

	public String getCenterTitle(){
		return centerTitle;
	}

	public void setEventDate(String eventDate){
		this.eventDate = eventDate;
	}

	public String getEventDate(){
		return eventDate;
	}

	public void setEndTime(String endTime){
		this.endTime = endTime;
	}

	public String getEndTime(){
		return endTime;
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

	/**
	 * Each value is wrapped in quotes, so a missing venue prints as event_venue = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"CalendereventsItem{" + 
			"share_link = '" + shareLink + '\'' + 
			",center_token = '" + centerToken + '\'' + 
			",start_time = '" + startTime + '\'' + 
			",event_desc = '" + eventDesc + '\'' + 
			",heading = '" + heading + '\'' + 
			",center_title = '" + centerTitle + '\'' + 
			",event_date = '" + eventDate + '\'' + 
			",end_time = '" + endTime + '\'' + 
			",event_venue = '" + eventVenue + '\'' + 
			",id = '" + id + '\'' + 
			",gallery = '" + gallery + '\'' + 
			"}";
		}

}
