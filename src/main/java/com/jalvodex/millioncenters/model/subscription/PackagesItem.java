/*
 * Describes one subscription package as Gson decodes it from JSON, with each field bound to the
 * key named in its annotation. Most values are strings, including amounts, dates and feature
 * settings such as inventory, staff, class, customer and payment management. refund_days_count,
 * current_refund_status, percentage and refund_flag are read as int. String fields stay null and
 * int fields stay 0 when their key is missing, so callers can't tell an absent int from a real
 * zero.
 */
package com.jalvodex.millioncenters.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackagesItem implements Serializable {

	/**
	 * Dates such as start_date, end_date, due_date and date are plain strings, so their format is
	 * whatever the JSON carries, and ordering them needs parsing first.
	 */
	@SerializedName("end_date")
	private String endDate;

	/**
	 * The trial, refund time and demo class fields use snake-case names like their keys and have
	 * accessors, but they do not appear in toString.
	 */
	@SerializedName("trial_status")
	private String trial_status;

	@SerializedName("date")
	private String date;

	@SerializedName("refund_date_time")
	private String refund_date_time;

	@SerializedName("demo_class_status")
	private String demo_class_status;

	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("featured")
	private String featured;

	/**
	 * Key and field share the spelling priceforclient; the annotation, not the field name, picks
	 * the key, so renaming the field leaves decoding unchanged.
	 */
	@SerializedName("priceforclient")
	private String priceforclient;

	/**
	 * Each management, website, online_class and invoice setting is stored as text with no
	 * conversion to a boolean.
	 */
	@SerializedName("inventory_management")
	private String inventoryManagement;

	/**
	 * Read as an int, so the JSON value must be a whole number, quoted or not. A value like "abc"
	 * or 2.5 makes Gson throw during parsing, and an absent key leaves 0.
	 */
	@SerializedName("refund_days_count")
	private int refundDaysCount;

	/**
	 * Int like refundDaysCount: a missing key and an explicit 0 both give 0.
	 */
	@SerializedName("current_refund_status")
	private int currentRefundStatus;

	@SerializedName("discount")
	private String discount;

	@SerializedName("type")
	private String type;

	@SerializedName("package_title")
	private String packageTitle;

	@SerializedName("staff_management")
	private String staffManagement;

	@SerializedName("package_token")
	private String packageToken;

	@SerializedName("terms")
	private String terms;

	/**
	 * Stored as int, unlike discount which stays a string, so a fractional percentage such as 12.5
	 * cannot be held and fails to parse.
	 */
	@SerializedName("percentage")
	private int percentage;

	/**
	 * The key is spelled transction_id; the annotation must keep that exact spelling or this field
	 * will stay null.
	 */
	@SerializedName("transction_id")
	private String transctionId;

	/**
	 * Amount due and amount received are separate strings; nothing here computes one from the
	 * other or from priceforclient and discount.
	 */
	@SerializedName("amount_due")
	private String amountDue;

	/**
	 * Days remaining is a string, whereas refund_days_count is an int, so comparing the two
	 * requires parsing this one first.
	 */
	@SerializedName("days_remaining")
	private String daysRemaining;

	@SerializedName("id")
	private String id;

	@SerializedName("basic_website")
	private String basicWebsite;

	@SerializedName("start_date")
	private String startDate;

	@SerializedName("amount_received")
	private String amountReceived;

	@SerializedName("refund_flag")
	private int refundFlag;

	@SerializedName("due_date")
	private String dueDate;

	@SerializedName("verified")
	private String verified;

	@SerializedName("class_management")
	private String classManagement;

	/**
	 * Separate from package_token and center_token; each is bound to its own key, so the three can
	 * hold different values.
	 */
	@SerializedName("token")
	private String token;

	@SerializedName("customer_management")
	private String customerManagement;

	@SerializedName("advance_website")
	private String advanceWebsite;

	@SerializedName("payment_management")
	private String paymentManagement;

	@SerializedName("package_type_flag")
	private String packageTypeFlag;

	@SerializedName("invoice")
	private String invoice;

	@SerializedName("online_class")
	private String onlineClass;

	@SerializedName("status")
	private String status;

	public String getTrial_status() {
		return trial_status;
	}

	public void setTrial_status(String trial_status) {
		this.trial_status = trial_status;
	}

	public String getRefund_date_time() {
		return refund_date_time;
	}

	public void setRefund_date_time(String refund_date_time) {
		this.refund_date_time = refund_date_time;
	}

	public String getDemo_class_status() {
		return demo_class_status;
	}

	public void setDemo_class_status(String demo_class_status) {
		this.demo_class_status = demo_class_status;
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

	public void setFeatured(String featured){
		this.featured = featured;
	}

	public String getFeatured(){
		return featured;
	}

	public void setPriceforclient(String priceforclient){
		this.priceforclient = priceforclient;
	}

	public String getPriceforclient(){
		return priceforclient;
	}

	public void setInventoryManagement(String inventoryManagement){
		this.inventoryManagement = inventoryManagement;
	}

	public String getInventoryManagement(){
		return inventoryManagement;
	}

	/**
	 * No lower bound is checked, so a negative count can be set.
	 */
	public void setRefundDaysCount(int refundDaysCount){
		this.refundDaysCount = refundDaysCount;
	}

	public int getRefundDaysCount(){
		return refundDaysCount;
	}

	public void setCurrentRefundStatus(int currentRefundStatus){
		this.currentRefundStatus = currentRefundStatus;
	}

	public int getCurrentRefundStatus(){
		return currentRefundStatus;
	}

	public void setDiscount(String discount){
		this.discount = discount;
	}

	public String getDiscount(){
		return discount;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setPackageTitle(String packageTitle){
		this.packageTitle = packageTitle;
	}

	public String getPackageTitle(){
		return packageTitle;
	}

	public void setStaffManagement(String staffManagement){
		this.staffManagement = staffManagement;
	}

	public String getStaffManagement(){
		return staffManagement;
	}

	public void setPackageToken(String packageToken){
		this.packageToken = packageToken;
	}

	public String getPackageToken(){
		return packageToken;
	}

	public void setTerms(String terms){
		this.terms = terms;
	}

	public String getTerms(){
		return terms;
	}

	/**
	 * Accepts any int, including negatives or values above 100; no range is checked.
	 */
	public void setPercentage(int percentage){
		this.percentage = percentage;
	}

	public int getPercentage(){
		return percentage;
	}

	public void setTransctionId(String transctionId){
		this.transctionId = transctionId;
	}

	public String getTransctionId(){
		return transctionId;
	}

	public void setAmountDue(String amountDue){
		this.amountDue = amountDue;
	}

	public String getAmountDue(){
		return amountDue;
	}

	public void setDaysRemaining(String daysRemaining){
		this.daysRemaining = daysRemaining;
	}

	public String getDaysRemaining(){
		return daysRemaining;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setBasicWebsite(String basicWebsite){
		this.basicWebsite = basicWebsite;
	}

	public String getBasicWebsite(){
		return basicWebsite;
	}

	public void setStartDate(String startDate){
		this.startDate = startDate;
	}

	public String getStartDate(){
		return startDate;
	}

	public void setAmountReceived(String amountReceived){
		this.amountReceived = amountReceived;
	}

	public String getAmountReceived(){
		return amountReceived;
	}

	public void setRefundFlag(int refundFlag){
		this.refundFlag = refundFlag;
	}

	public int getRefundFlag(){
		return refundFlag;
	}

	public void setDueDate(String dueDate){
		this.dueDate = dueDate;
	}

	public String getDueDate(){
		return dueDate;
	}

	public void setVerified(String verified){
		this.verified = verified;
	}

	public String getVerified(){
		return verified;
	}

	public void setClassManagement(String classManagement){
		this.classManagement = classManagement;
	}

	public String getClassManagement(){
		return classManagement;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setCustomerManagement(String customerManagement){
		this.customerManagement = customerManagement;
	}

	public String getCustomerManagement(){
		return customerManagement;
	}

	public void setAdvanceWebsite(String advanceWebsite){
		this.advanceWebsite = advanceWebsite;
	}

	public String getAdvanceWebsite(){
		return advanceWebsite;
	}

	public void setPaymentManagement(String paymentManagement){
		this.paymentManagement = paymentManagement;
	}

	public String getPaymentManagement(){
		return paymentManagement;
	}

	public void setPackageTypeFlag(String packageTypeFlag){
		this.packageTypeFlag = packageTypeFlag;
	}

	public String getPackageTypeFlag(){
		return packageTypeFlag;
	}

	public void setInvoice(String invoice){
		this.invoice = invoice;
	}

	public String getInvoice(){
		return invoice;
	}

	public void setOnlineClass(String onlineClass){
		this.onlineClass = onlineClass;
	}

	public String getOnlineClass(){
		return onlineClass;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Lists 34 of the 37 fields, leaving out trial_status, refund_date_time and demo_class_status.
	 * Int fields appear quoted too, for example percentage = '0' for a missing key, and null
	 * strings print as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"PackagesItem{" + 
			"end_date = '" + endDate + '\'' + 
			",date = '" + date + '\'' + 
			",center_token = '" + centerToken + '\'' + 
			",featured = '" + featured + '\'' + 
			",priceforclient = '" + priceforclient + '\'' + 
			",inventory_management = '" + inventoryManagement + '\'' + 
			",refund_days_count = '" + refundDaysCount + '\'' + 
			",current_refund_status = '" + currentRefundStatus + '\'' + 
			",discount = '" + discount + '\'' + 
			",type = '" + type + '\'' + 
			",package_title = '" + packageTitle + '\'' + 
			",staff_management = '" + staffManagement + '\'' + 
			",package_token = '" + packageToken + '\'' + 
			",terms = '" + terms + '\'' + 
			",percentage = '" + percentage + '\'' + 
			",transction_id = '" + transctionId + '\'' + 
			",amount_due = '" + amountDue + '\'' + 
			",days_remaining = '" + daysRemaining + '\'' + 
			",id = '" + id + '\'' + 
			",basic_website = '" + basicWebsite + '\'' + 
			",start_date = '" + startDate + '\'' + 
			",amount_received = '" + amountReceived + '\'' + 
			",refund_flag = '" + refundFlag + '\'' + 
			",due_date = '" + dueDate + '\'' + 
			",verified = '" + verified + '\'' + 
			",class_management = '" + classManagement + '\'' + 
			",token = '" + token + '\'' + 
			",customer_management = '" + customerManagement + '\'' + 
			",advance_website = '" + advanceWebsite + '\'' + 
			",payment_management = '" + paymentManagement + '\'' + 
			",package_type_flag = '" + packageTypeFlag + '\'' + 
			",invoice = '" + invoice + '\'' + 
			",online_class = '" + onlineClass + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
