/*
 * Wraps the list that Gson reads from the data key.
 */
package com.jalvodex.millioncenters.model.dashboardCategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The dashboard categories, each with its subcategories. */
public class Subcategorydata {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData() {
		return data;
	}

	/**
	 * Puts the list's own toString inside quotes, so each element prints however its class formats
	 * itself, and a missing list prints as null.
	 */
	@Override
	public String toString() {
		return
			"Subcategorydata{" +
			"data = '" + data + '\'' +
			"}";
	}
}
