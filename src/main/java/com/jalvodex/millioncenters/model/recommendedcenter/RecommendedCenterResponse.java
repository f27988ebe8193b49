/*
 * Holds the recommended centres, each a centre-list row, together with the reply's status string.
 * Both are filled by Gson, and a missing key gives null.
 */
package com.jalvodex.millioncenters.model.recommendedcenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the recommended-centres reply. */
public class RecommendedCenterResponse {

	@SerializedName("centerrecommended")
	private List<CenterrecommendedItem> centerrecommended;

	@SerializedName("status")
	private String status;

	public List<CenterrecommendedItem> getCenterrecommended() {
		return centerrecommended;
	}

	public String getStatus() {
		return status;
	}
}
