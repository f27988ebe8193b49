/*
 * Holds one earlier follow-up entry as Gson reads it. Each field is tied to its JSON key by
 * @SerializedName, and the accessors only read and write the fields. Every field is a String
 * except difference, and absent keys give null or 0.
 */
package com.jalvodex.millioncenters.model.leadItems.getPreFollowUp;

import com.google.gson.annotations.SerializedName;

public class PreviousfollowupItem{

	@SerializedName("date")
	private String date;

	@SerializedName("client_token")
	private String clientToken;

	@SerializedName("note")
	private String note;

	@SerializedName("call_status")
	private String callStatus;

	@SerializedName("lead_status")
	private String leadStatus;

	/**
	 * difference is an int, so a missing key gives 0, the same as a real zero, and a value that
	 * can't be read as an int makes the parse fail; the difference key in LeaddataItem is also
	 * read as an int.
	 */
	@SerializedName("difference")
	private int difference;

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

	public void setDifference(int difference){
		this.difference = difference;
	}

	public int getDifference(){
		return difference;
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
	 * Wraps every value, including the int difference, in single quotes, so a difference of 3
	 * prints as difference = '3'.
	 */
	@Override
 	public String toString(){
		return 
			"PreviousfollowupItem{" + 
			"date = '" + date + '\'' + 
			",client_token = '" + clientToken + '\'' + 
			",note = '" + note + '\'' + 
			",call_status = '" + callStatus + '\'' + 
			",lead_status = '" + leadStatus + '\'' + 
			",difference = '" + difference + '\'' + 
			",followup_date = '" + followupDate + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
