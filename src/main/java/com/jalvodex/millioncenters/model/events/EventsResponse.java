/*
 * Top-level reply whose events array becomes a list of EventsItem beside a string status; neither
 * field has a setter once Gson fills them.
 */
package com.jalvodex.millioncenters.model.events;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EventsResponse implements Serializable{

	@SerializedName("events")
	private List<EventsItem> events;

	@SerializedName("status")
	private String status;

	public List<EventsItem> getEvents(){
		return events;
	}

	public String getStatus(){
		return status;
	}
}
