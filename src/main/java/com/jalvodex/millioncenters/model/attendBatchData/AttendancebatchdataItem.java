/*
 * One batch row from attendancebatchdata, pairing text fields for the batch schedule and tokens
 * with the integer counts total, present and absent. Gson fills the ints from JSON numbers, and a
 * missing count stays 0 rather than null, so a reader cannot tell a missing key from a real zero.
 */
package com.jalvodex.millioncenters.model.attendBatchData;

import com.google.gson.annotations.SerializedName;

public class AttendancebatchdataItem{

	@SerializedName("batch_timing")
	private String batchTiming;

	@SerializedName("batch_name")
	private String batchName;

	@SerializedName("batch_days")
	private String batchDays;

	/**
	 * Nothing here keeps total equal to present plus absent; for example, total 30, present 25 and
	 * absent 3 is stored just as sent.
	 */
	@SerializedName("total")
	private int total;

	@SerializedName("class_token")
	private String classToken;

	@SerializedName("batch_token")
	private String batchToken;

	@SerializedName("absent")
	private int absent;

	@SerializedName("present")
	private int present;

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

	public void setTotal(int total){
		this.total = total;
	}

	public int getTotal(){
		return total;
	}

	public void setClassToken(String classToken){
		this.classToken = classToken;
	}

	public String getClassToken(){
		return classToken;
	}

	public void setBatchToken(String batchToken){
		this.batchToken = batchToken;
	}

	public String getBatchToken(){
		return batchToken;
	}

	public void setAbsent(int absent){
		this.absent = absent;
	}

	public int getAbsent(){
		return absent;
	}

	public void setPresent(int present){
		this.present = present;
	}

	public int getPresent(){
		return present;
	}

	@Override
 	public String toString(){
		// Counts are printed inside quotes like the strings, for example total = '30'.
		return 
			"AttendancebatchdataItem{" + 
			"batch_timing = '" + batchTiming + '\'' + 
			",batch_name = '" + batchName + '\'' + 
			",batch_days = '" + batchDays + '\'' + 
			",total = '" + total + '\'' + 
			",class_token = '" + classToken + '\'' + 
			",batch_token = '" + batchToken + '\'' + 
			",absent = '" + absent + '\'' + 
			",present = '" + present + '\'' + 
			"}";
		}
}
