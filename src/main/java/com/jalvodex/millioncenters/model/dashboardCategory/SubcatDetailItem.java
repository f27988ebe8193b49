/*
 * Holds the subcategory name and picture that Gson reads from the sub_category and image keys.
 */
package com.jalvodex.millioncenters.model.dashboardCategory;

import com.google.gson.annotations.SerializedName;

/** A subcategory tile of the dashboard categories. */
public class SubcatDetailItem {

	@SerializedName("sub_category")
	private String subCategory;

	@SerializedName("image")
	private String image;

	public String getSubCategory() {
		return subCategory;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Prints both fields and shows null for any missing key.
	 */
	@Override
	public String toString() {
		return
			"SubcatDetailItem{" +
			"sub_category = '" + subCategory + '\'' +
			",image = '" + image + '\'' +
			"}";
	}
}
