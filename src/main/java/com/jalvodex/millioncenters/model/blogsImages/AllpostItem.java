/*
 * Holds the single value that Gson reads from the image key.
 */
package com.jalvodex.millioncenters.model.blogsImages;

import com.google.gson.annotations.SerializedName;

/** A blog picture post. */
public class AllpostItem {

	@SerializedName("image")
	private String image;

	public String getImage() {
		return image;
	}

	/**
	 * A missing image prints as 'null' inside the quotes.
	 */
	@Override
	public String toString() {
		return
			"AllpostItem{" +
			"image = '" + image + '\'' +
			"}";
	}
}
