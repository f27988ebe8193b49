package com.jalvodex.millioncenters.model.searchStudent;

import com.google.gson.annotations.SerializedName;

/** Gson model of the search-student reply; status "1" when a profile was found. */
public class SearchStudentResponse {

	@SerializedName("status")
	private String status;

	@SerializedName("stdata")
	private Stdata stdata;

	public String getStatus() {
		return status;
	}

	public Stdata getStdata() {
		return stdata;
	}
}
