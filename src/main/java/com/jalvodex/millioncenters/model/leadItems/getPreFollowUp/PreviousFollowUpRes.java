/*
 * Gson fills this from a JSON body, turning the "previousfollowup" array into a list of
 * PreviousfollowupItem and keeping "status" as a String; a missing key leaves its field null, and
 * unlike CurrentLeadResponse the class is not Serializable.
 */
package com.jalvodex.millioncenters.model.leadItems.getPreFollowUp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreviousFollowUpRes{

	@SerializedName("previousfollowup")
	private List<PreviousfollowupItem> previousfollowup;

	@SerializedName("status")
	private String status;

	public void setPreviousfollowup(List<PreviousfollowupItem> previousfollowup){
		this.previousfollowup = previousfollowup;
	}

	public List<PreviousfollowupItem> getPreviousfollowup(){
		return previousfollowup;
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
			"PreviousFollowUpRes{" + 
			"previousfollowup = '" + previousfollowup + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
