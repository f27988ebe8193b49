/*
 * Groups chat messages under one date string: Gson fills date and the chatdata list, and instances
 * sit inside the allchatlist of InboxChatDataResponse.
 */
package com.jalvodex.millioncenters.model.inboxChatModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllchatlistItem implements Serializable {

	/**
	 * Kept as the raw string from the JSON; nothing here parses or validates it.
	 */
	@SerializedName("date")
	private String date;

	@SerializedName("chatdata")
	private List<ChatdataItem> chatdata;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setChatdata(List<ChatdataItem> chatdata){
		this.chatdata = chatdata;
	}

	public List<ChatdataItem> getChatdata(){
		return chatdata;
	}

	@Override
 	public String toString(){
		return 
			"AllchatlistItem{" + 
			"date = '" + date + '\'' + 
			",chatdata = '" + chatdata + '\'' + 
			"}";
		}
}
