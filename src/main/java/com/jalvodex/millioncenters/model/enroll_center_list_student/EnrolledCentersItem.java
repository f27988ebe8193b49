/*
 * One centre in the student list, adding list_type, student_status and student_id to the centre
 * fields; all values are strings filled by Gson.
 */
package com.jalvodex.millioncenters.model.enroll_center_list_student;

import com.google.gson.annotations.SerializedName;

public class EnrolledCentersItem{

	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("list_type")
	private String list_type;

	@SerializedName("location")
	private String location;

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	@SerializedName("defaultimage")
	private String defaultimage;

	/**
	 * Centre status, kept apart from studentStatus below, which comes from the separate
	 * student_status key.
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("student_status")
	private String studentStatus;

	@SerializedName("student_id")
	private String student_id;

	public String getList_type() {
		return list_type;
	}

	/**
	 * list_type and student_id are the only fields with setters, so only they can be changed after
	 * parsing.
	 */
	public void setList_type(String list_type) {
		this.list_type = list_type;
	}

	public String getStudent_id() {
		return student_id;
	}

	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}

	public String getCenterToken(){
		return centerToken;
	}

	public String getStudentStatus() {
		return studentStatus;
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
}
