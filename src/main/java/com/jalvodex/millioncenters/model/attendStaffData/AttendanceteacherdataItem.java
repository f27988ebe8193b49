/*
 * Holds one staff attendance row read by Gson, plus an on-screen tick that Java serialization
 * carries along with the other fields.
 */
package com.jalvodex.millioncenters.model.attendStaffData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A staff member of the attendance list; selected is the tick on screen. */
public class AttendanceteacherdataItem implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("image")
	private String image;

	@SerializedName("status")
	private String status;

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

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Leaves out selected, so two rows that differ only in their tick print the same.
	 */
	@Override
	public String toString() {
		return
			"AttendanceteacherdataItem{" +
			"id = '" + id + '\'' +
			",name = '" + name + '\'' +
			",image = '" + image + '\'' +
			",status = '" + status + '\'' +
			"}";
	}
}
