/*
 * Wraps the list Gson reads from the data key, using this package's DataItem. Java serialization
 * of this object also serializes every element of the list.
 */
package com.jalvodex.millioncenters.model.learningSubcategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The video lessons of a subcategory. */
public class Videolessondata implements Serializable {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData() {
		return data;
	}

	@Override
	public String toString() {
		// Prints the list through its own toString, and null if data was absent.
		return
			"Videolessondata{" +
			"data = '" + data + '\'' +
			"}";
	}
}
