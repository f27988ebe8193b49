package com.jalvodex.millioncenters.model.searchCenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the centre and tutor search (allcenters, centersearch): status and the rows found. */
public class SearchCenterResponse {

	@SerializedName("allcenters")
	private List<AllcentersItem> allcenters;

	@SerializedName("status")
	private String status;

	public List<AllcentersItem> getAllcenters(){
		return allcenters;
	}

	public String getStatus(){
		return status;
	}
}
