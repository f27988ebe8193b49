/*
 * Reply for a single-event lookup; the event arrives inside the singleevent array, so callers read
 * an element from the list.
 */
package com.jalvodex.millioncenters.model.eventById;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetailIDResponse{

	@SerializedName("singleevent")
	private List<SingleeventItem> singleevent;

	@SerializedName("status")
	private String status;

	public List<SingleeventItem> getSingleevent(){
		return singleevent;
	}

	public String getStatus(){
		return status;
	}
}
