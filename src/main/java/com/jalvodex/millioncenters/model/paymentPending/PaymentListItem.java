/*
 * One record in the pending payment list, where every JSON key, amounts and dates included, is
 * decoded by Gson into a String field. Amounts such as total, paid and remaining are neither
 * parsed nor checked against each other, so any arithmetic needs parsing by the caller and
 * handling of null or non-numeric text. Each field has a plain getter and setter.
 */
package com.jalvodex.millioncenters.model.paymentPending;

import com.google.gson.annotations.SerializedName;

public class PaymentListItem{

	/**
	 * Start and end dates stay raw strings in whatever format the server uses; nothing here parses
	 * or orders them.
	 */
	@SerializedName("end_date")
	private String endDate;

	@SerializedName("date")
	private String date;

	/**
	 * The center, class and user tokens are opaque strings that this class only stores.
	 */
	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("image")
	private String image;

	@SerializedName("payment_status")
	private String paymentStatus;

	@SerializedName("student_id")
	private String studentId;

	/**
	 * Nothing here checks that, say, a total of 500 and a paid of 200 come with a remaining of
	 * 300.
	 */
	@SerializedName("remaining")
	private String remaining;

	@SerializedName("payment_cycle")
	private String paymentCycle;

	/**
	 * Gson reads a JSON number into this String field as its text, so 500 arrives as "500".
	 */
	@SerializedName("total")
	private String total;

	@SerializedName("class_token")
	private String classToken;

	@SerializedName("paid")
	private String paid;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private String id;

	@SerializedName("user_token")
	private String userToken;

	@SerializedName("frequency_in_month")
	private String frequencyInMonth;

	@SerializedName("email")
	private String email;

	@SerializedName("start_date")
	private String startDate;

	@SerializedName("phone")
	private String phone;

	/**
	 * Currency is per record, separate from the currency on the enclosing reply; nothing keeps the
	 * two in step.
	 */
	@SerializedName("currency")
	private String currency;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEndDate(String endDate){
		this.endDate = endDate;
	}

	public String getEndDate(){
		return endDate;
	}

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

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setPaymentStatus(String paymentStatus){
		this.paymentStatus = paymentStatus;
	}

	public String getPaymentStatus(){
		return paymentStatus;
	}

	public void setStudentId(String studentId){
		this.studentId = studentId;
	}

	public String getStudentId(){
		return studentId;
	}

	public void setRemaining(String remaining){
		this.remaining = remaining;
	}

	public String getRemaining(){
		return remaining;
	}

	public void setPaymentCycle(String paymentCycle){
		this.paymentCycle = paymentCycle;
	}

	public String getPaymentCycle(){
		return paymentCycle;
	}

	public void setTotal(String total){
		this.total = total;
	}

	public String getTotal(){
		return total;
	}

	public void setClassToken(String classToken){
		this.classToken = classToken;
	}

	public String getClassToken(){
		return classToken;
	}

	public void setPaid(String paid){
		this.paid = paid;
	}

	public String getPaid(){
		return paid;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setUserToken(String userToken){
		this.userToken = userToken;
	}

	public String getUserToken(){
		return userToken;
	}

	public void setFrequencyInMonth(String frequencyInMonth){
		this.frequencyInMonth = frequencyInMonth;
	}

	public String getFrequencyInMonth(){
		return frequencyInMonth;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setStartDate(String startDate){
		this.startDate = startDate;
	}

	public String getStartDate(){
		return startDate;
	}

	/**
	 * Labels fields with their JSON key names, such as end_date for endDate, so the output lines
	 * up with the raw reply.
	 */
	@Override
 	public String toString(){
		return 
			"PaymentListItem{" + 
			"end_date = '" + endDate + '\'' + 
			",date = '" + date + '\'' + 
			",center_token = '" + centerToken + '\'' + 
			",image = '" + image + '\'' + 
			",payment_status = '" + paymentStatus + '\'' + 
			",student_id = '" + studentId + '\'' + 
			",remaining = '" + remaining + '\'' + 
			",payment_cycle = '" + paymentCycle + '\'' + 
			",total = '" + total + '\'' + 
			",class_token = '" + classToken + '\'' + 
			",paid = '" + paid + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			",user_token = '" + userToken + '\'' + 
			",frequency_in_month = '" + frequencyInMonth + '\'' + 
			",email = '" + email + '\'' + 
			",start_date = '" + startDate + '\'' + 
			"}";
		}
}
