/*
 * Gson target for a reply that carries a "status" string and an "allpost" array of AllpostItem
 * entries.
 */
package com.jalvodex.millioncenters.model.blogsImages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class BlogImagesResponse{

	@SerializedName("status")
	private String status;

	@SerializedName("allpost")
	private List<AllpostItem> allpost;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setAllpost(List<AllpostItem> allpost){
		this.allpost = allpost;
	}

	public List<AllpostItem> getAllpost(){
		return allpost;
	}

	@Override
 	public String toString(){
		return 
			"BlogImagesResponse{" + 
			"status = '" + status + '\'' + 
			",allpost = '" + allpost + '\'' + 
			"}";
		}
}
