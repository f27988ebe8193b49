/*
 * Holds the values the student add and update steps gather, field by field: contact, address,
 * class and batch choice, subjects, payment terms and the picked picture. Every field is a plain
 * value with no checks, and amounts and dates stay as text. It is not Serializable, so the steps
 * pass it on as JSON instead. Because the picture field is transient, it must be set again after
 * the object is read back from that JSON.
 */
package com.jalvodex.millioncenters.model;

import java.io.File;
import java.util.List;

/**
 * What the add/update student steps collect (contact, address, batches, payment, picture) before
 * the student is sent; it is also kept as JSON in the preferences between steps.
 */
public class AddStudentModel {

	private String name;

	/**
	 * The country code is held separately in countryCode, so the two are joined only where they
	 * are read.
	 */
	private String mobileNumber;

	private String emailId;

	private String gender;

	private String countryCode;

	private String addressLine1;

	private String addressLine2;

	private String country;

	private String state;

	private String city;

	private String locality;

	private String zipcode;

	/**
	 * A primitive, so it reads false until set, including after JSON that lacks the key.
	 */
	private boolean batchType;

	private String className;

	private String batch_name;

	/**
	 * oldClassName and oldBatchName are separate from className and batch_name; setting the new
	 * values leaves the old ones as they were.
	 */
	private String oldClassName;

	private String oldBatchName;

	/**
	 * The subjects string and addSubjectList are independent fields, and nothing here keeps one
	 * derived from the other.
	 */
	private String subjects;

	private List<AddSubject> addSubjectList;

	/**
	 * Amounts are strings as entered; pending_amount is stored as given, not computed here from
	 * amount and paid_amount.
	 */
	private String amount;

	private String payment_cycle;

	private String payment_mode;

	private String paid_amount;

	private String pending_amount;

	/**
	 * Start and end payment dates are unchecked strings with no ordering rule between them.
	 */
	private String start_payment_date;

	private String end_payment_date;

	/** The picked picture; transient, so the JSON copy kept in the preferences leaves it out. */
	private transient File file;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLocality() {
		return locality;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public boolean isBatchType() {
		return batchType;
	}

	public void setBatchType(boolean batchType) {
		this.batchType = batchType;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getBatch_name() {
		return batch_name;
	}

	public void setBatch_name(String batch_name) {
		this.batch_name = batch_name;
	}

	public String getOldClassName() {
		return oldClassName;
	}

	public void setOldClassName(String oldClassName) {
		this.oldClassName = oldClassName;
	}

	public String getOldBatchName() {
		return oldBatchName;
	}

	public void setOldBatchName(String oldBatchName) {
		this.oldBatchName = oldBatchName;
	}

	public String getSubjects() {
		return subjects;
	}

	public void setSubjects(String subjects) {
		this.subjects = subjects;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this model.
	 */
	public List<AddSubject> getAddSubjectList() {
		return addSubjectList;
	}

	public void setAddSubjectList(List<AddSubject> addSubjectList) {
		this.addSubjectList = addSubjectList;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayment_cycle() {
		return payment_cycle;
	}

	public void setPayment_cycle(String payment_cycle) {
		this.payment_cycle = payment_cycle;
	}

	public String getPayment_mode() {
		return payment_mode;
	}

	public void setPayment_mode(String payment_mode) {
		this.payment_mode = payment_mode;
	}

	public String getPaid_amount() {
		return paid_amount;
	}

	public void setPaid_amount(String paid_amount) {
		this.paid_amount = paid_amount;
	}

	public String getPending_amount() {
		return pending_amount;
	}

	public void setPending_amount(String pending_amount) {
		this.pending_amount = pending_amount;
	}

	public String getStart_payment_date() {
		return start_payment_date;
	}

	public void setStart_payment_date(String start_payment_date) {
		this.start_payment_date = start_payment_date;
	}

	public String getEnd_payment_date() {
		return end_payment_date;
	}

	public void setEnd_payment_date(String end_payment_date) {
		this.end_payment_date = end_payment_date;
	}

	public File getFile() {
		return file;
	}

	/**
	 * Because the field is transient, a file set here is lost on the JSON round trip through the
	 * preferences and must be set again afterwards.
	 */
	public void setFile(File file) {
		this.file = file;
	}
}
