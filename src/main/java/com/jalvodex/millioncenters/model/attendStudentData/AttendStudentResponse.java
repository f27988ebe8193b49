/*
 * Carries a student attendance reply parsed by Gson: a list of batch date strings, a list of
 * per-student rows and one batch-days string, each bound to its JSON key and reached through a
 * getter and setter pair.
 */
package com.jalvodex.millioncenters.model.attendStudentData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Does not implement Serializable, so writing an instance with Java serialization throws
 * NotSerializableException.
 */
public class AttendStudentResponse{

	@SerializedName("batchdates")
	private List<String> batchdates;

	@SerializedName("attendancestudentdata")
	private List<AttendancestudentdataItem> attendancestudentdata;

	/**
	 * Stored as one raw string, unlike batchdates, which arrives as a JSON array.
	 */
	@SerializedName("batchdays")
	private String batchdays;

	public void setBatchdates(List<String> batchdates){
		this.batchdates = batchdates;
	}

	public List<String> getBatchdates(){
		return batchdates;
	}

	public void setAttendancestudentdata(List<AttendancestudentdataItem> attendancestudentdata){
		this.attendancestudentdata = attendancestudentdata;
	}

	public List<AttendancestudentdataItem> getAttendancestudentdata(){
		return attendancestudentdata;
	}

	public void setBatchdays(String batchdays){
		this.batchdays = batchdays;
	}

	public String getBatchdays(){
		return batchdays;
	}

	@Override
 	public String toString(){
		return 
			"AttendStudentResponse{" + 
			"batchdates = '" + batchdates + '\'' + 
			",attendancestudentdata = '" + attendancestudentdata + '\'' + 
			",batchdays = '" + batchdays + '\'' + 
			"}";
		}
}
