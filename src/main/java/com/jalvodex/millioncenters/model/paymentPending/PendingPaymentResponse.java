/*
 * Root Gson model of the pending payment reply: the list of payment records plus summary strings
 * for status, total fees, amount paid, currency and collected count. Each field is null when its
 * key is missing, and none of the summaries are computed from the list.
 */
package com.jalvodex.millioncenters.model.paymentPending;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingPaymentResponse{

	@SerializedName("payment_list")
	private List<PaymentListItem> paymentList;

	@SerializedName("status")
	private String status;

	@SerializedName("total_fees")
	private String total_fees;

	@SerializedName("paid")
	private String paid;

	@SerializedName("currency")
	private String currency;

	/**
	 * A count kept as a string, so callers parse it before using it as a number.
	 */
	@SerializedName("collected_count")
	private String collected_count;

	public String getCollected_count() {
		return collected_count;
	}

	public void setCollected_count(String collected_count) {
		this.collected_count = collected_count;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setPaymentList(List<PaymentListItem> paymentList){
		this.paymentList = paymentList;
	}

	public List<PaymentListItem> getPaymentList(){
		return paymentList;
	}

	public String getPaid() {
		return paid;
	}

	public void setPaid(String paid) {
		this.paid = paid;
	}

	public String getTotal_fees() {
		return total_fees;
	}

	public void setTotal_fees(String total_fees) {
		this.total_fees = total_fees;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Prints only the payment list and status; each list element prints through
	 * PaymentListItem.toString.
	 */
	@Override
 	public String toString(){
		return 
			"PendingPaymentResponse{" +
			"payment_list = '" + paymentList + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
