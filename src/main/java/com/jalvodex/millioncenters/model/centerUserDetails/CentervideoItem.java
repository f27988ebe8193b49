/*
 * Holds one video entry from a center details reply, as five strings Gson fills from the keys
 * date, center_token, link, videoid and id. Serializable lets a decoded entry go through Java
 * serialization along with the reply that lists it.
 */
package com.jalvodex.millioncenters.model.centerUserDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CentervideoItem implements Serializable {

	@SerializedName("date")
	private String date;

	/**
	 * The key center_token differs from the field name, so only this annotation links them;
	 * renaming the field keeps decoding working, while changing the annotation value stops the key
	 * from being read.
	 */
	@SerializedName("center_token")
	private String centerToken;

	@SerializedName("link")
	private String link;

	@SerializedName("videoid")
	private String videoid;

	@SerializedName("id")
	private String id;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setCenterToken(String centerToken){
		this.centerToken = centerToken;
	}

	public String getCenterToken(){
		return centerToken;
	}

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

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	@Override
 	public String toString(){
		return 
			"CentervideoItem{" + 
			"date = '" + date + '\'' + 
			",center_token = '" + centerToken + '\'' + 
			",link = '" + link + '\'' + 
			",videoid = '" + videoid + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
