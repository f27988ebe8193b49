/*
 * Wraps one list that Gson builds from the reply's countrydata key.
 */
package com.jalvodex.millioncenters.model.AllcountryData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the all-countries reply. */
public class AllCountryResponse {

	@SerializedName("countrydata")
	private List<CountrydataItem> countrydata;

	/**
	 * Returns null, not an empty list, when that key is absent.
	 */
	public List<CountrydataItem> getCountrydata() {
		return countrydata;
	}
}
