/*
 * Holds one staff listing as Gson decodes it from JSON, filling each field from the key named in
 * its @SerializedName. Apart from toString, the class only stores and returns those values.
 * Teachers and non-teachers arrive as separate lists, each with its own count, alongside a status
 * string.
 */
package com.jalvodex.millioncenters.model.getStaffData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetStaffResponse implements Serializable{

	/**
	 * Kept as sent and never checked against the size of nonteacherlist. An absent key leaves it
	 * at 0, so a response with three teachers and no teachercount key still reads 0 there.
	 */
	@SerializedName("nonteachercount")
	private int nonteachercount;

	@SerializedName("nonteacherlist")
	private List<NonteacherlistItem> nonteacherlist;

	@SerializedName("status")
	private String status;

	@SerializedName("teachercount")
	private int teachercount;

	@SerializedName("teacherlist")
	private List<TeacherlistItem> teacherlist;

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through this
	 * object.
	 */
	public void setTeacherlist(List<TeacherlistItem> teacherlist){
		this.teacherlist = teacherlist;
	}

	public List<TeacherlistItem> getTeacherlist(){
		return teacherlist;
	}

	public void setNonteachercount(int nonteachercount){
		this.nonteachercount = nonteachercount;
	}

	public int getNonteachercount(){
		return nonteachercount;
	}

	public void setNonteacherlist(List<NonteacherlistItem> nonteacherlist){
		this.nonteacherlist = nonteacherlist;
	}

	public List<NonteacherlistItem> getNonteacherlist(){
		return nonteacherlist;
	}

	public void setTeachercount(int teachercount){
		this.teachercount = teachercount;
	}

	public int getTeachercount(){
		return teachercount;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"GetStaffResponse{" + 
			"teacherlist = '" + teacherlist + '\'' + 
			",nonteachercount = '" + nonteachercount + '\'' + 
			",nonteacherlist = '" + nonteacherlist + '\'' + 
			",teachercount = '" + teachercount + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
