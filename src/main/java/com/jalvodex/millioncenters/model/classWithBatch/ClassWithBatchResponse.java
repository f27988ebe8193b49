/*
 * Wraps the class-with-batch reply: a list of ClasswithbatchdataItem, each holding its own list of
 * BatchDataItem. Unlike most replies here, status is an int rather than a string.
 */
package com.jalvodex.millioncenters.model.classWithBatch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassWithBatchResponse{

	@SerializedName("classwithbatchdata")
	private List<ClasswithbatchdataItem> classwithbatchdata;

	/**
	 * As a primitive, an absent status key leaves this field at 0, so a missing value can't be
	 * told apart from a real 0.
	 */
	@SerializedName("status")
	private int status;

	public void setClasswithbatchdata(List<ClasswithbatchdataItem> classwithbatchdata){
		this.classwithbatchdata = classwithbatchdata;
	}

	public List<ClasswithbatchdataItem> getClasswithbatchdata(){
		return classwithbatchdata;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Nested items print through their short toString, so each class shows only its name and no
	 * batch details.
	 */
	@Override
 	public String toString(){
		return 
			"ClassWithBatchResponse{" + 
			"classwithbatchdata = '" + classwithbatchdata + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
