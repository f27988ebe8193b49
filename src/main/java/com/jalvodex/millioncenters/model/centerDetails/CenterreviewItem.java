/*
 * Holds one review of a center as Gson reads it from the reply: who wrote it, their contact
 * details, the message, its rating and status, and tokens tying it to the center and the review.
 * Every field is a String, so the rating stays text until a caller parses it, and a key missing
 * from the JSON leaves its field null.
 */
package com.jalvodex.millioncenters.model.centerDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CenterreviewItem implements Serializable{

	/**
	 * Arrives as plain text with no parsing, so its format is whatever the reply sends.
	 */
	@SerializedName("date")
	private String date;

	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("user_email")
	private String userEmail;

	@SerializedName("review_token")
	private String reviewToken;

	@SerializedName("center_title")
	private String centerTitle;

	@SerializedName("user_name")
	private String userName;

	@SerializedName("review_message")
	private String reviewMessage;

	/**
	 * Kept as text; a value like "4" or "4.5" must be parsed before any arithmetic, and parsing
	 * null or a non-number throws.
	 */
	@SerializedName("rating")
	private String rating;

	/**
	 * The keys "0" and "1" are not valid Java names, so the annotations carry them while the
	 * fields take the names jsonMember0 and jsonMember1; both read as text.
	 */
	@SerializedName("0")
	private String jsonMember0;

	@SerializedName("studenttype")
	private String studenttype;

	@SerializedName("1")
	private String jsonMember1;

	@SerializedName("phone_number")
	private String phoneNumber;

	@SerializedName("id")
	private String id;

	@SerializedName("status")
	private String status;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setCenterToken(String centerToken){
		this.centerToken = centerToken;
	}

	public String getCenterToken(){
		return centerToken;
	}

	public void setUserEmail(String userEmail){
		this.userEmail = userEmail;
	}

	public String getUserEmail(){
		return userEmail;
	}

	public void setReviewToken(String reviewToken){
		this.reviewToken = reviewToken;
	}

	public String getReviewToken(){
		return reviewToken;
	}

	public void setCenterTitle(String centerTitle){
		this.centerTitle = centerTitle;
	}

	public String getCenterTitle(){
		return centerTitle;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setReviewMessage(String reviewMessage){
		this.reviewMessage = reviewMessage;
	}

	public String getReviewMessage(){
		return reviewMessage;
	}

	public void setRating(String rating){
		this.rating = rating;
	}

	public String getRating(){
		return rating;
	}

	public void setJsonMember0(String jsonMember0){
		this.jsonMember0 = jsonMember0;
	}

	public String getJsonMember0(){
		return jsonMember0;
	}

	public void setStudenttype(String studenttype){
		this.studenttype = studenttype;
	}

	public String getStudenttype(){
		return studenttype;
	}

	public void setPhoneNumber(String phoneNumber){
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneNumber(){
		return phoneNumber;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public String getJsonMember1() {
		return jsonMember1;
	}

	public void setJsonMember1(String jsonMember1) {
		this.jsonMember1 = jsonMember1;
	}

	@Override
 	public String toString(){
		// Built with the JSON key names as labels, so the output reads like the reply;
		// jsonMember1, under key "1", does not appear in this text.
		return 
			"CenterreviewItem{" + 
			"date = '" + date + '\'' + 
			",center_token = '" + centerToken + '\'' + 
			",user_email = '" + userEmail + '\'' + 
			",review_token = '" + reviewToken + '\'' + 
			",center_title = '" + centerTitle + '\'' + 
			",user_name = '" + userName + '\'' + 
			",review_message = '" + reviewMessage + '\'' + 
			",rating = '" + rating + '\'' + 
			",0 = '" + jsonMember0 + '\'' + 
			",studenttype = '" + studenttype + '\'' + 
			",phone_number = '" + phoneNumber + '\'' + 
			",id = '" + id + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
