/*
 * One centre entry from the enrolled_centers list, with every JSON value, including id and status,
 * kept as a string; only Gson sets its fields.
 */
package com.jalvodex.millioncenters.model.enroll_center_list;

import com.google.gson.annotations.SerializedName;

public class EnrolledCentersItem{

	/**
	 * Keeps its JSON spelling as the field and getter name, unlike the camel-cased centerToken.
	 */
	@SerializedName("class_batch")
	private String class_batch;
	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("location")
	private String location;

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	@SerializedName("defaultimage")
	private String defaultimage;

	@SerializedName("status")
	private String status;

	public String getCenterToken(){
		return centerToken;
	}

	public String getLocation(){
		return location;
	}

	public String getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}

	public String getDefaultimage(){
		return defaultimage;
	}

	public String getStatus(){
		return status;
	}

	public String getClass_batch() {
		return class_batch;
	}
}
