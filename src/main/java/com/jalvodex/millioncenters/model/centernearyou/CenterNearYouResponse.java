/*
 * Carries the parsed reply for nearby centers. Gson maps the nearyoucenter key to a list of
 * NearyoucenterItem and the status key to a string, and callers read both through the getters.
 * Unlike the video reply, it is not Serializable.
 */
package com.jalvodex.millioncenters.model.centernearyou;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CenterNearYouResponse{

	@SerializedName("nearyoucenter")
	private List<NearyoucenterItem> nearyoucenter;

	@SerializedName("status")
	private String status;

	public void setNearyoucenter(List<NearyoucenterItem> nearyoucenter){
		this.nearyoucenter = nearyoucenter;
	}

	public List<NearyoucenterItem> getNearyoucenter(){
		return nearyoucenter;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Embeds the list's own string form, so the text of each entry comes from its item class's
	 * toString.
	 */
	@Override
 	public String toString(){
		return 
			"CenterNearYouResponse{" +
			"nearyoucenter = '" + nearyoucenter + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
