/*
 * Top-level Gson result for an inbox request: a list of date-grouped chat batches, a status string
 * and a lastid string, each filled from its @SerializedName key.
 */
package com.jalvodex.millioncenters.model.inboxChatModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InboxChatDataResponse implements Serializable {

	@SerializedName("allchatlist")
	private List<AllchatlistItem> allchatlist;

	@SerializedName("status")
	private String status;

	/**
	 * Kept as a string, not a number, exactly as decoded.
	 */
	@SerializedName("lastid")
	private String lastid;


	public void setAllchatlist(List<AllchatlistItem> allchatlist){
		this.allchatlist = allchatlist;
	}

	public List<AllchatlistItem> getAllchatlist(){
		return allchatlist;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public String getLastid() {
		return lastid;
	}

	public void setLastid(String lastid) {
		this.lastid = lastid;
	}

	/**
	 * Prints allchatlist and status; lastid is left out of the text.
	 */
	@Override
 	public String toString(){
		return 
			"InboxChatDataResponse{" + 
			"allchatlist = '" + allchatlist + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
