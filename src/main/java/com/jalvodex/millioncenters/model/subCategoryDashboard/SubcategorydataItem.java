/*
 * Maps one element of the subcategorydata array, keeping the image and sub_category values as
 * plain strings taken from the JSON keys named in the annotations.
 */
package com.jalvodex.millioncenters.model.subCategoryDashboard;

import com.google.gson.annotations.SerializedName;

public class SubcategorydataItem{

	@SerializedName("image")
	private String image;

	@SerializedName("sub_category")
	private String subCategory;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setSubCategory(String subCategory){
		this.subCategory = subCategory;
	}

	public String getSubCategory(){
		return subCategory;
	}

	@Override
 	public String toString(){
		return 
			"SubcategorydataItem{" + 
			"image = '" + image + '\'' + 
			",sub_category = '" + subCategory + '\'' + 
			"}";
		}
}
