/*
 * Holds one category entry that Gson decodes from JSON: a category name and the list of
 * subcategory entries under it. Gson sets the private fields directly by key, so a missing key
 * leaves its field null.
 */
package com.jalvodex.millioncenters.model.learningCategory;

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
	 * The nested list prints through each SubcatDetailItem's own toString, inside the quotes.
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
