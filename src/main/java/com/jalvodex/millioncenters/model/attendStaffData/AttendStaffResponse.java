/*
 * Holds the staff attendance reply that Gson fills from JSON, turning the "attendanceteacherdata"
 * array into a list of items that callers read back through the getter.
 */
package com.jalvodex.millioncenters.model.attendStaffData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttendStaffResponse implements Serializable{

	/**
	 * Stays null when the key is missing from the JSON, so check it before iterating.
	 */
	@SerializedName("attendanceteacherdata")
	private List<AttendanceteacherdataItem> attendanceteacherdata;

	public void setAttendanceteacherdata(List<AttendanceteacherdataItem> attendanceteacherdata){
		this.attendanceteacherdata = attendanceteacherdata;
	}

	public List<AttendanceteacherdataItem> getAttendanceteacherdata(){
		return attendanceteacherdata;
	}

	@Override
 	public String toString(){
		return 
			"AttendStaffResponse{" + 
			"attendanceteacherdata = '" + attendanceteacherdata + '\'' + 
			"}";
		}
}
