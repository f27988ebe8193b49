/*
 * Wraps a JSON reply of trending centers and a status string; Gson fills both fields from the keys
 * in @SerializedName and leaves either null when its key is absent.
 */
package com.jalvodex.millioncenters.model.trendingCenters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingCenterResponse {

	@SerializedName("centers")
	private List<CentersItem> centers;

	@SerializedName("status")
	private String status;

	public void setCenters(List<CentersItem> centers){
		this.centers = centers;
	}

	public List<CentersItem> getCenters(){
		return centers;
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
			"TrendingCenterResponse{" + 
			"centers = '" + centers + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
