/*
 * Student-side reply with enrolled_centers and a string status; the list holds this package's
 * EnrolledCentersItem, not the same-named teacher-side type.
 */
package com.jalvodex.millioncenters.model.enroll_center_list_student;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnrollCenterListStudentResponse{

	@SerializedName("enrolled_centers")
	private List<EnrolledCentersItem> enrolledCenters;

	@SerializedName("status")
	private String status;

	public List<EnrolledCentersItem> getEnrolledCenters(){
		return enrolledCenters;
	}

	public String getStatus(){
		return status;
	}
}
