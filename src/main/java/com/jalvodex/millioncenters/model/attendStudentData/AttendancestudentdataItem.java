/*
 * Holds one student attendance row read by Gson, with a tick that the screen sets through
 * setSelected.
 */
package com.jalvodex.millioncenters.model.attendStudentData;

import com.google.gson.annotations.SerializedName;

/** A student of a batch's attendance list; selected is the tick on screen. */
public class AttendancestudentdataItem {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("image")
	private String image;

	@SerializedName("status")
	private String status;

	/**
	 * Defaults to false; Gson sets it only when the JSON has a key named selected.
	 */
	private boolean selected;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getStatus() {
		return status;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Prints the four JSON fields but not selected.
	 */
	@Override
	public String toString() {
		return
			"AttendancestudentdataItem{" +
			"id = '" + id + '\'' +
			",name = '" + name + '\'' +
			",image = '" + image + '\'' +
			",status = '" + status + '\'' +
			"}";
	}
}
