/*
 * Holds one payment's date and amount, both as raw text from the JSON.
 */
package com.jalvodex.millioncenters.model.enrolPaymentdata;

import com.google.gson.annotations.SerializedName;

/** A payment of an enrolled batch. */
public class HistorydataItem {

	@SerializedName("date")
	private String date;

	@SerializedName("amount")
	private String amount;

	public String getDate() {
		return date;
	}

	/**
	 * The amount is text, not a number, so parse it before adding amounts together.
	 */
	public String getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return
			"HistorydataItem{" +
			"date = '" + date + '\'' +
			",amount = '" + amount + '\'' +
			"}";
	}
}
