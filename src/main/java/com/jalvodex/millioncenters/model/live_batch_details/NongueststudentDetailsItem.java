package com.jalvodex.millioncenters.model.live_batch_details;

import com.google.gson.annotations.SerializedName;

/** A regular student of a live-class batch. */
public class NongueststudentDetailsItem {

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
