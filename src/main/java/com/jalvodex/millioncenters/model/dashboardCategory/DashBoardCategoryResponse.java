/*
 * Carries the dashboard category reply. Here subcategorydata is a single nested Subcategorydata
 * object, not a list, so the JSON must send an object under that key. Next to it is a status
 * string.
 */
package com.jalvodex.millioncenters.model.dashboardCategory;

import com.google.gson.annotations.SerializedName;

public class DashBoardCategoryResponse{

	@SerializedName("subcategorydata")
	private Subcategorydata subcategorydata;

	@SerializedName("status")
	private String status;

	public void setSubcategorydata(Subcategorydata subcategorydata){
		this.subcategorydata = subcategorydata;
	}

	public Subcategorydata getSubcategorydata(){
		return subcategorydata;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Prints the nested object through its own toString; when it is null, the text reads null.
	 */
	@Override
 	public String toString(){
		return 
			"DashBoardCategoryResponse{" +
			"subcategorydata = '" + subcategorydata + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
