/*
 * Read-only holder for twenty-two String fields that Gson fills from the owner's listing reply,
 * each matched to its JSON key by @SerializedName. There are no setters, so screens can only read
 * it, and edited values must be gathered elsewhere before they are sent. It shares its simple name
 * with the centerDetails Basicinfo, which has rating, latitude, longitude, featured and verified
 * but lacks subType, landmark, country, landline, experience and the two teaching fields.
 */
package com.jalvodex.millioncenters.model.centerUserDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The basic facts of the owner's own centre or tutor listing, as the edit screens show them. */
public class Basicinfo implements Serializable {

	@SerializedName("token")
	private String token;

	@SerializedName("title")
	private String title;

	@SerializedName("name")
	private String name;

	@SerializedName("type")
	private String type;

	/**
	 * The JSON key sub_type maps to subType, while teaching_style and teaching_type keep the JSON
	 * spelling in their field and getter names.
	 */
	@SerializedName("sub_type")
	private String subType;

	@SerializedName("description")
	private String description;

	@SerializedName("location")
	private String location;

	@SerializedName("street")
	private String street;

	@SerializedName("landmark")
	private String landmark;

	@SerializedName("city")
	private String city;

	@SerializedName("state")
	private String state;

	@SerializedName("country")
	private String country;

	@SerializedName("zip")
	private String zip;

	@SerializedName("email")
	private String email;

	/**
	 * number, phone and landline are three separate keys; a missing one gives null, not an empty
	 * String.
	 */
	@SerializedName("number")
	private String number;

	@SerializedName("phone")
	private String phone;

	@SerializedName("landline")
	private String landline;

	@SerializedName("website")
	private String website;

	@SerializedName("expertise")
	private String expertise;

	/**
	 * Experience is text, not a number, so any count needs parsing first.
	 */
	@SerializedName("experience")
	private String experience;

	@SerializedName("teaching_style")
	private String teaching_style;

	@SerializedName("teaching_type")
	private String teaching_type;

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

	public String getSubType() {
		return subType;
	}

	public String getDescription() {
		return description;
	}

	public String getLocation() {
		return location;
	}

	public String getStreet() {
		return street;
	}

	public String getLandmark() {
		return landmark;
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

	public String getZip() {
		return zip;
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

	public String getLandline() {
		return landline;
	}

	public String getWebsite() {
		return website;
	}

	public String getExpertise() {
		return expertise;
	}

	public String getExperience() {
		return experience;
	}

	public String getTeaching_style() {
		return teaching_style;
	}

	public String getTeaching_type() {
		return teaching_type;
	}

	/**
	 * Lists all twenty-two fields in declaration order and prints null for any that are absent.
	 */
	@Override
	public String toString() {
		return
			"Basicinfo{" +
			"token = '" + token + '\'' +
			",title = '" + title + '\'' +
			",name = '" + name + '\'' +
			",type = '" + type + '\'' +
			",sub_type = '" + subType + '\'' +
			",description = '" + description + '\'' +
			",location = '" + location + '\'' +
			",street = '" + street + '\'' +
			",landmark = '" + landmark + '\'' +
			",city = '" + city + '\'' +
			",state = '" + state + '\'' +
			",country = '" + country + '\'' +
			",zip = '" + zip + '\'' +
			",email = '" + email + '\'' +
			",number = '" + number + '\'' +
			",phone = '" + phone + '\'' +
			",landline = '" + landline + '\'' +
			",website = '" + website + '\'' +
			",expertise = '" + expertise + '\'' +
			",experience = '" + experience + '\'' +
			",teaching_style = '" + teaching_style + '\'' +
			",teaching_type = '" + teaching_type + '\'' +
			"}";
	}
}
