/*
 * Holds who liked a post, their picture and how long ago, as Gson reads them. All three values are
 * strings, and a missing key gives null.
 */
package com.jalvodex.millioncenters.model.socialPost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A like on a social post: who and when. */
public class LikedataItem implements Serializable {

	@SerializedName("like_name")
	private String likeName;

	@SerializedName("like_pic")
	private String likePic;

	@SerializedName("like_timeago")
	private String likeTimeago;

	public String getLikeName() {
		return likeName;
	}

	public String getLikePic() {
		return likePic;
	}

	public String getLikeTimeago() {
		return likeTimeago;
	}
}
