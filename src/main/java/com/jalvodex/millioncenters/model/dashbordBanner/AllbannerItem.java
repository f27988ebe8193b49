/*
 * Holds one banner's three String fields as Gson reads them from the image, banner_type and
 * banner_id keys.
 */
package com.jalvodex.millioncenters.model.dashbordBanner;

import com.google.gson.annotations.SerializedName;

/** A dashboard banner: picture, what a tap opens (type) and its target id. */
public class AllbannerItem {

	@SerializedName("image")
	private String image;

	@SerializedName("banner_type")
	private String bannerType;

	@SerializedName("banner_id")
	private String bannerId;

	public String getImage() {
		return image;
	}

	/**
	 * Type and id stay as raw text, so code that branches on them must compare with equals and
	 * handle null.
	 */
	public String getBannerType() {
		return bannerType;
	}

	public String getBannerId() {
		return bannerId;
	}

	@Override
	public String toString() {
		return
			"AllbannerItem{" +
			"image = '" + image + '\'' +
			",banner_type = '" + bannerType + '\'' +
			",banner_id = '" + bannerId + '\'' +
			"}";
	}
}
