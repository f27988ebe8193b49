/*
 * Wraps a JSON reply with a status string and the student_list array, which can only be read
 * through getters after Gson parses it.
 */
package com.jalvodex.millioncenters.model.live_student_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveStudentListResponse{

	@SerializedName("status")
	private String status;

	@SerializedName("student_list")
	private List<StudentListItem> studentList;

	public List<StudentListItem> getStudentList(){
		return studentList;
	}

	public String getStatus(){
		return status;
	}
}
