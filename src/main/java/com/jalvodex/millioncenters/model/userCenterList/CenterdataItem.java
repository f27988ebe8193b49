/*
 * One of the user's centre or tutor listings as Gson reads it. Its fields are filled by reflection
 * from the annotated JSON keys and read only through getters, and a key the reply lacks leaves its
 * field null.
 */
package com.jalvodex.millioncenters.model.userCenterList;

import com.google.gson.annotations.SerializedName;

/** One of the user's centre or tutor listings with its approval status. */
public class CenterdataItem {

	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("title")
	private String title;

	@SerializedName("location")
	private String location;

	@SerializedName("defaultimage")
	private String defaultimage;

	/**
	 * The approval status arrives as a String, and this class gives its values no meaning of their
	 * own.
	 */
	@SerializedName("status")
	private String status;

	public String getCenterToken() {
		return centerToken;
	}

	public String getTitle() {
		return title;
	}

	public String getLocation() {
		return location;
	}

	public String getDefaultimage() {
		return defaultimage;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return
			"CenterdataItem{" +
			"center_token = '" + centerToken + '\'' +
			",title = '" + title + '\'' +
			",location = '" + location + '\'' +
			",defaultimage = '" + defaultimage + '\'' +
			",status = '" + status + '\'' +
			"}";
	}
}
