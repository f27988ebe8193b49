/*
 * Gson fills this from a JSON body, mapping "bookmark_video" to a list of BookmarkVideoItem and
 * "status" to an int. A missing status reads as 0 and a missing list as null, and a status that
 * can't be read as an int makes the parse fail.
 */
package com.jalvodex.millioncenters.model.learningBookVideo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LearnBookVideoResponse{

	@SerializedName("bookmark_video")
	private List<BookmarkVideoItem> bookmarkVideo;

	@SerializedName("status")
	private int status;

	public void setBookmarkVideo(List<BookmarkVideoItem> bookmarkVideo){
		this.bookmarkVideo = bookmarkVideo;
	}

	public List<BookmarkVideoItem> getBookmarkVideo(){
		return bookmarkVideo;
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
			"LearnBookVideoResponse{" + 
			"bookmark_video = '" + bookmarkVideo + '\'' + 
			",status = '" + status + '\'' +
			"}";
		}
}
