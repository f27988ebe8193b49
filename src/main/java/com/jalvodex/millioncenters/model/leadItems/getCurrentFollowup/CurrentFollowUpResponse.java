/*
 * Top-level Gson result for a follow-up request: a list of FollowupItem entries and a status
 * string. Each is filled from its @SerializedName key and otherwise just stored and returned.
 */
package com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrentFollowUpResponse implements Serializable {

	/**
	 * Null, not empty, when the key is missing from the JSON.
	 */
	@SerializedName("followup")
	private List<FollowupItem> followup;


	@SerializedName("status")
	private String status;



	public void setFollowup(List<FollowupItem> followup){
		this.followup = followup;
	}

	public List<FollowupItem> getFollowup(){
		return followup;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"CurrentFollowUpResponse{" + 
			"followup = '" + followup + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
