/*
 * Holds the learner profile reply. Gson fills five counters and ids, all kept as strings, and the
 * list of posts. Callers needing numbers must parse the counters. A key missing from the reply
 * leaves its field null.
 */
package com.jalvodex.millioncenters.model.profileEnrolled;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the learner profile reply: counts and the learner's posts. */
public class ProfileEnrolledResponse {

	@SerializedName("enrollment_count")
	private String enrollmentCount;

	@SerializedName("profile_percentage")
	private String profilePercentage;

	@SerializedName("freedios_count")
	private String freediosCount;

	@SerializedName("post_count")
	private String postCount;

	/**
	 * Last_post_id is stored as text, just as it arrives.
	 */
	@SerializedName("last_post_id")
	private String lastPostId;

	/**
	 * Uses this package's SocialpostItem subclass, so each entry has every field of a social post.
	 */
	@SerializedName("socialpost")
	private List<SocialpostItem> socialpost;

	public String getEnrollmentCount() {
		return enrollmentCount;
	}

	public String getProfilePercentage() {
		return profilePercentage;
	}

	public String getFreediosCount() {
		return freediosCount;
	}

	public String getPostCount() {
		return postCount;
	}

	public String getLastPostId() {
		return lastPostId;
	}

	public List<SocialpostItem> getSocialpost() {
		return socialpost;
	}
}
