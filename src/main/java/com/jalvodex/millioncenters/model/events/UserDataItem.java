package com.jalvodex.millioncenters.model.events;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A user who answered an event; status "1" going, "2" interested, "0" not going. */
public class UserDataItem implements Serializable {

	@SerializedName("name")
	private String name;

	@SerializedName("pic")
	private String pic;

	@SerializedName("status")
	private String status;

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getStatus() {
		return status;
	}
}
