package com.jalvodex.millioncenters.model.socialPost.likeSuceess;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the like-toggle reply: the post's likes. */
public class LikeResponse {

	@SerializedName("likedata")
	private List<LikedataItem> likedata;

	public List<LikedataItem> getLikedata() {
		return likedata;
	}
}
