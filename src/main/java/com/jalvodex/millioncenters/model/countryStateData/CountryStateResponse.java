/*
 * Wraps the state list that Gson reads from the statedata key.
 */
package com.jalvodex.millioncenters.model.countryStateData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the states-of-a-country reply. */
public class CountryStateResponse {

	@SerializedName("statedata")
	private List<StatedataItem> statedata;

	/**
	 * Returns null, not an empty list, when that key is absent.
	 */
	public List<StatedataItem> getStatedata() {
		return statedata;
	}
}
