/*
 * Top-level object for a JSON reply that Gson maps by the annotated keys: a status string, a
 * subcategory string and a nested Videolessondata object. Each field has a plain getter and
 * setter, with no checks on the values.
 */
package com.jalvodex.millioncenters.model.learningSubcategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LearningSubcategoryResponse implements Serializable{

	@SerializedName("videolessondata")
	private Videolessondata videolessondata;

	@SerializedName("subcategory")
	private String subcategory;

	@SerializedName("status")
	private String status;

	public void setVideolessondata(Videolessondata videolessondata){
		this.videolessondata = videolessondata;
	}

	public Videolessondata getVideolessondata(){
		return videolessondata;
	}

	public void setSubcategory(String subcategory){
		this.subcategory = subcategory;
	}

	public String getSubcategory(){
		return subcategory;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Nested values print through their own toString, and absent values print as null inside the
	 * quotes.
	 */
	@Override
 	public String toString(){
		return 
			"LearningSubcategoryResponse{" + 
			"videolessondata = '" + videolessondata + '\'' + 
			",subcategory = '" + subcategory + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
