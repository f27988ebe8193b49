/*
 * Holds a decoded JSON reply with a list of facility entries and a status string; Gson fills the
 * two private fields from the keys named in the annotations, and the accessors store and return
 * those same references.
 */
package com.jalvodex.millioncenters.model.centerFacilities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CenterFacilitiesResponse{

	@SerializedName("centerfacilities")
	private List<CenterfacilitiesItem> centerfacilities;

	@SerializedName("status")
	private String status;

	public void setCenterfacilities(List<CenterfacilitiesItem> centerfacilities){
		this.centerfacilities = centerfacilities;
	}

	public List<CenterfacilitiesItem> getCenterfacilities(){
		return centerfacilities;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * A key missing from the JSON leaves its field null, which prints here as the text null.
	 */
	@Override
 	public String toString(){
		return 
			"CenterFacilitiesResponse{" + 
			"centerfacilities = '" + centerfacilities + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
