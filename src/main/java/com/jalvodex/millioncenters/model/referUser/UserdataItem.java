/*
 * Holds the name and picture of one referred user as Gson reads them. A missing key gives null.
 */
package com.jalvodex.millioncenters.model.referUser;

import com.google.gson.annotations.SerializedName;

/** A user the current user referred. */
public class UserdataItem {

	@SerializedName("name")
	private String name;

	@SerializedName("pic")
	private String pic;

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}
}
