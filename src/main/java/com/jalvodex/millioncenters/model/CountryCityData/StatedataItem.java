package com.jalvodex.millioncenters.model.CountryCityData;

import com.google.gson.annotations.SerializedName;

/** A city of a state; the spinners show its name. */
public class StatedataItem {

	@SerializedName("city")
	private String city;

	public StatedataItem(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	@Override
	public String toString() {
		return city;
	}
}
