/*
 * Holds one follow-up entry as Gson decodes it, with the client's full record nested as a
 * ClientDetails object under client_details. All other values stay strings, and the methods only
 * store, return or print them.
 */
package com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowupItem implements Serializable{

	@SerializedName("date")
	private String date;

	@SerializedName("client_token")
	private String clientToken;

	@SerializedName("note")
	private String note;

	/**
	 * Gson builds this nested object from the client_details JSON object. It is null when that key
	 * is absent, so callers need a null check before reaching its fields.
	 */
	@SerializedName("client_details")
	private ClientDetails clientDetails;

	@SerializedName("call_status")
	private String callStatus;

	/**
	 * A separate copy from the lead_status held in ClientDetails; setting one does not change the
	 * other.
	 */
	@SerializedName("lead_status")
	private String leadStatus;

	/**
	 * Kept as the raw string from the server; nothing here computes or parses it.
	 */
	@SerializedName("difference")
	private String difference;

	@SerializedName("followup_date")
	private String followupDate;

	@SerializedName("id")
	private String id;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setClientToken(String clientToken){
		this.clientToken = clientToken;
	}

	public String getClientToken(){
		return clientToken;
	}

	public void setNote(String note){
		this.note = note;
	}

	public String getNote(){
		return note;
	}

	public void setClientDetails(ClientDetails clientDetails){
		this.clientDetails = clientDetails;
	}

	public ClientDetails getClientDetails(){
		return clientDetails;
	}

	public void setCallStatus(String callStatus){
		this.callStatus = callStatus;
	}

	public String getCallStatus(){
		return callStatus;
	}

	public void setLeadStatus(String leadStatus){
		this.leadStatus = leadStatus;
	}

	public String getLeadStatus(){
		return leadStatus;
	}

	public String getDifference() {
		return difference;
	}

	public void setDifference(String difference) {
		this.difference = difference;
	}

	public void setFollowupDate(String followupDate){
		this.followupDate = followupDate;
	}

	public String getFollowupDate(){
		return followupDate;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	/**
	 * Concatenation calls clientDetails.toString, so the whole nested record appears inline. A
	 * null clientDetails prints as null instead of throwing.
	 */
	@Override
 	public String toString(){
		return 
			"FollowupItem{" + 
			"date = '" + date + '\'' + 
			",client_token = '" + clientToken + '\'' + 
			",note = '" + note + '\'' + 
			",client_details = '" + clientDetails + '\'' + 
			",call_status = '" + callStatus + '\'' + 
			",lead_status = '" + leadStatus + '\'' +
			",difference = '" + difference + '\'' +
			",followup_date = '" + followupDate + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
