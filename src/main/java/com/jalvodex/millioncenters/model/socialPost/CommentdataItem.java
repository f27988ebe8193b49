/*
 * Holds one comment with its author, age text, user id, text, comment id and picture, all strings.
 * Gson fills it from a reply, and the six-argument constructor builds one in code. Serializable,
 * so a post and its comments can be serialized together.
 */
package com.jalvodex.millioncenters.model.socialPost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A comment on a social post. */
public class CommentdataItem implements Serializable {

	@SerializedName("comment_name")
	private String commentName;

	@SerializedName("comment_timeago")
	private String commentTimeago;

	@SerializedName("comment_user_id")
	private String commentUserId;

	@SerializedName("comment")
	private String comment;

	@SerializedName("comment_id")
	private String commentId;

	@SerializedName("comment_pic")
	private String commentPic;

	/**
	 * With no no-argument constructor, Gson allocates the object without running this one and sets
	 * the fields directly. Fields are assigned in the argument order, which differs from the order
	 * of the field declarations.
	 */
	public CommentdataItem(String commentName, String commentTimeago, String commentUserId, String comment, String commentId, String commentPic) {
		this.commentName = commentName;
		this.commentTimeago = commentTimeago;
		this.commentUserId = commentUserId;
		this.comment = comment;
		this.commentId = commentId;
		this.commentPic = commentPic;
	}

	public String getCommentName() {
		return commentName;
	}

	public String getCommentTimeago() {
		return commentTimeago;
	}

	public String getCommentUserId() {
		return commentUserId;
	}

	public String getComment() {
		return comment;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getCommentPic() {
		return commentPic;
	}
}
