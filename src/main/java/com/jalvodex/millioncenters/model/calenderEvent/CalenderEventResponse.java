/*
 * Event list reply parsed by Gson. The "calenderevents" array binds to the CalendereventsItem in
 * this package, not the one in calenderNew, which reads the same key.
 */
package com.jalvodex.millioncenters.model.calenderEvent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CalenderEventResponse implements Serializable{

	@SerializedName("calenderevents")
	private List<CalendereventsItem> calenderevents;

	/**
	 * Kept as the raw string from the JSON, and its value is not checked here.
	 */
	@SerializedName("status")
	private String status;

	public void setCalenderevents(List<CalendereventsItem> calenderevents){
		this.calenderevents = calenderevents;
	}

	public List<CalendereventsItem> getCalenderevents(){
		return calenderevents;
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
			"CalenderEventResponse{" + 
			"calenderevents = '" + calenderevents + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
