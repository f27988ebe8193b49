/*
 * Holds a parsed reply: a list of category items and a status string, which Gson fills by matching
 * the annotated keys.
 */
package com.jalvodex.millioncenters.model.categoryDashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerticalCategoryResponse{

	/**
	 * Null, not an empty list, when the reply lacks this key.
	 */
	@SerializedName("categorydata")
	private List<CategorydataItem> categorydata;

	@SerializedName("status")
	private String status;

	public void setCategorydata(List<CategorydataItem> categorydata){
		this.categorydata = categorydata;
	}

	public List<CategorydataItem> getCategorydata(){
		return categorydata;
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
			"VerticalCategoryResponse{" + 
			"categorydata = '" + categorydata + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
