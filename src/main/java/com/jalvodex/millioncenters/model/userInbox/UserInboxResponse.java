/*
 * Carries the inbox list read from the emaillist key and a status string, both filled by Gson.
 * Being Serializable, it can go through Java serialization only when the list and every
 * EmaillistItem in it are serializable too.
 */
package com.jalvodex.millioncenters.model.userInbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserInboxResponse implements Serializable {

	@SerializedName("emaillist")
	private List<EmaillistItem> emaillist;

	@SerializedName("status")
	private String status;

	public void setEmaillist(List<EmaillistItem> emaillist){
		this.emaillist = emaillist;
	}

	public List<EmaillistItem> getEmaillist(){
		return emaillist;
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
			"UserInboxResponse{" + 
			"emaillist = '" + emaillist + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
