/*
 * One subcategory entry inside a category's list. It holds an image reference, an id, the parent
 * category name and the subcategory name, all as strings that Gson fills from the matching JSON
 * keys.
 */
package com.jalvodex.millioncenters.model.learningCategory;

import com.google.gson.annotations.SerializedName;

public class SubcatDetailItem{

	@SerializedName("image")
	private String image;

	/**
	 * The id is kept as a String, so compare it with equals, not as a number.
	 */
	@SerializedName("subcat_id")
	private String subcatId;

	@SerializedName("category")
	private String category;

	@SerializedName("subcategory")
	private String subcategory;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setSubcatId(String subcatId){
		this.subcatId = subcatId;
	}

	public String getSubcatId(){
		return subcatId;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getCategory(){
		return category;
	}

	public void setSubcategory(String subcategory){
		this.subcategory = subcategory;
	}

	public String getSubcategory(){
		return subcategory;
	}

	/**
	 * Labels use the JSON key names such as subcat_id rather than the field names, so log output
	 * matches the wire format.
	 */
	@Override
 	public String toString(){
		return 
			"SubcatDetailItem{" + 
			"image = '" + image + '\'' + 
			",subcat_id = '" + subcatId + '\'' + 
			",category = '" + category + '\'' + 
			",subcategory = '" + subcategory + '\'' + 
			"}";
		}
}
