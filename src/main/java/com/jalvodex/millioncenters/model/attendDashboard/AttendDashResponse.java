/*
 * Gson target for the dashboard list of batches; it uses the same attendancebatchdata key but the
 * attendDashboard item type, whose fields differ from the attendBatchData item of the same name.
 */
package com.jalvodex.millioncenters.model.attendDashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendDashResponse{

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
			"AttendDashResponse{" + 
			"attendancebatchdata = '" + attendancebatchdata + '\'' + 
			"}";
		}
}
