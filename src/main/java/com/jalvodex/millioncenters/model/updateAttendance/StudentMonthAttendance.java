/*
 * Holds one student's monthly attendance summary, four int counts plus the per-day list, as Gson
 * parses it from JSON; UpdateAttendResponse nests one of these.
 */
package com.jalvodex.millioncenters.model.updateAttendance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentMonthAttendance{

	/**
	 * Maps the capitalised Attendance key, and the match is case-sensitive, so a lowercase
	 * attendance key would leave this at 0.
	 */
	@SerializedName("Attendance")
	private int attendance;

	@SerializedName("classes_left")
	private int classesLeft;

	@SerializedName("total_current_class")
	private int totalCurrentClass;

	@SerializedName("attended_by_student")
	private int attendedByStudent;

	/**
	 * Per-date entries from month_data; the list is null when that key is absent, and toString
	 * then shows 'null'.
	 */
	@SerializedName("month_data")
	private List<MonthDataItem> monthData;

	public void setAttendance(int attendance){
		this.attendance = attendance;
	}

	public int getAttendance(){
		return attendance;
	}

	public void setClassesLeft(int classesLeft){
		this.classesLeft = classesLeft;
	}

	public int getClassesLeft(){
		return classesLeft;
	}

	public void setTotalCurrentClass(int totalCurrentClass){
		this.totalCurrentClass = totalCurrentClass;
	}

	public int getTotalCurrentClass(){
		return totalCurrentClass;
	}

	public void setAttendedByStudent(int attendedByStudent){
		this.attendedByStudent = attendedByStudent;
	}

	public int getAttendedByStudent(){
		return attendedByStudent;
	}

	public void setMonthData(List<MonthDataItem> monthData){
		this.monthData = monthData;
	}

	public List<MonthDataItem> getMonthData(){
		return monthData;
	}

	/**
	 * Quotes every value, ints included, so an attendance of 8 prints as attendance = '8'.
	 */
	@Override
 	public String toString(){
		return 
			"StudentMonthAttendance{" + 
			"attendance = '" + attendance + '\'' + 
			",classes_left = '" + classesLeft + '\'' + 
			",total_current_class = '" + totalCurrentClass + '\'' + 
			",attended_by_student = '" + attendedByStudent + '\'' + 
			",month_data = '" + monthData + '\'' + 
			"}";
		}
}
