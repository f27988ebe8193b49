package com.jalvodex.millioncenters.model.studentData;

import java.io.Serializable;

/** The amount (and its currency) entered for a student picked for a batch. */
public class StudentUpdatePayment implements Serializable {

	private String totalAmount;

	private String currency;

	public StudentUpdatePayment() {
	}

	public StudentUpdatePayment(String totalAmount, String currency) {
		this.totalAmount = totalAmount;
		this.currency = currency;
	}

	public String getTotalAmount() {
		return totalAmount;
	}
}
