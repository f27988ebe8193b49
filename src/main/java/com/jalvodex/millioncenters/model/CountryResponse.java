package com.jalvodex.millioncenters.model;

import com.google.gson.annotations.SerializedName;

/** A country of the account screens' code picker; its dialling code. */
public class CountryResponse {

	@SerializedName("country_code")
	private String countryCode;

	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public String toString() {
		return
			"CountryResponse{" +
			"country_code = '" + countryCode + '\'' +
			"}";
	}
}
