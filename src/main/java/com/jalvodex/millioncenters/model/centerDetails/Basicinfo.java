/*
 * Read-only holder for twenty String fields that Gson fills from the JSON keys named in their
 * annotations. There are no setters, so other code can only read the values. Numeric-looking
 * values such as rating, latitude and longitude stay as text. A class with the same simple name in
 * centerUserDetails has a different set of fields, so each import decides which set is read.
 */
package com.jalvodex.millioncenters.model.centerDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The basic facts of a centre or tutor page. */
public class Basicinfo implements Serializable {

	@SerializedName("token")
	private String token;

	@SerializedName("title")
	private String title;

	@SerializedName("name")
	private String name;

	@SerializedName("type")
	private String type;

	@SerializedName("location")
	private String location;

	@SerializedName("description")
	private String description;

	/**
	 * Rating is text, not a number, and Float.parseFloat throws on null or non-numeric text, so
	 * check the value before parsing it.
	 */
	@SerializedName("rating")
	private String rating;

	@SerializedName("street")
	private String street;

	@SerializedName("city")
	private String city;

	@SerializedName("state")
	private String state;

	@SerializedName("zip")
	private String zip;

	/**
	 * Latitude and longitude arrive as two separate Strings; both must parse as numbers before
	 * they can form a map position, and either one may be null.
	 */
	@SerializedName("latitude")
	private String latitude;

	@SerializedName("longitude")
	private String longitude;

	@SerializedName("email")
	private String email;

	@SerializedName("number")
	private String number;

	@SerializedName("phone")
	private String phone;

	@SerializedName("website")
	private String website;

	@SerializedName("expertise")
	private String expertise;

	/**
	 * featured and verified are kept as the text the JSON sends, so any check on them is a String
	 * comparison.
	 */
	@SerializedName("featured")
	private String featured;

	@SerializedName("verified")
	private String verified;

	public String getToken() {
		return token;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getLocation() {
		return location;
	}

	public String getDescription() {
		return description;
	}

	public String getRating() {
		return rating;
	}

	public String getStreet() {
		return street;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZip() {
		return zip;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getEmail() {
		return email;
	}

	public String getNumber() {
		return number;
	}

	public String getPhone() {
		return phone;
	}

	public String getWebsite() {
		return website;
	}

	public String getExpertise() {
		return expertise;
	}

	public String getFeatured() {
		return featured;
	}

	public String getVerified() {
		return verified;
	}

	/**
	 * Lists all twenty fields in declaration order, token included, and prints null for any key
	 * that is missing.
	 */
	@Override
	public String toString() {
		return
			"Basicinfo{" +
			"token = '" + token + '\'' +
			",title = '" + title + '\'' +
			",name = '" + name + '\'' +
			",type = '" + type + '\'' +
			",location = '" + location + '\'' +
			",description = '" + description + '\'' +
			",rating = '" + rating + '\'' +
			",street = '" + street + '\'' +
			",city = '" + city + '\'' +
			",state = '" + state + '\'' +
			",zip = '" + zip + '\'' +
			",latitude = '" + latitude + '\'' +
			",longitude = '" + longitude + '\'' +
			",email = '" + email + '\'' +
			",number = '" + number + '\'' +
			",phone = '" + phone + '\'' +
			",website = '" + website + '\'' +
			",expertise = '" + expertise + '\'' +
			",featured = '" + featured + '\'' +
			",verified = '" + verified + '\'' +
			"}";
	}
}
