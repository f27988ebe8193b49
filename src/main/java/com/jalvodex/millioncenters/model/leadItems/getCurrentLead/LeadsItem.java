/*
 * Carries one lead record as Gson reads it from JSON. Each field is bound to its JSON key by
 * @SerializedName, so a Java field can be renamed freely, but the annotation text must match the
 * key exactly or that field stays unset. Every field is a String except amount. The getters and
 * setters only read and write the field, with no checks or conversion. A key absent from the JSON
 * leaves its String field null and amount at 0.
 */
package com.jalvodex.millioncenters.model.leadItems.getCurrentLead;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through Java serialization, for example inside the
 * list of a CurrentLeadResponse; every field is a String or an int, so nothing else needs to be
 * serializable.
 */
public class LeadsItem implements Serializable {

	@SerializedName("action")
	private String action;

	@SerializedName("ascustomer_add_date")
	private String ascustomerAddDate;

	@SerializedName("lead_status")
	private String leadStatus;

	@SerializedName("call_add_date")
	private String callAddDate;

	@SerializedName("enquiry")
	private String enquiry;

	@SerializedName("lead_type")
	private String leadType;

	@SerializedName("meeting_description")
	private String meetingDescription;

	@SerializedName("dob")
	private String dob;

	/**
	 * The date-like fields here, such as add_date, followup_date, call_add_date, dob and
	 * date_different, are all plain strings; no format is enforced, so any parsing or comparing is
	 * left to the caller.
	 */
	@SerializedName("add_date")
	private String addDate;

	@SerializedName("gender")
	private String gender;

	@SerializedName("action_message")
	private String actionMessage;

	@SerializedName("id")
	private String id;

	@SerializedName("image")
	private String image;

	@SerializedName("call_status")
	private String callStatus;

	/**
	 * user_token, center_token and token are three separate keys held as independent strings;
	 * nothing here links them or checks them against one another.
	 */
	@SerializedName("user_token")
	private String userToken;

	@SerializedName("lead_source")
	private String leadSource;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("followup_date")
	private String followupDate;

	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("token")
	private String token;

	@SerializedName("name")
	private String name;

	@SerializedName("address")
	private String address;

	@SerializedName("email")
	private String email;

	/**
	 * status, lead_status and call_status are separate keys kept as plain strings, so their
	 * allowed values are whatever the JSON carries.
	 */
	@SerializedName("status")
	private String status;

	/**
	 * amount is the only int field. A missing key leaves 0, which can't be told apart from a real
	 * zero, and a value that can't be read as an int makes the whole parse fail.
	 */
	@SerializedName("amount")
	private int amount;

	/**
	 * total_amount is kept as a String, unlike amount, so any arithmetic on it needs the caller to
	 * parse it first.
	 */
	@SerializedName("total_amount")
	private String total_amount;

	@SerializedName("interestarea")
	private String interestarea;

	@SerializedName("payment_status")
	private String payment_status;

	@SerializedName("date_different")
	private String date_different;


	/**
	 * Accessors for the last five declared fields keep the snake_case names of their keys, while
	 * the rest use camelCase; both kinds are plain field reads and writes.
	 */
	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getInterestarea() {
		return interestarea;
	}

	public void setInterestarea(String interestarea) {
		this.interestarea = interestarea;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getPayment_status() {
		return payment_status;
	}

	public void setPayment_status(String payment_status) {
		this.payment_status = payment_status;
	}

	public String getDate_different() {
		return date_different;
	}

	public void setDate_different(String date_different) {
		this.date_different = date_different;
	}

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

	/**
	 * Prints each field as key = 'value', with a null shown as 'null'. amount, total_amount,
	 * interestarea, payment_status and date_different are not printed, so read them through their
	 * getters when checking a parsed record.
	 */
	@Override
	public String toString(){
		return
			"LeadsItem{" +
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
