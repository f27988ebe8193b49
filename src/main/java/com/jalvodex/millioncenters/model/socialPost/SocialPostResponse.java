package com.jalvodex.millioncenters.model.socialPost;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the social feed reply; lastpostid is the next page's cursor. */
public class SocialPostResponse {

	@SerializedName("socialpost")
	private List<SocialpostItem> socialpost;

	@SerializedName("lastpostid")
	private String lastpostid;

	public List<SocialpostItem> getSocialpost() {
		return socialpost;
	}

	public String getLastpostid() {
		return lastpostid;
	}
}
