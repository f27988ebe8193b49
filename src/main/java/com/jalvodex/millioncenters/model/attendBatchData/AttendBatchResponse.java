/*
 * Wraps the attendancebatchdata array of per-batch attendance rows; this type has no status field,
 * so Gson ignores a status key if the JSON sends one.
 */
package com.jalvodex.millioncenters.model.attendBatchData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendBatchResponse{

	@SerializedName("attendancebatchdata")
	private List<AttendancebatchdataItem> attendancebatchdata;

	public void setAttendancebatchdata(List<AttendancebatchdataItem> attendancebatchdata){
		this.attendancebatchdata = attendancebatchdata;
	}

	public List<AttendancebatchdataItem> getAttendancebatchdata(){
		return attendancebatchdata;
	}

	@Override
 	public String toString(){
		return 
			"AttendBatchResponse{" + 
			"attendancebatchdata = '" + attendancebatchdata + '\'' + 
			"}";
		}
}
