/*
 * One entry of a lesson's related list. It carries listing details such as title, address,
 * pincode, contact number, email, rating and location, plus like and bookmark flags. Gson fills
 * each private field from its JSON key; a missing key leaves a string field null and an int flag
 * at 0. The datatype, type and sub_type strings are stored as given, and this class does not check
 * their values.
 */
package com.jalvodex.millioncenters.model.learningDetails;

import com.google.gson.annotations.SerializedName;

public class RelatedDataItem{

	@SerializedName("pincode")
	private String pincode;

	@SerializedName("image")
	private String image;

	@SerializedName("featured")
	private String featured;

	@SerializedName("address")
	private String address;

	/**
	 * An int, so a missing key reads as 0; featured and verified, by contrast, are strings and
	 * stay null when absent.
	 */
	@SerializedName("likestatus")
	private int likestatus;

	@SerializedName("verified")
	private String verified;

	/**
	 * Rating is held as text, so sorting or averaging by rating has to parse it first and cope
	 * with null.
	 */
	@SerializedName("rating")
	private String rating;

	@SerializedName("eventtext")
	private String eventtext;

	@SerializedName("title")
	private String title;

	@SerializedName("type")
	private String type;

	/**
	 * Passed through from JSON as-is; this class does not interpret it.
	 */
	@SerializedName("token")
	private String token;

	@SerializedName("number")
	private String number;

	@SerializedName("datatype")
	private String datatype;

	/**
	 * The Java name subType maps to the key "sub_type"; renaming the field keeps decoding working,
	 * but changing the annotation value breaks it.
	 */
	@SerializedName("sub_type")
	private String subType;

	/**
	 * Location is a single string; no coordinates are split out here.
	 */
	@SerializedName("location")
	private String location;

	@SerializedName("id")
	private String id;

	@SerializedName("email")
	private String email;

	/**
	 * Spelled bookmarkstatus here, whereas Lessondata and RecentVideoItem use bookmarked_status,
	 * so the keys differ between these classes.
	 */
	@SerializedName("bookmarkstatus")
	private int bookmarkstatus;

	public void setPincode(String pincode){
		this.pincode = pincode;
	}

	public String getPincode(){
		return pincode;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setFeatured(String featured){
		this.featured = featured;
	}

	public String getFeatured(){
		return featured;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setLikestatus(int likestatus){
		this.likestatus = likestatus;
	}

	public int getLikestatus(){
		return likestatus;
	}

	public void setVerified(String verified){
		this.verified = verified;
	}

	public String getVerified(){
		return verified;
	}

	public void setRating(String rating){
		this.rating = rating;
	}

	public String getRating(){
		return rating;
	}

	public void setEventtext(String eventtext){
		this.eventtext = eventtext;
	}

	public String getEventtext(){
		return eventtext;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setNumber(String number){
		this.number = number;
	}

	public String getNumber(){
		return number;
	}

	public void setDatatype(String datatype){
		this.datatype = datatype;
	}

	public String getDatatype(){
		return datatype;
	}

	public void setSubType(String subType){
		this.subType = subType;
	}

	public String getSubType(){
		return subType;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public String getLocation(){
		return location;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setBookmarkstatus(int bookmarkstatus){
		this.bookmarkstatus = bookmarkstatus;
	}

	public int getBookmarkstatus(){
		return bookmarkstatus;
	}

	/**
	 * Labels use the JSON key names, and the int flags are quoted just like the strings.
	 */
	@Override
 	public String toString(){
		return 
			"RelatedDataItem{" + 
			"pincode = '" + pincode + '\'' + 
			",image = '" + image + '\'' + 
			",featured = '" + featured + '\'' + 
			",address = '" + address + '\'' + 
			",likestatus = '" + likestatus + '\'' + 
			",verified = '" + verified + '\'' + 
			",rating = '" + rating + '\'' + 
			",eventtext = '" + eventtext + '\'' + 
			",title = '" + title + '\'' + 
			",type = '" + type + '\'' + 
			",token = '" + token + '\'' + 
			",number = '" + number + '\'' + 
			",datatype = '" + datatype + '\'' + 
			",sub_type = '" + subType + '\'' + 
			",location = '" + location + '\'' + 
			",id = '" + id + '\'' + 
			",email = '" + email + '\'' + 
			",bookmarkstatus = '" + bookmarkstatus + '\'' + 
			"}";
		}
}
