/*
 * Wraps a JSON reply that carries a status string and the list of live class entries under the key
 * liveClass.
 */
package com.jalvodex.millioncenters.model.liveClasses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveClassesResponse{

	@SerializedName("liveClass")
	private List<LiveClassItem> liveClass;

	@SerializedName("status")
	private String status;

	public List<LiveClassItem> getLiveClass(){
		return liveClass;
	}

	public String getStatus(){
		return status;
	}
}
