/*
 * Holds one batch entry decoded by Gson. Gson fills each field from the JSON key named in its
 * annotation and leaves a field null when that key is absent. Every value, fees included, is kept
 * as text, and teacher entries arrive as a nested list of TeacherIdItem objects.
 */
package com.jalvodex.millioncenters.model.studentData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BatchItem implements Serializable {

	@SerializedName("fees")
	private String fees;

	@SerializedName("payment_cycle")
	private String payment_cycle;

	@SerializedName("batch_timing")
	private String batchTiming;

	@SerializedName("batch_name")
	private String batchName;

	@SerializedName("batch_days")
	private String batchDays;

	@SerializedName("batch_token")
	private String batchToken;

	/**
	 * Decoded from a JSON array under teacher_id; null if the key is missing.
	 */
	@SerializedName("teacher_id")
	private List<TeacherIdItem> teacherId;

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

	public void setBatchTiming(String batchTiming){
		this.batchTiming = batchTiming;
	}

	public String getBatchTiming(){
		return batchTiming;
	}

	public void setBatchName(String batchName){
		this.batchName = batchName;
	}

	public String getBatchName(){
		return batchName;
	}

	public void setBatchDays(String batchDays){
		this.batchDays = batchDays;
	}

	public String getBatchDays(){
		return batchDays;
	}

	public void setBatchToken(String batchToken){
		this.batchToken = batchToken;
	}

	public String getBatchToken(){
		return batchToken;
	}

	public void setTeacherId(List<TeacherIdItem> teacherId){
		this.teacherId = teacherId;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this item.
	 */
	public List<TeacherIdItem> getTeacherId(){
		return teacherId;
	}

	/**
	 * Prints the batch fields and the teacher list but leaves out fees and payment_cycle; the list
	 * renders through its own toString.
	 */
	@Override
 	public String toString(){
		return 
			"BatchItem{" + 
			"batch_timing = '" + batchTiming + '\'' + 
			",batch_name = '" + batchName + '\'' + 
			",batch_days = '" + batchDays + '\'' + 
			",batch_token = '" + batchToken + '\'' + 
			",teacher_id = '" + teacherId + '\'' + 
			"}";
		}
}
