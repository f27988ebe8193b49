package com.jalvodex.millioncenters.model.getcountry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the country-code list reply. */
public class CountryNewResponse {

	@SerializedName("countrydata")
	private List<CountrydataItem> countrydata;

	public List<CountrydataItem> getCountrydata() {
		return countrydata;
	}
}
