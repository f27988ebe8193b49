/*
 * Groups a category name with its list of SubcatDetailItem entries. Gson maps the list from the
 * subcat_detail key and the name from the category key.
 */
package com.jalvodex.millioncenters.model.dashboardCategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem{

	@SerializedName("subcat_detail")
	private List<SubcatDetailItem> subcatDetail;

	@SerializedName("category")
	private String category;

	public void setSubcatDetail(List<SubcatDetailItem> subcatDetail){
		this.subcatDetail = subcatDetail;
	}

	public List<SubcatDetailItem> getSubcatDetail(){
		return subcatDetail;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getCategory(){
		return category;
	}

	/**
	 * The labels use the JSON key names rather than the field names, so logged text matches the
	 * server payload.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"subcat_detail = '" + subcatDetail + '\'' + 
			",category = '" + category + '\'' + 
			"}";
		}
}
