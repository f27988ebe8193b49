/*
 * Describes one batch on the attendance dashboard and gives it two kinds of ordering: a natural
 * order by class name that tolerates null names, and a nested Comparators holder with NAME and ID
 * comparators for use with Collections.sort or List.sort. The counts are ints, so missing keys
 * read as 0.
 */
package com.jalvodex.millioncenters.model.attendDashboard;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class AttendancebatchdataItem implements Comparable<AttendancebatchdataItem>{

	@SerializedName("image")
	private String image;

	@SerializedName("batch_name")
	private String batchName;

	@SerializedName("batch_days")
	private String batchDays;

	@SerializedName("class_token")
	private String classToken;

	@SerializedName("id")
	private String id;

	@SerializedName("batch_token")
	private String batchToken;

	@SerializedName("learner_count")
	private int learnerCount;

	public void setLearnerCount(int learnerCount){
		this.learnerCount = learnerCount;
	}

	public int getLearnerCount(){
		return learnerCount;
	}

	@SerializedName("class_count")
	private int classCount;

	@SerializedName("class_name")
	private String className;

	/**
	 * Because attendance is an int, a fractional JSON value such as 87.5 makes Gson parsing fail
	 * instead of rounding.
	 */
	@SerializedName("attendance")
	private int attendance;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setBatchName(String batchName){
		this.batchName = batchName;
	}

	public String getBatchName(){
		return batchName;
	}

	public void setBatchDays(String batchDays){
		this.batchDays = batchDays;
	}

	public String getBatchDays(){
		return batchDays;
	}

	public void setClassToken(String classToken){
		this.classToken = classToken;
	}

	public String getClassToken(){
		return classToken;
	}

	public void setBatchToken(String batchToken){
		this.batchToken = batchToken;
	}

	public String getBatchToken(){
		return batchToken;
	}

	public void setClassCount(int classCount){
		this.classCount = classCount;
	}

	public int getClassCount(){
		return classCount;
	}

	public void setClassName(String className){
		this.className = className;
	}

	public String getClassName(){
		return className;
	}

	public void setAttendance(int attendance){
		this.attendance = attendance;
	}

	public int getAttendance(){
		return attendance;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
 	public String toString(){
		return 
			"AttendancebatchdataItem{" + 
			"learner_count = '" + learnerCount + '\'' + 
			",image = '" + image + '\'' + 
			",batch_name = '" + batchName + '\'' + 
			",batch_days = '" + batchDays + '\'' + 
			",class_token = '" + classToken + '\'' + 
			",batch_token = '" + batchToken + '\'' + 
			",class_count = '" + classCount + '\'' + 
			",class_name = '" + className + '\'' + 
			",attendance = '" + attendance + '\'' + 
			"}";
		}

	@Override
	public int compareTo(AttendancebatchdataItem other) {
		// A null name sorts before any non-null name, whichever side it is on.
		String otherName = other.getClassName();
		// items without a class name sort first
		if (className == null) {
			// Two null names compare equal (0), so a stable sort such as Collections.sort keeps
			// them in their input order.
			return otherName == null ? 0 : -1;
		}
		if (otherName == null) {
			return 1;
		}
		// Ordering follows String.compareTo, which is case-sensitive by character code: "Maths"
		// sorts before "art" because 'M' (77) is below 'a' (97).
		return  className.compareTo(otherName);
	}

	public static class Comparators {

		//Comparator for sorting the list by class name
		public static Comparator<AttendancebatchdataItem> NAME = new Comparator<AttendancebatchdataItem>() {
			@Override
			public int compare(AttendancebatchdataItem o1, AttendancebatchdataItem o2) {
				// Unlike compareTo, this has no null handling: an item whose class name is null
				// makes getClassName().compareTo throw NullPointerException, so every item must
				// have a name before sorting with NAME.
				return o1.getClassName().compareTo(o2.getClassName());
			}
		};

		//Comparator for sorting the list by id
		public static Comparator<AttendancebatchdataItem> ID = new Comparator<AttendancebatchdataItem>() {
			@Override
			public int compare(AttendancebatchdataItem o1, AttendancebatchdataItem o2) {
				// Ids are compared as text, so "10" sorts before "9", and a null id throws
				// NullPointerException in the same way.
				return o1.getId().compareTo(o2.getId());
			}
		};

	}

}
