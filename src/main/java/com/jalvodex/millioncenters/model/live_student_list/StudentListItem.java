package com.jalvodex.millioncenters.model.live_student_list;

import com.google.gson.annotations.SerializedName;

/** A student of the live-class student list; checkStatus 1 when already invited. */
public class StudentListItem {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("check_status")
	private int checkStatus;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getCheckStatus() {
		return checkStatus;
	}
}
