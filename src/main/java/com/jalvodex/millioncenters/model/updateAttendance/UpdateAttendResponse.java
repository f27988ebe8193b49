/*
 * Top-level reply for an attendance update: Gson reads its single StudentMonthAttendance key into
 * a nested object, which stays null when the key is missing.
 */
package com.jalvodex.millioncenters.model.updateAttendance;

import com.google.gson.annotations.SerializedName;

public class UpdateAttendResponse{

	@SerializedName("StudentMonthAttendance")
	private StudentMonthAttendance studentMonthAttendance;

	public void setStudentMonthAttendance(StudentMonthAttendance studentMonthAttendance){
		this.studentMonthAttendance = studentMonthAttendance;
	}

	public StudentMonthAttendance getStudentMonthAttendance(){
		return studentMonthAttendance;
	}

	@Override
 	public String toString(){
		return 
			"UpdateAttendResponse{" + 
			"studentMonthAttendance = '" + studentMonthAttendance + '\'' + 
			"}";
		}
}
