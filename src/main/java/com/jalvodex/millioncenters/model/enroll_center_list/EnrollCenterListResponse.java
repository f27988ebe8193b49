/*
 * Top-level reply holding the enrolled_centers list, a string status and a teacher_id, filled by
 * Gson.
 */
package com.jalvodex.millioncenters.model.enroll_center_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnrollCenterListResponse{

	@SerializedName("enrolled_centers")
	private List<EnrolledCentersItem> enrolledCenters;

	@SerializedName("status")
	private String status;

	@SerializedName("teacher_id")
	private String teacher_id;

	/**
	 * Null when the reply has no enrolled_centers key, so check before iterating.
	 */
	public List<EnrolledCentersItem> getEnrolledCenters(){
		return enrolledCenters;
	}

	public String getStatus(){
		return status;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	/**
	 * The only setter here; it lets the teacher id be replaced after parsing.
	 */
	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}
}
