/*
 * Models one center entry from the centerlist array, with every JSON value kept as a String, so
 * number-like keys such as rating and id stay as text and the reader must parse them. Besides the
 * mapped keys it carries two boolean flags for like and bookmark state, set only through their
 * setters; nothing here derives them from likestatus or bookmarkstatus.
 */
package com.jalvodex.millioncenters.model.allSubcategoryList;

import com.google.gson.annotations.SerializedName;

public class CenterlistItem{

	@SerializedName("image")
	private String image;

	@SerializedName("featured")
	private String featured;

	@SerializedName("address")
	private String address;

	@SerializedName("likestatus")
	private String likestatus;

	@SerializedName("verified")
	private String verified;

	@SerializedName("rating")
	private String rating;

	@SerializedName("eventtext")
	private String eventtext;

	@SerializedName("title")
	private String title;

	@SerializedName("type")
	private String type;

	@SerializedName("token")
	private String token;

	/**
	 * The JSON key is sub_type, and toString prints the same underscore label.
	 */
	@SerializedName("sub_type")
	private String subType;

	@SerializedName("location")
	private String location;

	@SerializedName("id")
	private String id;

	@SerializedName("bookmarkstatus")
	private String bookmarkstatus;

	@SerializedName("email")
	private String email;

	@SerializedName("datatype")
	private String datatype;

	/**
	 * As a String field it keeps whatever text the JSON holds, so a value such as "007" is not
	 * reduced to 7.
	 */
	@SerializedName("number")
	private String number;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	private boolean likeFlag;
	private boolean bookmarkFlag;

	public boolean isLikeFlag() {
		return likeFlag;
	}

	public void setLikeFlag(boolean likeFlag) {
		this.likeFlag = likeFlag;
	}

	public boolean isBookmarkFlag() {
		return bookmarkFlag;
	}

	public void setBookmarkFlag(boolean bookmarkFlag) {
		this.bookmarkFlag = bookmarkFlag;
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

	/**
	 * This is the raw like status text as sent; the boolean likeFlag is separate, and changing one
	 * does not update the other.
	 */
	public String getLikestatus() {
		return likestatus;
	}

	public void setLikestatus(String likestatus) {
		this.likestatus = likestatus;
	}

	public String getBookmarkstatus() {
		return bookmarkstatus;
	}

	public void setBookmarkstatus(String bookmarkstatus) {
		this.bookmarkstatus = bookmarkstatus;
	}

	public void setVerified(String verified){
		this.verified = verified;
	}

	public String getVerified(){
		return verified;
	}

	/**
	 * Rating arrives and is returned as text, for example "4.5", so converting it to a number is
	 * left to the caller, which must handle null or non-numeric values.
	 */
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

	@Override
 	public String toString(){
		// Labels use the JSON key names; email, datatype, number and the two flags are not
		// printed.
		return 
			"CenterlistItem{" + 
			"image = '" + image + '\'' + 
			",featured = '" + featured + '\'' + 
			",address = '" + address + '\'' + 
			",likestatus = '" + likestatus + '\'' + 
			",verified = '" + verified + '\'' + 
			",rating = '" + rating + '\'' + 
			",eventtext = '" + eventtext + '\'' + 
			",title = '" + title + '\'' + 
			",type = '" + type + '\'' + 
			",token = '" + token + '\'' + 
			",sub_type = '" + subType + '\'' + 
			",location = '" + location + '\'' + 
			",id = '" + id + '\'' + 
			",bookmarkstatus = '" + bookmarkstatus + '\'' + 
			"}";
		}
}
