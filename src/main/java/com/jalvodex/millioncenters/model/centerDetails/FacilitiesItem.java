/*
 * Holds one facility entry, a name under the key "facilites" and an icon, which Gson fills by key;
 * both are text and stay null when absent.
 */
package com.jalvodex.millioncenters.model.centerDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacilitiesItem implements Serializable{

	@SerializedName("icon")
	private String icon;

	@SerializedName("facilites")
	private String facilites;

	public void setIcon(String icon){
		this.icon = icon;
	}

	public String getIcon(){
		return icon;
	}

	public void setFacilites(String facilites){
		this.facilites = facilites;
	}

	public String getFacilites(){
		return facilites;
	}

	@Override
 	public String toString(){
		return 
			"FacilitiesItem{" + 
			"icon = '" + icon + '\'' + 
			",facilites = '" + facilites + '\'' + 
			"}";
		}
}
