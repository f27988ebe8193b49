/*
 * Wraps the class attendance summary: Gson turns the "attendanceclassdata" JSON array into a list
 * of AttendanceclassdataItem objects.
 */
package com.jalvodex.millioncenters.model.attendanceClassList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttendClassListResponse implements Serializable{

	/**
	 * Null when the key is missing, while an empty JSON array yields an empty list.
	 */
	@SerializedName("attendanceclassdata")
	private List<AttendanceclassdataItem> attendanceclassdata;

	public void setAttendanceclassdata(List<AttendanceclassdataItem> attendanceclassdata){
		this.attendanceclassdata = attendanceclassdata;
	}

	public List<AttendanceclassdataItem> getAttendanceclassdata(){
		return attendanceclassdata;
	}

	@Override
 	public String toString(){
		return 
			"AttendClassListResponse{" + 
			"attendanceclassdata = '" + attendanceclassdata + '\'' + 
			"}";
		}
}
