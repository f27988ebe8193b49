package com.jalvodex.millioncenters.model;

import com.google.gson.annotations.SerializedName;

/** A city of the "citiesdata" list; the spinners show its name. */
public class CitiesdataItem {

	@SerializedName("city")
	private String city;

	public CitiesdataItem(String city) {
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
