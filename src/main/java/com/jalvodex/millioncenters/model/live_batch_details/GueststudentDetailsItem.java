package com.jalvodex.millioncenters.model.live_batch_details;

import com.google.gson.annotations.SerializedName;

/** A guest student of a live-class batch. */
public class GueststudentDetailsItem {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
