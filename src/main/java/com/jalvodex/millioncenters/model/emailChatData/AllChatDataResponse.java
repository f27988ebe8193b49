/*
 * Holds the Gson-mapped reply for a chat list: a status string plus the array under "allchatlist",
 * with each element read into an AllchatlistItem.
 */
package com.jalvodex.millioncenters.model.emailChatData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllChatDataResponse{

	@SerializedName("allchatlist")
	private List<AllchatlistItem> allchatlist;

	@SerializedName("status")
	private String status;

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

	@Override
 	public String toString(){
		// List.toString prints each AllchatlistItem through its own toString, so the output grows
		// with the list; a missing key prints null.
		return 
			"AllChatDataResponse{" + 
			"allchatlist = '" + allchatlist + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
