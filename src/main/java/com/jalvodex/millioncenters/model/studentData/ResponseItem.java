/*
 * Holds one person row of the student or teacher reply. Gson fills profile, class, batch and
 * payment fields plus nested payment and class-batch lists, and a missing key leaves a string null
 * and an int 0. Two fields without annotations, checked and studentUpdatePayment, carry selection
 * state; they are the only fields with setters. The nested Comparators class sorts rows by numeric
 * id or by name.
 */
package com.jalvodex.millioncenters.model.studentData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * A student or teacher of the centre with class, batch and payment state; checked and
 * studentUpdatePayment are what the pick screens add.
 */
public class ResponseItem implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("image")
	private String image;

	@SerializedName("email")
	private String email;

	@SerializedName("gender")
	private String gender;

	@SerializedName("student_guest")
	private String student_guest;

	@SerializedName("class_name")
	private String class_name;

	@SerializedName("batch_name")
	private String batch_name;

	@SerializedName("batch_token")
	private String batch_token;

	@SerializedName("currency")
	private String currency;

	/**
	 * The due amount is text; it is not parsed or checked against currency here.
	 */
	@SerializedName("due_amount")
	private String due_amount;

	/**
	 * An int, so a reply without payment_status reads as 0.
	 */
	@SerializedName("payment_status")
	private int paymentStatus;

	@SerializedName("payment_data")
	private List<PaymentDataItem> paymentData;

	@SerializedName("class_batches")
	private List<ClassBatchesItem> classBatches;

	/**
	 * Has no annotation, so Gson maps it by its field name; when it is missing from the reply it
	 * stays false until setChecked changes it.
	 */
	private boolean checked;

	/**
	 * Null until setStudentUpdatePayment is called; it has no annotation, so Gson maps it by its
	 * field name.
	 */
	private StudentUpdatePayment studentUpdatePayment;

	/**
	 * Sets only image, id and name; every other field stays null, 0 or false. Gson does not use
	 * this constructor and sets fields directly.
	 */
	public ResponseItem(String image, String id, String name) {
		this.image = image;
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public String getStudent_guest() {
		return student_guest;
	}

	public String getClass_name() {
		return class_name;
	}

	public String getBatch_name() {
		return batch_name;
	}

	public String getBatch_token() {
		return batch_token;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDue_amount() {
		return due_amount;
	}

	public int getPaymentStatus() {
		return paymentStatus;
	}

	public List<PaymentDataItem> getPaymentData() {
		return paymentData;
	}

	public List<ClassBatchesItem> getClassBatches() {
		return classBatches;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public StudentUpdatePayment getStudentUpdatePayment() {
		return studentUpdatePayment;
	}

	public void setStudentUpdatePayment(StudentUpdatePayment studentUpdatePayment) {
		this.studentUpdatePayment = studentUpdatePayment;
	}

	/** Orders for the student list: ID by id (the order they were added), NAME by name. */
	public static class Comparators {
		/**
		 * Parses both ids as longs before comparing them. For example, ids "9" and "10" compare as
		 * 9 before 10, whereas a string comparison would put "10" first. A null or non-numeric id
		 * makes parseLong throw NumberFormatException, which stops the sort.
		 */
		public static final Comparator<ResponseItem> ID = new Comparator<ResponseItem>() {
			@Override
			public int compare(ResponseItem a, ResponseItem b) {
				// Long.compare returns the sign without subtracting, so very large or very small
				// ids cannot overflow the result.
				return Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
			}
		};
		/**
		 * Ignores letter case, so "alice" sorts before "Bob". A null name throws
		 * NullPointerException during the sort.
		 */
		public static final Comparator<ResponseItem> NAME = new Comparator<ResponseItem>() {
			@Override
			public int compare(ResponseItem a, ResponseItem b) {
				return a.name.compareToIgnoreCase(b.name);
			}
		};
	}

	@Override
	public String toString() {
		// The paymentStatus int is printed under its JSON key payment_status, like the other
		// labels.
		return
			"ResponseItem{" +
			"id = '" + id + '\'' +
			",name = '" + name + '\'' +
			",image = '" + image + '\'' +
			",email = '" + email + '\'' +
			",gender = '" + gender + '\'' +
			",student_guest = '" + student_guest + '\'' +
			",class_name = '" + class_name + '\'' +
			",batch_name = '" + batch_name + '\'' +
			",batch_token = '" + batch_token + '\'' +
			",currency = '" + currency + '\'' +
			",due_amount = '" + due_amount + '\'' +
			",payment_status = '" + paymentStatus + '\'' +
			",payment_data = '" + paymentData + '\'' +
			",class_batches = '" + classBatches + '\'' +
			"}";
	}
}
