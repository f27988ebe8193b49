/*
 * Describes one client as Gson decodes it inside a FollowupItem: contact data, lead fields, call
 * and meeting notes, dates and several tokens, each filled from the JSON key named in its
 * @SerializedName. Every value stays a String, dates and dob included. The class neither parses,
 * trims nor validates anything, so format checks belong to callers. Apart from toString, each
 * method only reads or writes one field.
 */
package com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's members. Adding,
 * removing or retyping a field changes it, and copies serialized before the change then fail to
 * read back with InvalidClassException.
 */
public class ClientDetails implements Serializable{

	/**
	 * Gson matches on the annotation's text, not the field name: renaming centerToken is harmless,
	 * but changing "center_token" leaves the field null for every response.
	 */
	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("image")
	private String image;

	/**
	 * Stored as the server's text, so any date arithmetic needs a parse step using the format the
	 * server sends.
	 */
	@SerializedName("ascustomer_add_date")
	private String ascustomerAddDate;

	@SerializedName("address")
	private String address;

	@SerializedName("meeting_description")
	private String meetingDescription;

	/**
	 * lead_status, call_status and followup_date also exist on the enclosing FollowupItem. The two
	 * copies are decoded separately, and nothing here keeps them in step.
	 */
	@SerializedName("lead_status")
	private String leadStatus;

	@SerializedName("add_date")
	private String addDate;

	@SerializedName("gender")
	private String gender;

	@SerializedName("action_message")
	private String actionMessage;

	@SerializedName("lead_source")
	private String leadSource;

	/**
	 * Kept as text, so leading zeros and a plus sign survive decoding; a numeric type would drop
	 * them.
	 */
	@SerializedName("mobile")
	private String mobile;

	@SerializedName("followup_date")
	private String followupDate;

	@SerializedName("call_add_date")
	private String callAddDate;

	@SerializedName("token")
	private String token;

	@SerializedName("call_status")
	private String callStatus;

	/**
	 * Null when the JSON omits the key or sends null, so callers must check before formatting it.
	 */
	@SerializedName("dob")
	private String dob;

	@SerializedName("name")
	private String name;

	@SerializedName("action")
	private String action;

	@SerializedName("enquiry")
	private String enquiry;

	@SerializedName("lead_type")
	private String leadType;

	/**
	 * A String, so ordering by it compares text: "10" sorts before "9".
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("user_token")
	private String userToken;

	@SerializedName("email")
	private String email;

	@SerializedName("status")
	private String status;

	/**
	 * Not included in toString, so it does not appear in any printed description of the object.
	 */
	@SerializedName("interestarea")
	private String interestarea;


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

	public void setAddDate(String addDate){
		this.addDate = addDate;
	}

	public String getAddDate(){
		return addDate;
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

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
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

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public String getInterestarea() {
		return interestarea;
	}

	public void setInterestarea(String interestarea) {
		this.interestarea = interestarea;
	}

	/**
	 * Builds the text with the JSON key names as labels and wraps each value in single quotes. A
	 * null field prints as the word null, for example ,dob = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"ClientDetails{" + 
			"center_token = '" + centerToken + '\'' + 
			",image = '" + image + '\'' + 
			",ascustomer_add_date = '" + ascustomerAddDate + '\'' + 
			",address = '" + address + '\'' + 
			",meeting_description = '" + meetingDescription + '\'' + 
			",lead_status = '" + leadStatus + '\'' + 
			",add_date = '" + addDate + '\'' + 
			",gender = '" + gender + '\'' + 
			",action_message = '" + actionMessage + '\'' + 
			",lead_source = '" + leadSource + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",followup_date = '" + followupDate + '\'' + 
			",call_add_date = '" + callAddDate + '\'' + 
			",token = '" + token + '\'' + 
			",call_status = '" + callStatus + '\'' + 
			",dob = '" + dob + '\'' + 
			",name = '" + name + '\'' + 
			",action = '" + action + '\'' + 
			",enquiry = '" + enquiry + '\'' + 
			",lead_type = '" + leadType + '\'' + 
			",id = '" + id + '\'' + 
			",user_token = '" + userToken + '\'' + 
			",email = '" + email + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
