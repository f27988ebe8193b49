/*
 * Wraps the subcategory list response: Gson reads the status string and turns the subcategorydata
 * array into a list of SubcategorydataItem, leaving null for each missing key.
 */
package com.jalvodex.millioncenters.model.subCategoryDashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HorizontalCatResponse{

	@SerializedName("subcategorydata")
	private List<SubcategorydataItem> subcategorydata;

	@SerializedName("status")
	private String status;

	public void setSubcategorydata(List<SubcategorydataItem> subcategorydata){
		this.subcategorydata = subcategorydata;
	}

	/**
	 * Returns the decoded list itself; it is null, not empty, when the key is absent.
	 */
	public List<SubcategorydataItem> getSubcategorydata(){
		return subcategorydata;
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
			"HorizontalCatResponse{" + 
			"subcategorydata = '" + subcategorydata + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
