/*
 * Holds one batch as a fixed set of values: every field is set once by the constructor, and there
 * are no setters, so changing a batch means building a new AddSubject. Because Gson writes the
 * fields by name, renaming a field changes the key in the upload. The two lists are kept exactly
 * as passed.
 */
package com.jalvodex.millioncenters.model;

import com.jalvodex.millioncenters.model.studentData.ResponseItem;

import java.io.Serializable;
import java.util.List;

/**
 * One batch as the batch-timing screen hands it back: name, timing, days, fee terms, mode, dates
 * and the chosen students (responseItemList) and teachers (responseItemList1). Gson writes it, by
 * field name, into the batch upload.
 */
public class AddSubject implements Serializable {

	private String subjectName;

	private String subjectTime;

	private String weekDays;

	private String fees;

	private String currency;

	private String payment_cycle;

	private String class_type;

	private String other_platform;

	private String link;

	private String start_date;

	private String end_date;

	/**
	 * responseItemList holds the chosen students and responseItemList1 the chosen teachers; both
	 * have the same type, so only their order tells them apart.
	 */
	private List<ResponseItem> responseItemList;

	private List<ResponseItem> responseItemList1;

	/**
	 * Thirteen parameters, eleven of them Strings in a row, so swapped arguments still compile.
	 * Callers must follow this exact order. The lists are stored without copying, so later edits
	 * to them show here.
	 */
	public AddSubject(String subjectName, String subjectTime, String weekDays, String fees, String currency, String payment_cycle, String class_type, String other_platform, String link, String start_date, String end_date, List<ResponseItem> responseItemList, List<ResponseItem> responseItemList1) {
		this.subjectName = subjectName;
		this.subjectTime = subjectTime;
		this.weekDays = weekDays;
		this.fees = fees;
		this.currency = currency;
		this.payment_cycle = payment_cycle;
		this.class_type = class_type;
		this.other_platform = other_platform;
		this.link = link;
		this.start_date = start_date;
		this.end_date = end_date;
		this.responseItemList = responseItemList;
		this.responseItemList1 = responseItemList1;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getSubjectTime() {
		return subjectTime;
	}

	public String getWeekDays() {
		return weekDays;
	}

	public String getFees() {
		return fees;
	}

	public String getCurrency() {
		return currency;
	}

	public String getPayment_cycle() {
		return payment_cycle;
	}

	public String getClass_type() {
		return class_type;
	}

	public String getOther_platform() {
		return other_platform;
	}

	public String getLink() {
		return link;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	/**
	 * Returns the stored list itself, possibly null if null was passed in.
	 */
	public List<ResponseItem> getResponseItemList() {
		return responseItemList;
	}

	public List<ResponseItem> getResponseItemList1() {
		return responseItemList1;
	}
}
