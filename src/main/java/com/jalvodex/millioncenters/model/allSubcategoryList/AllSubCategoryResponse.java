/*
 * Gson target for a reply with a centerlist array of CenterlistItem records and a status string;
 * after parsing, getCenterlist() returns null rather than an empty list when the key is missing.
 */
package com.jalvodex.millioncenters.model.allSubcategoryList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllSubCategoryResponse{

	@SerializedName("centerlist")
	private List<CenterlistItem> centerlist;

	@SerializedName("status")
	private String status;

	public void setCenterlist(List<CenterlistItem> centerlist){
		this.centerlist = centerlist;
	}

	public List<CenterlistItem> getCenterlist(){
		return centerlist;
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
			"AllSubCategoryResponse{" + 
			"centerlist = '" + centerlist + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
