/*
 * Holds a decoded JSON reply for a center's images: a list of image entries, an allimageslist
 * value read as a single string rather than a list, and a status string. Gson maps each JSON key
 * to its field, and the accessors store and return the same references.
 */
package com.jalvodex.millioncenters.model.centerImages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CenterImagesResponse{

	@SerializedName("centerimageslist")
	private List<CenterimageslistItem> centerimageslist;

	@SerializedName("allimageslist")
	private String allimageslist;

	@SerializedName("status")
	private String status;

	public void setCenterimageslist(List<CenterimageslistItem> centerimageslist){
		this.centerimageslist = centerimageslist;
	}

	public List<CenterimageslistItem> getCenterimageslist(){
		return centerimageslist;
	}

	public void setAllimageslist(String allimageslist){
		this.allimageslist = allimageslist;
	}

	public String getAllimageslist(){
		return allimageslist;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"CenterImagesResponse{" + 
			"centerimageslist = '" + centerimageslist + '\'' + 
			",allimageslist = '" + allimageslist + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
