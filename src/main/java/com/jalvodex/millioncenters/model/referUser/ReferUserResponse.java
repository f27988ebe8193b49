/*
 * Holds the referred users and a separate total. The total is read from its own key rather than
 * counted from the list.
 */
package com.jalvodex.millioncenters.model.referUser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the referred-users reply. */
public class ReferUserResponse {

	/**
	 * Being an int, a missing totalcount becomes 0 instead of null.
	 */
	@SerializedName("totalcount")
	private int totalcount;

	@SerializedName("userdata")
	private List<UserdataItem> userdata;

	public int getTotalcount() {
		return totalcount;
	}

	public List<UserdataItem> getUserdata() {
		return userdata;
	}
}
