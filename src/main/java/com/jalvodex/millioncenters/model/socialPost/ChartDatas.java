package com.jalvodex.millioncenters.model.socialPost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One answer of a question post and how many picked it. */
public class ChartDatas implements Serializable {

	@SerializedName("answer")
	private String answer;

	@SerializedName("count")
	private String count;

	public String getAnswer() {
		return answer;
	}

	public String getCount() {
		return count;
	}
}
