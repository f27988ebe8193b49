/*
 * Holds the signed-in user's profile as Gson reads it from a reply. Each private field is filled
 * by reflection from the JSON key in its annotation, so the Java names can differ from the keys,
 * as aboutMe does from about_me. There are no setters, so callers only read the values through the
 * getters. A key the reply lacks leaves its field null.
 */
package com.jalvodex.millioncenters.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The signed-in user's profile. */
public class LogindataItem implements Serializable {

	/**
	 * Every field is a String, the birth date and the codes included, so a caller that needs a
	 * number or a date parses it itself.
	 */
	@SerializedName("fullname")
	private String fullname;

	@SerializedName("dob")
	private String dob;

	@SerializedName("gender")
	private String gender;

	@SerializedName("about_me")
	private String aboutMe;

	@SerializedName("city")
	private String city;

	@SerializedName("interestarea")
	private String interestarea;

	@SerializedName("user_type")
	private String userType;

	@SerializedName("email")
	private String email;

	@SerializedName("mobileno")
	private String mobileno;

	@SerializedName("pic")
	private String pic;

	@SerializedName("referral_code")
	private String referralCode;

	@SerializedName("company")
	private String company;

	@SerializedName("website")
	private String website;

	@SerializedName("profession")
	private String profession;

	@SerializedName("country")
	private String country;

	@SerializedName("country_code")
	private String countryCode;

	public String getFullname() {
		return fullname;
	}

	public String getDob() {
		return dob;
	}

	public String getGender() {
		return gender;
	}

	public String getAboutMe() {
		return aboutMe;
	}

	public String getCity() {
		return city;
	}

	public String getInterestarea() {
		return interestarea;
	}

	public String getUserType() {
		return userType;
	}

	public String getEmail() {
		return email;
	}

	public String getMobileno() {
		return mobileno;
	}

	public String getPic() {
		return pic;
	}

	public String getReferralCode() {
		return referralCode;
	}

	public String getCompany() {
		return company;
	}

	public String getWebsite() {
		return website;
	}

	public String getProfession() {
		return profession;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public String toString() {
		// Each value is quoted and labelled with its JSON key rather than its field name, so a
		// null field prints as 'null'.
		return
			"LogindataItem{" +
			"fullname = '" + fullname + '\'' +
			",dob = '" + dob + '\'' +
			",gender = '" + gender + '\'' +
			",about_me = '" + aboutMe + '\'' +
			",city = '" + city + '\'' +
			",interestarea = '" + interestarea + '\'' +
			",user_type = '" + userType + '\'' +
			",email = '" + email + '\'' +
			",mobileno = '" + mobileno + '\'' +
			",pic = '" + pic + '\'' +
			",referral_code = '" + referralCode + '\'' +
			"}";
	}
}
