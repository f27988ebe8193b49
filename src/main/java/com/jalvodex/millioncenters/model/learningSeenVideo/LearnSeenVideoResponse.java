/*
 * Response listing recently seen videos. Gson fills recentVideo from the "recent_video" array and
 * status from the "status" key, which reads as 0 if missing.
 */
package com.jalvodex.millioncenters.model.learningSeenVideo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LearnSeenVideoResponse{

	/**
	 * Null rather than empty when the key is absent, so callers must check before iterating.
	 */
	@SerializedName("recent_video")
	private List<RecentVideoItem> recentVideo;

	@SerializedName("status")
	private int status;

	public void setRecentVideo(List<RecentVideoItem> recentVideo){
		this.recentVideo = recentVideo;
	}

	public List<RecentVideoItem> getRecentVideo(){
		return recentVideo;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"LearnSeenVideoResponse{" + 
			"recent_video = '" + recentVideo + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
