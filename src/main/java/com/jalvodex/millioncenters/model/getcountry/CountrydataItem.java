package com.jalvodex.millioncenters.model.getcountry;

import com.google.gson.annotations.SerializedName;

/** A country of the country-code list; the code pickers show its code, e.g. "+91". */
public class CountrydataItem {

	@SerializedName("country_code")
	private String countryCode;

	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public String toString() {
		return countryCode;
	}
}
