/*
 * Wraps the list Gson reads from the data key; DataItem is this package's own type. If data is
 * missing, getData returns null.
 */
package com.jalvodex.millioncenters.model.learningCategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The video lesson categories, each with its subcategories. */
public class Videosubcategorydata {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData() {
		return data;
	}

	@Override
	public String toString() {
		// The list's own toString prints each element, so the output nests the DataItem strings.
		return
			"Videosubcategorydata{" +
			"data = '" + data + '\'' +
			"}";
	}
}
