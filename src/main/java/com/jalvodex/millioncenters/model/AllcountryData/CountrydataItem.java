/*
 * Holds one country row, either parsed by Gson or built by hand from a name alone.
 */
package com.jalvodex.millioncenters.model.AllcountryData;

import com.google.gson.annotations.SerializedName;

/** A country of the all-countries reply; the spinners show its name. */
public class CountrydataItem {

	@SerializedName("country_name")
	private String countryName;

	@SerializedName("country_iso")
	private String countryIso;

	@SerializedName("phonecode")
	private String phonecode;

	/**
	 * Sets only the name, so rows made this way have a null iso and a null phonecode.
	 */
	public CountrydataItem(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountryIso() {
		return countryIso;
	}

	public String getPhonecode() {
		return phonecode;
	}

	@Override
	public String toString() {
		return countryName;
	}
}
