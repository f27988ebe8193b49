package com.jalvodex.millioncenters.model.CountryCityData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the cities-of-a-state reply (its list is named statedata). */
public class CountryCityResponse {

	@SerializedName("statedata")
	private List<StatedataItem> statedata;

	public List<StatedataItem> getStatedata() {
		return statedata;
	}
}
