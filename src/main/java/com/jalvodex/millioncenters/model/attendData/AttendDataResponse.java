/*
 * Holds the attendancedata list and a status string parsed by Gson, and implements Serializable so
 * the whole response can go through Java serialization, which succeeds only if each
 * AttendancedataItem in the list is itself serializable.
 */
package com.jalvodex.millioncenters.model.attendData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttendDataResponse implements Serializable {

	@SerializedName("attendancedata")
	private List<AttendancedataItem> attendancedata;

	@SerializedName("status")
	private String status;

	public void setAttendancedata(List<AttendancedataItem> attendancedata){
		this.attendancedata = attendancedata;
	}

	public List<AttendancedataItem> getAttendancedata(){
		return attendancedata;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"AttendDataResponse{" + 
			"attendancedata = '" + attendancedata + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
