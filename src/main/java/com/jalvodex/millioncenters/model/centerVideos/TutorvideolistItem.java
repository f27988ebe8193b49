/*
 * Describes one video entry in that reply: a link string and a video id string. Gson fills the
 * fields by JSON key.
 */
package com.jalvodex.millioncenters.model.centerVideos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TutorvideolistItem implements Serializable {

	@SerializedName("link")
	private String link;

	@SerializedName("videoid")
	private String videoid;

	public void setLink(String link){
		this.link = link;
	}

	public String getLink(){
		return link;
	}

	public void setVideoid(String videoid){
		this.videoid = videoid;
	}

	public String getVideoid(){
		return videoid;
	}

	/**
	 * A missing link or id prints as the text null, because string concatenation turns a null
	 * reference into that word.
	 */
	@Override
 	public String toString(){
		return 
			"TutorvideolistItem{" +
			"link = '" + link + '\'' + 
			",videoid = '" + videoid + '\'' + 
			"}";
		}
}
