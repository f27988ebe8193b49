/*
 * Holds the values the add-batch steps gather, all as strings that stay null until a step sets
 * them. No field is parsed or checked here, so formats for times, dates and fees are whatever the
 * setting screen writes. Being Serializable, the whole object can travel between screens in a
 * Bundle or Intent extra.
 */
package com.jalvodex.millioncenters.model;

import java.io.Serializable;

/**
 * What the add-batch steps collect, step by step, before the batch is sent; each step fills its
 * part.
 */
public class AddBatchModel implements Serializable {

	private String className;

	private String subjectName;

	/**
	 * Only this batch model carries a classToken; AddClassModel has no matching field.
	 */
	private String classToken;

	/**
	 * openTime and showopenTime are set independently, and nothing here keeps them in step with
	 * each other.
	 */
	private String openTime;

	private String batchName;

	private String currency;

	/**
	 * Kept as text, so any arithmetic on the fee happens where it is read, not here.
	 */
	private String fees;

	private String payment_cycle;

	/**
	 * Start and end dates are plain strings with no ordering check between them.
	 */
	private String start_date;

	private String end_date;

	private String showopenTime;

	private String duration;

	private String weekDays;

	/**
	 * class_type, other_platform and link are independent strings, so setting one does not clear
	 * or change the others.
	 */
	private String class_type;

	private String other_platform;

	private String link;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getClassToken() {
		return classToken;
	}

	public void setClassToken(String classToken) {
		this.classToken = classToken;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getBatchName() {
		return batchName;
	}

	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getFees() {
		return fees;
	}

	public void setFees(String fees) {
		this.fees = fees;
	}

	public String getPayment_cycle() {
		return payment_cycle;
	}

	public void setPayment_cycle(String payment_cycle) {
		this.payment_cycle = payment_cycle;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getShowopenTime() {
		return showopenTime;
	}

	public void setShowopenTime(String showopenTime) {
		this.showopenTime = showopenTime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getWeekDays() {
		return weekDays;
	}

	public void setWeekDays(String weekDays) {
		this.weekDays = weekDays;
	}

	public String getClass_type() {
		return class_type;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}

	public String getOther_platform() {
		return other_platform;
	}

	public void setOther_platform(String other_platform) {
		this.other_platform = other_platform;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
