/*
 * One row of the class attendance summary, mapping snake_case JSON keys such as "class_token" and
 * "student_count" onto camelCase fields. The counts are plain ints, so a key missing from the JSON
 * reads back as 0, while the two strings read back as null. The class holds only primitives and
 * strings, so it serializes as it is.
 */
package com.jalvodex.millioncenters.model.attendanceClassList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceclassdataItem implements Serializable{

	@SerializedName("total")
	private int total;

	@SerializedName("class_token")
	private String classToken;

	@SerializedName("student_count")
	private int studentCount;

	@SerializedName("batch_count")
	private int batchCount;

	@SerializedName("absent")
	private int absent;

	@SerializedName("present")
	private int present;

	@SerializedName("class_name")
	private String className;

	public void setTotal(int total){
		this.total = total;
	}

	public int getTotal(){
		return total;
	}

	public void setClassToken(String classToken){
		this.classToken = classToken;
	}

	public String getClassToken(){
		return classToken;
	}

	public void setStudentCount(int studentCount){
		this.studentCount = studentCount;
	}

	public int getStudentCount(){
		return studentCount;
	}

	public void setBatchCount(int batchCount){
		this.batchCount = batchCount;
	}

	public int getBatchCount(){
		return batchCount;
	}

	public void setAbsent(int absent){
		this.absent = absent;
	}

	public int getAbsent(){
		return absent;
	}

	public void setPresent(int present){
		this.present = present;
	}

	public int getPresent(){
		return present;
	}

	public void setClassName(String className){
		this.className = className;
	}

	public String getClassName(){
		return className;
	}

	@Override
 	public String toString(){
		// Prints the JSON key names and wraps every value in single quotes, so present 3 and a
		// null className show as present = '3' and class_name = 'null'.
		return 
			"AttendanceclassdataItem{" + 
			"total = '" + total + '\'' + 
			",class_token = '" + classToken + '\'' + 
			",student_count = '" + studentCount + '\'' + 
			",batch_count = '" + batchCount + '\'' + 
			",absent = '" + absent + '\'' + 
			",present = '" + present + '\'' + 
			",class_name = '" + className + '\'' + 
			"}";
		}
}
