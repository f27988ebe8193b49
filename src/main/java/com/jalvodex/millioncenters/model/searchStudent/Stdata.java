/*
 * Holds the found student's profile. Gson fills seven string fields by their keys, and the getters
 * only return them. A key missing from the reply leaves its field null.
 */
package com.jalvodex.millioncenters.model.searchStudent;

import com.google.gson.annotations.SerializedName;

/** The profile the student search found. */
public class Stdata {

	@SerializedName("fullname")
	private String fullname;

	@SerializedName("email")
	private String email;

	/**
	 * Kept as a string, so a leading plus sign or leading zeros in the number survive as sent.
	 */
	@SerializedName("number")
	private String number;

	@SerializedName("gender")
	private String gender;

	@SerializedName("city")
	private String city;

	@SerializedName("state")
	private String state;

	@SerializedName("country")
	private String country;

	public String getFullname() {
		return fullname;
	}

	public String getEmail() {
		return email;
	}

	public String getNumber() {
		return number;
	}

	public String getGender() {
		return gender;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getCountry() {
		return country;
	}
}
