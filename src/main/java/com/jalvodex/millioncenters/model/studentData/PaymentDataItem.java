/*
 * Carries one payment record for a student's batch as Gson decodes it, with each field bound to
 * the JSON key in its annotation. Amounts such as total, paid and remaining, the dates and the
 * statuses all stay strings, so any arithmetic or date handling needs parsing by the caller. A
 * missing key leaves its field null. Its toString yields just the batch name, so each item reads
 * as that name wherever it is turned into text.
 */
package com.jalvodex.millioncenters.model.studentData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentDataItem implements Serializable {

	@SerializedName("fees_status")
	private String fees_status;

	@SerializedName("batch_name")
	private String batch_name;

	@SerializedName("batch_token")
	private String batch_token;

	@SerializedName("end_date")
	private String endDate;

	@SerializedName("date")
	private String date;

	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("payment_cycle")
	private String paymentCycle;

	/**
	 * Total, paid and remaining are separate strings with no link enforced here: a total of "1500"
	 * and a paid of "500" must both be parsed before they can be compared with remaining.
	 */
	@SerializedName("total")
	private String total;

	@SerializedName("payment_status")
	private String paymentStatus;

	@SerializedName("paid")
	private String paid;

	@SerializedName("student_id")
	private String studentId;

	@SerializedName("id")
	private String id;

	@SerializedName("frequency_in_month")
	private String frequencyInMonth;

	@SerializedName("remaining")
	private String remaining;

	@SerializedName("start_date")
	private String startDate;

	public String getFees_status() {
		return fees_status;
	}

	public void setFees_status(String fees_status) {
		this.fees_status = fees_status;
	}

	public String getBatch_name() {
		return batch_name;
	}

	public void setBatch_name(String batch_name) {
		this.batch_name = batch_name;
	}

	public String getBatch_token() {
		return batch_token;
	}

	public void setBatch_token(String batch_token) {
		this.batch_token = batch_token;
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

	public void setPaymentStatus(String paymentStatus){
		this.paymentStatus = paymentStatus;
	}

	public String getPaymentStatus(){
		return paymentStatus;
	}

	public void setPaid(String paid){
		this.paid = paid;
	}

	public String getPaid(){
		return paid;
	}

	public void setStudentId(String studentId){
		this.studentId = studentId;
	}

	public String getStudentId(){
		return studentId;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setFrequencyInMonth(String frequencyInMonth){
		this.frequencyInMonth = frequencyInMonth;
	}

	public String getFrequencyInMonth(){
		return frequencyInMonth;
	}

	public void setRemaining(String remaining){
		this.remaining = remaining;
	}

	public String getRemaining(){
		return remaining;
	}

	public void setStartDate(String startDate){
		this.startDate = startDate;
	}

	public String getStartDate(){
		return startDate;
	}

	/**
	 * Returns only batch_name, so two payments for the same batch print identically. A record
	 * without that key gives null instead of a string.
	 */
	@Override
 	public String toString(){
		return
			batch_name ;
		}
}
