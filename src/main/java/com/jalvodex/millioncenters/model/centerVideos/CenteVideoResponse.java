/*
 * Holds the parsed reply of a video-list request. Gson fills the status text and the list of
 * TutorvideolistItem entries directly from the JSON keys named in the annotations. The class is
 * Serializable, so a whole reply can be passed on as one object.
 */
package com.jalvodex.millioncenters.model.centerVideos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CenteVideoResponse implements Serializable {

	@SerializedName("status")
	private String status;

	@SerializedName("tutorvideolist")
	private List<TutorvideolistItem> tutorvideolist;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setTutorvideolist(List<TutorvideolistItem> tutorvideolist){
		this.tutorvideolist = tutorvideolist;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by a caller show in this object;
	 * it is null when the key was absent.
	 */
	public List<TutorvideolistItem> getTutorvideolist(){
		return tutorvideolist;
	}

	@Override
 	public String toString(){
		return 
			"CenteVideoResponse{" +
			"status = '" + status + '\'' + 
			",tutorvideolist = '" + tutorvideolist + '\'' + 
			"}";
		}
}
