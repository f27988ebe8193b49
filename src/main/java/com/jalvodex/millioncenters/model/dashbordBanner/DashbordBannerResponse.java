/*
 * Carries the dashboard banner reply: a list of AllbannerItem under allbanner and a status string.
 * Gson fills both from their JSON keys.
 */
package com.jalvodex.millioncenters.model.dashbordBanner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashbordBannerResponse{

	@SerializedName("allbanner")
	private List<AllbannerItem> allbanner;

	@SerializedName("status")
	private String status;

	public void setAllbanner(List<AllbannerItem> allbanner){
		this.allbanner = allbanner;
	}

	/**
	 * Returns the stored list itself, which is null if allbanner was missing from the reply.
	 */
	public List<AllbannerItem> getAllbanner(){
		return allbanner;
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
			"DashbordBannerResponse{" + 
			"allbanner = '" + allbanner + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
