/*
 * Holds one discarded lead as parsed by Gson, with every field a string named by its JSON key. It
 * covers the contact details, lead and call state, dates, and the tokens that link the lead to a
 * center and a user. No value is parsed or checked: dates, status words and ids stay as the raw
 * text the server sent, and any key the reply leaves out stays null. It is Serializable, so it can
 * be passed whole together with the list that holds it.
 */
package com.jalvodex.millioncenters.model.discardLead;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetdiscardleadsItem implements Serializable {

	/**
	 * Kept as opaque text; nothing here reads or compares it.
	 */
	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("image")
	private String image;

	/**
	 * Stored as raw text; any date handling must parse it with the server's format.
	 */
	@SerializedName("ascustomer_add_date")
	private String ascustomerAddDate;

	@SerializedName("address")
	private String address;

	/**
	 * Free text from the JSON; it may hold any characters, including line breaks.
	 */
	@SerializedName("meeting_description")
	private String meetingDescription;

	/**
	 * One of three separate state keys, along with call_status and status; each is filled only
	 * from its own key.
	 */
	@SerializedName("lead_status")
	private String leadStatus;

	@SerializedName("gender")
	private String gender;

	@SerializedName("action_message")
	private String actionMessage;

	@SerializedName("interestarea")
	private String interestarea;

	/**
	 * Stored as given; no fixed set of values is enforced here.
	 */
	@SerializedName("lead_source")
	private String leadSource;

	/**
	 * Kept as a string, so leading zeros or a plus sign survive, unlike with a numeric type.
	 */
	@SerializedName("mobile")
	private String mobile;

	/**
	 * Raw date text; the class does not compare it with any other date.
	 */
	@SerializedName("followup_date")
	private String followupDate;

	/**
	 * Raw text like the other dates; it is not turned into a date type.
	 */
	@SerializedName("call_add_date")
	private String callAddDate;

	@SerializedName("token")
	private String token;

	/**
	 * Holds the difference exactly as the server sends it; nothing here computes it from the other
	 * date fields.
	 */
	@SerializedName("date_different")
	private String dateDifferent;

	/**
	 * Separate from lead_status; setting one never changes the other.
	 */
	@SerializedName("call_status")
	private String callStatus;

	/**
	 * Stored as text, so an empty or partial date passes through unchanged.
	 */
	@SerializedName("dob")
	private String dob;

	@SerializedName("name")
	private String name;

	/**
	 * Paired with action_message; both are plain strings with no link between them in this class.
	 */
	@SerializedName("action")
	private String action;

	@SerializedName("enquiry")
	private String enquiry;

	/**
	 * Stored as given; no check ties it to lead_source or lead_status.
	 */
	@SerializedName("lead_type")
	private String leadType;

	@SerializedName("user_token")
	private String userToken;

	@SerializedName("email")
	private String email;

	/**
	 * The reply's general status key for this lead, distinct from lead_status and call_status.
	 */
	@SerializedName("status")
	private String status;

	public void setCenterToken(String centerToken){
		this.centerToken = centerToken;
	}

	public String getCenterToken(){
		return centerToken;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setAscustomerAddDate(String ascustomerAddDate){
		this.ascustomerAddDate = ascustomerAddDate;
	}

	public String getAscustomerAddDate(){
		return ascustomerAddDate;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setMeetingDescription(String meetingDescription){
		this.meetingDescription = meetingDescription;
	}

	public String getMeetingDescription(){
		return meetingDescription;
	}

	public void setLeadStatus(String leadStatus){
		this.leadStatus = leadStatus;
	}

	public String getLeadStatus(){
		return leadStatus;
	}

	public void setGender(String gender){
		this.gender = gender;
	}

	public String getGender(){
		return gender;
	}

	public void setActionMessage(String actionMessage){
		this.actionMessage = actionMessage;
	}

	public String getActionMessage(){
		return actionMessage;
	}

	public void setInterestarea(String interestarea){
		this.interestarea = interestarea;
	}

	public String getInterestarea(){
		return interestarea;
	}

	public void setLeadSource(String leadSource){
		this.leadSource = leadSource;
	}

	public String getLeadSource(){
		return leadSource;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setFollowupDate(String followupDate){
		this.followupDate = followupDate;
	}

	public String getFollowupDate(){
		return followupDate;
	}

	public void setCallAddDate(String callAddDate){
		this.callAddDate = callAddDate;
	}

	public String getCallAddDate(){
		return callAddDate;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	/**
	 * These accessors appear in a different order from the others; the order has no effect on
	 * Gson, which works on the fields.
	 */
	public String getDateDifferent() {
		return dateDifferent;
	}

	public void setDateDifferent(String dateDifferent) {
		this.dateDifferent = dateDifferent;
	}

	public void setCallStatus(String callStatus){
		this.callStatus = callStatus;
	}

	public String getCallStatus(){
		return callStatus;
	}

	public void setDob(String dob){
		this.dob = dob;
	}

	public String getDob(){
		return dob;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setAction(String action){
		this.action = action;
	}

	public String getAction(){
		return action;
	}

	public void setEnquiry(String enquiry){
		this.enquiry = enquiry;
	}

	public String getEnquiry(){
		return enquiry;
	}

	public void setLeadType(String leadType){
		this.leadType = leadType;
	}

	public String getLeadType(){
		return leadType;
	}

	public void setUserToken(String userToken){
		this.userToken = userToken;
	}

	public String getUserToken(){
		return userToken;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	/**
	 * Like every setter here, it stores the reference as given, null included.
	 */
	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Lists every field, labelled with its JSON key and in declaration order, with each value in
	 * single quotes; null values appear as the word null. The output includes the mobile, email
	 * and dob values.
	 */
	@Override
 	public String toString(){
		return 
			"GetdiscardleadsItem{" +
			"center_token = '" + centerToken + '\'' + 
			",image = '" + image + '\'' + 
			",ascustomer_add_date = '" + ascustomerAddDate + '\'' + 
			",address = '" + address + '\'' + 
			",meeting_description = '" + meetingDescription + '\'' + 
			",lead_status = '" + leadStatus + '\'' + 
			",gender = '" + gender + '\'' + 
			",action_message = '" + actionMessage + '\'' + 
			",interestarea = '" + interestarea + '\'' + 
			",lead_source = '" + leadSource + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",followup_date = '" + followupDate + '\'' + 
			",call_add_date = '" + callAddDate + '\'' + 
			",token = '" + token + '\'' +
			",date_different = '" + dateDifferent + '\'' +
			",call_status = '" + callStatus + '\'' + 
			",dob = '" + dob + '\'' + 
			",name = '" + name + '\'' + 
			",action = '" + action + '\'' + 
			",enquiry = '" + enquiry + '\'' + 
			",lead_type = '" + leadType + '\'' + 
			",user_token = '" + userToken + '\'' + 
			",email = '" + email + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
