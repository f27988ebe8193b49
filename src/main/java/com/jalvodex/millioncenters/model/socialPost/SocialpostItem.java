/*
 * Holds one post of the social feed as Gson reads it. Author fields, content and media are
 * strings, while the like and comment counts and the user's like state are ints. The post nests
 * lists of likes, comments, question options and answer counts, which are null when their keys are
 * absent. Serializable, so a whole post and its nested rows can be serialized together.
 */
package com.jalvodex.millioncenters.model.socialPost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A social post with its author, likes, comments and, for a question, its options and answer chart.
 */
public class SocialpostItem implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("userid")
	private String userid;

	@SerializedName("name")
	private String name;

	@SerializedName("userpic")
	private String userpic;

	@SerializedName("user_type")
	private String userType;

	@SerializedName("user_type_token")
	private String userTypeToken;

	@SerializedName("userinterest")
	private String userinterest;

	@SerializedName("timeago")
	private String timeago;

	@SerializedName("content")
	private String content;

	@SerializedName("tags")
	private String tags;

	@SerializedName("image")
	private String image;

	@SerializedName("video")
	private String video;

	/**
	 * Video and videourl are separate keys, each read independently, so one can be set while the
	 * other is null.
	 */
	@SerializedName("videourl")
	private String videourl;

	/**
	 * The count is an int, so a missing key gives 0, not null.
	 */
	@SerializedName("likecount")
	private int likecount;

	@SerializedName("commentcount")
	private int commentcount;

	/**
	 * An int flag for whether the current user liked the post; a missing key reads as 0.
	 */
	@SerializedName("userlikestatus")
	private int userlikestatus;

	/**
	 * Likes nested in the post; null when the reply omits likedata.
	 */
	@SerializedName("likedata")
	private List<LikedataItem> likedata;

	@SerializedName("commentdata")
	private List<CommentdataItem> commentdata;

	/**
	 * A string in snake case, like its key; it is separate from questionAns and qaanswer, which
	 * hold the options and the answer.
	 */
	@SerializedName("qa_type")
	private String qa_type;

	/**
	 * The answer options, kept in the order the reply lists them.
	 */
	@SerializedName("question_ans")
	private List<String> questionAns;

	@SerializedName("qaanswer")
	private String qaanswer;

	/**
	 * Kept as a string, not a boolean, so callers compare it as text.
	 */
	@SerializedName("useransflag")
	private String useransflag;

	/**
	 * One entry per answer with its pick count; see ChartDatas.
	 */
	@SerializedName("chart_datas")
	private List<ChartDatas> chartDatas;

	public String getId() {
		return id;
	}

	public String getUserid() {
		return userid;
	}

	public String getName() {
		return name;
	}

	public String getUserpic() {
		return userpic;
	}

	public String getUserType() {
		return userType;
	}

	public String getUserTypeToken() {
		return userTypeToken;
	}

	public String getUserinterest() {
		return userinterest;
	}

	public String getTimeago() {
		return timeago;
	}

	public String getContent() {
		return content;
	}

	public String getTags() {
		return tags;
	}

	public String getImage() {
		return image;
	}

	public String getVideo() {
		return video;
	}

	public String getVideourl() {
		return videourl;
	}

	public int getLikecount() {
		return likecount;
	}

	/**
	 * This and setUserlikestatus are the only setters, so these two values can change after
	 * parsing while every other field keeps what Gson read.
	 */
	public void setLikecount(int likecount) {
		this.likecount = likecount;
	}

	public int getCommentcount() {
		return commentcount;
	}

	public int getUserlikestatus() {
		return userlikestatus;
	}

	public void setUserlikestatus(int userlikestatus) {
		this.userlikestatus = userlikestatus;
	}

	public List<LikedataItem> getLikedata() {
		return likedata;
	}

	public List<CommentdataItem> getCommentdata() {
		return commentdata;
	}

	public String getQa_type() {
		return qa_type;
	}

	public List<String> getQuestionAns() {
		return questionAns;
	}

	public String getQaanswer() {
		return qaanswer;
	}

	public String getUseransflag() {
		return useransflag;
	}

	public List<ChartDatas> getChartDatas() {
		return chartDatas;
	}
}
