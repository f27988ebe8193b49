/*
 * Carries a user's list of centers under centerdata and a status string, both filled by Gson;
 * missing keys leave them null, and toString prints each through its own string form.
 */
package com.jalvodex.millioncenters.model.userCenterList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCenterListResponse{

	@SerializedName("centerdata")
	private List<CenterdataItem> centerdata;

	@SerializedName("status")
	private String status;

	public void setCenterdata(List<CenterdataItem> centerdata){
		this.centerdata = centerdata;
	}

	public List<CenterdataItem> getCenterdata(){
		return centerdata;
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
			"UserCenterListResponse{" + 
			"centerdata = '" + centerdata + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
