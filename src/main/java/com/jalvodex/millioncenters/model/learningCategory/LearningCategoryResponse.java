/*
 * Top-level response that Gson decodes from JSON. It pairs a status string with a nested
 * Videosubcategorydata object, and @SerializedName matches each field to its JSON key.
 */
package com.jalvodex.millioncenters.model.learningCategory;

import com.google.gson.annotations.SerializedName;

public class LearningCategoryResponse{

	@SerializedName("videosubcategorydata")
	private Videosubcategorydata videosubcategorydata;

	/**
	 * Status is a String here, while LearnSeenVideoResponse stores its status as an int.
	 */
	@SerializedName("status")
	private String status;

	public void setVideosubcategorydata(Videosubcategorydata videosubcategorydata){
		this.videosubcategorydata = videosubcategorydata;
	}

	public Videosubcategorydata getVideosubcategorydata(){
		return videosubcategorydata;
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
			"LearningCategoryResponse{" + 
			"videosubcategorydata = '" + videosubcategorydata + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
